/*
 * Backs a user-search suggestion list of UserInfo rows. Each row is shown as "marsId-name-mobile".
 * A row matches when the typed text is found in the name (ignoring case) or in the mobile number,
 * user id or mars id. Filtering and publishing follow the same two-list scheme as
 * AutoCompleteAdapter. A picked suggestion fills the field with the user name alone.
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
import in.aldatec.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailAutoCompleteAdapter extends ArrayAdapter implements Filterable {

    private final Context context;
    private final int layoutResource;
    private final List<UserInfo> displayedItems;
    private final List<UserInfo> originalItems;

    /**
     * Copies the list into both displayedItems and originalItems, so filtering never changes the
     * caller's list.
     */
    public DetailAutoCompleteAdapter( Context context, int layoutResource, List list)
    {

        super(context, layoutResource, list);
        this.context = context;
        this.layoutResource = layoutResource;
        this.displayedItems = new ArrayList<UserInfo>(list);
        this.originalItems = new ArrayList<UserInfo>(list);
    }

    public UserInfo itemAt(int position) {
        return displayedItems.get(position);
    }

    @Override public int getCount() {
        return displayedItems.size();
    }

    @Override public Filter getFilter() {
        return new Filter() {

            public String toText(Object item) {
                return ((UserInfo)item).getUserName();
            }

            // The field receives only the user name, although each dropdown row shows the id and
            // mobile number as well.
            @Override public CharSequence convertResultToString(Object resultValue)
            {
                return toText(resultValue);
            }


            // A null constraint returns an empty FilterResults, which publishResults turns back
            // into the full list.
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = null;

                if ( constraint != null ) {
                    // A fresh list each pass, so the UI thread never reads one being refilled.
                    List<UserInfo> filteredItems = new ArrayList<UserInfo>();

                    for ( Object item : originalItems)
                    {
                        String userName = ((UserInfo)item).getUserName();
                        String mobileNumber = ((UserInfo)item).getMobileNumber();
                        String userId = String.valueOf(((UserInfo)item).getUserId());
                        String marsId = String.valueOf(((UserInfo)item).getMarsId());

                        // Only the name is compared without case; the other three fields are plain
                        // substring checks. For example, "20" matches a user id of 1207, and "ab"
                        // matches the name "Abdul".
                        if (userName.toLowerCase().contains(constraint.toString().toLowerCase()) || mobileNumber.contains(constraint.toString()) || userId.contains(constraint.toString()) || marsId.contains(constraint.toString())) {

                            filteredItems.add((UserInfo)item);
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

            // Clears first, then fills. Matches are copied back, a null constraint restores all
            // users, and a non-null constraint with no match leaves the list empty.
            @SuppressWarnings("unchecked") @Override protected void publishResults(CharSequence constraint, FilterResults results) {

                displayedItems.clear();

                if ( results != null && results.count > 0 )
                {
                    for ( Object rawItem : (List)results.values )
                    {
                        if ( rawItem instanceof UserInfo)
                        {
                            displayedItems.add((UserInfo)rawItem);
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

    @Override public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View view = convertView;
        try {
            if ( view == null )
            {
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                view = inflater.inflate(layoutResource, parent, false);
            }
            UserInfo user = itemAt(position);
            TextView itemTextView = (TextView)view.findViewById(R.id.autoText);
            // A user with mars id 42, name "Name" and mobile "5550100" shows as "42-Name-5550100".
            String details = user.getMarsId() + "-" + user.getUserName() + "-" + user.getMobileNumber();
            itemTextView.setText(details);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return view;

    }
}
