/*
 * Backs a bank-name suggestion list. It holds BankDetails rows, filters them by a case-insensitive
 * substring of the bank name, and shows each row's bank name in the autoText view of the given
 * layout. performFiltering builds the matching list on the filter's worker thread; publishResults
 * copies it into displayedItems, which getCount, getItem and getView read. A picked suggestion is
 * written into the text field as its bank name.
 */
package in.aldatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.model.BankDetails;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter implements Filterable {
	
	private final Context context;
	private final int layoutResource;
	/**
	 * Two lists: displayedItems is what the view shows, and originalItems is the fixed source to
	 * filter from; each filter pass builds a new list of its own.
	 */
	private final List<BankDetails> displayedItems;
	private final List<BankDetails> originalItems;
	
	/**
	 * The given list is copied twice, so later changes to the caller's list are not seen. It also
	 * goes to super, but getCount and getItem are overridden to read only displayedItems.
	 */
	public AutoCompleteAdapter( Context context, int layoutResource, List list) 
	{
		
		super(context, layoutResource, list);
		this.context = context;
		this.layoutResource = layoutResource;
		this.displayedItems = new ArrayList<BankDetails>(list);
		this.originalItems = new ArrayList<BankDetails>(list);
	}
	
	 public BankDetails itemAt(int position) { 
	        return displayedItems.get(position); 
	    } 
	
	 @Override public int getCount() { 
	        return displayedItems.size(); 
	    } 
	 
	 @Override public android.widget.Filter getFilter() { 
	        return new android.widget.Filter() { 
	 
	           public String toText(Object aText) { 
	            	return ((BankDetails)aText).getBank();
	            } 
	            
	            // The text put into the input field when a suggestion is chosen is its bank name.
	            @Override public CharSequence convertResultToString(Object aResultValue) 
	            { 
	                return toText(aResultValue); 
	            } 
	 
	 
	            // A null constraint returns an empty FilterResults, and publishResults treats that
	            // as "show everything".
	            @Override protected FilterResults performFiltering(CharSequence constraint) { 
	                FilterResults results = null; 
	                
	                if ( constraint != null ) {
	                    // A new list per pass, so publishResults on the UI thread never reads a
	                    // list that a later pass is filling on the filter thread.
	                    List<BankDetails> filteredItems = new ArrayList<BankDetails>();

	                    for ( Object item : originalItems) 
	                    {
	                        // Both sides are lowercased, so the constraint "OP" matches "Co-op
	                        // Bank".
	                        if (((BankDetails)item).getBank().toLowerCase().contains(constraint.toString().toLowerCase()))
	                        {
	                            filteredItems.add((BankDetails)item);
	                        }
	                    }
	                    results = new FilterResults();
	                    results.values = filteredItems;
	                    results.count = filteredItems.size();
	                    
	                } 
	                
	                else { 
	                    results = new FilterResults(); 
	                } 
	                
	                return results; 
	            } 
	 
	            // Clears first, then fills. Non-empty results are copied back, keeping only
	            // BankDetails entries. A null constraint restores the full originalItems. A
	            // non-null constraint with zero matches leaves the list empty.
	            @SuppressWarnings("unchecked") @Override protected void publishResults(CharSequence constraint, FilterResults results) { 
	 
	                displayedItems.clear(); 
	                
	                if ( results != null && results.count > 0 ) 
	                { 
	                    for ( Object rawItem : (List)results.values ) 
	                    { 
	                        if ( rawItem instanceof BankDetails) 
	                        { 
	                        	displayedItems.add((BankDetails)rawItem); 
	                        } 
	                    } 
	                    
	                } 
	                
	                else if ( constraint == null ) {
	                    displayedItems.addAll(originalItems); 
	                } 
	                
	                notifyDataSetChanged(); 
	 
	            } 
	        }; 
	    } 
	 
	 @Override public Object getItem(int position) { 
	        return itemAt( position ); 
	    } 
	 
	 @Override public long getItemId(int position) { 
	        return position; 
	    } 
	 
	 /**
	  * Reuses convertView when one is given. Inflating requires context to be an Activity. Any
	  * exception is printed, and the view is returned as it stands, which may still be
	  * convertView.
	  */
	 @Override public View getView(final int position, View convertView, final ViewGroup parent) 
	    { 
		 View view = convertView; 
	 try {
	        if ( view == null )
	        { 
	            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	            view = inflater.inflate(layoutResource, parent, false); 
	        } 
	        BankDetails item = itemAt(position);
	        TextView itemTextView = (TextView)view.findViewById(R.id.autoText); 
	        itemTextView.setText(item.getBank());
	        }
	        catch(Exception e)
	        {
	            e.printStackTrace();
	        }
	        return view; 

	    } 
	}
