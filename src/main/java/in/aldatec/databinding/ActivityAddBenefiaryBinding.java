/*
 * Wraps the root view of the activity_add_benefiary layout and exposes its fourteen id-carrying
 * views as typed public fields. bind() checks the root's string tag and then calls the
 * constructor. The constructor asks mapBindings to collect the views into a 15-slot array using
 * the static id-to-slot table, casts each slot into its field and clears the root tag. One
 * mDirtyFlags long, guarded by this object's lock, is shared by markDirty, hasPendingBindings and
 * executeBindings: markDirty sets it, executeBindings resets it to 0 and hasPendingBindings
 * reports whether it is nonzero.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;

public class ActivityAddBenefiaryBinding extends android.databinding.ViewDataBinding{

    /**
     * Null because no included layouts are mapped; mapBindings receives it as the includes table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; filled once in the static block and
     * shared by every instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout DetailLayout;
    public final LinearLayout LaySender;
    public final LinearLayout rootLayout;
    public final Button btnAdd;
    public final Button btnVerify;
    public final EditText editAccNo;
    public final AutoCompleteTextView editBankName;
    public final EditText editBenifName;
    public final EditText editIFSC;
    public final EditText editSenderName;
    public final TextView txtAddress;
    public final TextView txtBankName;
    public final TextView txtBranchName;
    public final TextView txtCity;
    public final TextView txtState;


    static {
        // Slots start at 1 because slot 0 holds the root view; the highest slot here, 14, is why
        // the constructor asks for an array of size 15.
        sViewsWithIds.put(R.id.LaySender, 1);
        sViewsWithIds.put(R.id.editSenderName, 2);
        sViewsWithIds.put(R.id.editBenifName, 3);
        sViewsWithIds.put(R.id.editAccNo, 4);
        sViewsWithIds.put(R.id.editIFSC, 5);
        sViewsWithIds.put(R.id.editBankName, 6);
        sViewsWithIds.put(R.id.txtBankName, 7);
        sViewsWithIds.put(R.id.DetailLayout, 8);
        sViewsWithIds.put(R.id.txtBranchName, 9);
        sViewsWithIds.put(R.id.txtAddress, 10);
        sViewsWithIds.put(R.id.txtCity, 11);
        sViewsWithIds.put(R.id.txtState, 12);
        sViewsWithIds.put(R.id.btnAdd, 13);
        sViewsWithIds.put(R.id.btnVerify, 14);
    }

    public ActivityAddBenefiaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns one object per slot; for example bindings[6] holds the view whose id is
        // R.id.editBankName. Each cast below throws ClassCastException if the layout's view with
        // that id has a different type.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.DetailLayout = (LinearLayout) bindings[8];
        this.LaySender = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout is slot 0, the root itself, so clearing its string tag means a later bind()
        // on the same view sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.btnAdd = (Button) bindings[13];
        this.btnVerify = (Button) bindings[14];
        this.editAccNo = (EditText) bindings[4];
        this.editBankName = (AutoCompleteTextView) bindings[6];
        this.editBenifName = (EditText) bindings[3];
        this.editIFSC = (EditText) bindings[5];
        this.editSenderName = (EditText) bindings[2];
        this.txtAddress = (TextView) bindings[10];
        this.txtBankName = (TextView) bindings[7];
        this.txtBranchName = (TextView) bindings[9];
        this.txtCity = (TextView) bindings[11];
        this.txtState = (TextView) bindings[12];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * Its -1L initializer runs right after super() returns and before the rest of the constructor
     * body, so the constructor's markDirty then overwrites it with 1. Any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;



    public static ActivityAddBenefiaryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root still carrying this exact tag is accepted; a root already bound has had its
        // tag cleared, so getTag() returns null and the message ends in null.
        if (!"layout/activity_add_benefiary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddBenefiaryBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a concurrent markDirty either lands
        // before the reset or sets the flag again afterwards; no view is written here.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so it sees the latest value; both -1 and 1 count as
        // pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the flag under the lock and calls requestRebind() after leaving it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
