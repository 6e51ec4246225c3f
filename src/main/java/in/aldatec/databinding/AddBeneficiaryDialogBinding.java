/*
 * Holds direct references to the views of the layout tagged "layout/dialog_addbenefeciary_0". The
 * constructor has mapBindings walk the root once and fill a 21-slot array, using the id-to-slot
 * table built in the static block, then casts each slot into a field. bindView checks the root's
 * tag before constructing. executeBindings does nothing beyond clearing mDirtyFlags. markAllDirty
 * sets that flag and asks for a rebind, and hasPendingBindings reports whether the flag is
 * non-zero; all three share the object's lock.
 */
package in.aldatec.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import in.aldatec.R;

public class AddBeneficiaryDialogBinding extends android.databinding.ViewDataBinding {
    /**
     * Set to null in the static block, so mapBindings is given no included layouts to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its slot in the array that mapBindings returns; slot 0 is kept for
     * the root, so the ids take slots 1 to 20.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnAddBeneficiary;
    public final Button btnClear;
    public final Button btnSearch;
    public final Button btnVerify;
    public final EditText edtAccountNumber;
    public final EditText edtFirstName;
    public final EditText edtIfsc;
    public final EditText edtLastName;
    public final MaterialEditText edtSenderId;
    public final EditText edtSenderMobileNumber;
    public final FrameLayout layout;
    public final LinearLayout layoutDetails;
    public final RecyclerView listView;
    /**
     * Starts at -1 so the binding is pending until executeBindings().
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0 of the mapped array, which is the root view passed to the constructor; it is private,
     * unlike the other views.
     */
    private final ScrollView rootLayout;
    public final Spinner spRoutingType;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtBankAddress;
    /**
     * Filled from slot 10, which the static block assigns to R.id.txtbankName.
     */
    public final TextView txtBankNameLabel;
    public final TextView txtBranch;
    public final TextView txtCity;
    public final TextView txtState;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the constructor: R.id.edtFirstName goes to
        // slot 1, so bindings[1] is cast to EditText for edtFirstName. Changing one side alone
        // gives the wrong view or a ClassCastException.
        sViewsWithIds.put(R.id.edtFirstName, 1);
        sViewsWithIds.put(R.id.edtLastName, 2);
        sViewsWithIds.put(R.id.spRoutingType, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.edtSenderMobileNumber, 5);
        sViewsWithIds.put(R.id.edtAccountNumber, 6);
        sViewsWithIds.put(R.id.edtIFSC, 7);
        sViewsWithIds.put(R.id.btnSearch, 8);
        sViewsWithIds.put(R.id.layoutDetails, 9);
        sViewsWithIds.put(R.id.txtbankName, 10);
        sViewsWithIds.put(R.id.txtCity, 11);
        sViewsWithIds.put(R.id.txtState, 12);
        sViewsWithIds.put(R.id.txtBranch, 13);
        sViewsWithIds.put(R.id.txtBankAddress, 14);
        sViewsWithIds.put(R.id.btnVerify, 15);
        sViewsWithIds.put(R.id.edtSenderId, 16);
        sViewsWithIds.put(R.id.swipeRefresh, 17);
        sViewsWithIds.put(R.id.listView, 18);
        sViewsWithIds.put(R.id.btnAddBeneficiary, 19);
        sViewsWithIds.put(R.id.btnClear, 20);
    }

    public AddBeneficiaryDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no local fields.
        super(bindingComponent, root, 0);

        // 21 is the slot count: the root at 0 plus the 20 ids from sViewsWithIds, the highest
        // being 20 for R.id.btnClear.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnAddBeneficiary = (Button) bindings[19];
        this.btnClear = (Button) bindings[20];
        this.btnSearch = (Button) bindings[8];
        this.btnVerify = (Button) bindings[15];
        this.edtAccountNumber = (EditText) bindings[6];
        this.edtFirstName = (EditText) bindings[1];
        this.edtIfsc = (EditText) bindings[7];
        this.edtLastName = (EditText) bindings[2];
        this.edtSenderId = (MaterialEditText) bindings[16];
        this.edtSenderMobileNumber = (EditText) bindings[5];
        this.layout = (FrameLayout) bindings[4];
        this.layoutDetails = (LinearLayout) bindings[9];
        this.listView = (RecyclerView) bindings[18];
        this.rootLayout = (ScrollView) bindings[0];
        // Clears the layout tag string on the root after mapping; bindView accepts a view only
        // while getTag() equals that string.
        this.rootLayout.setTag(null);
        this.spRoutingType = (Spinner) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[17];
        this.txtBankAddress = (TextView) bindings[14];
        this.txtBranch = (TextView) bindings[13];
        this.txtCity = (TextView) bindings[11];
        this.txtState = (TextView) bindings[12];
        this.txtBankNameLabel = (TextView) bindings[10];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so executeBindings runs once after
        // construction.
        markAllDirty();
    }

    public static AddBeneficiaryDialogBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal's equals is called, so a null tag simply fails the test instead of throwing
        // a NullPointerException.
        if ("layout/dialog_addbenefeciary_0".equals(view.getTag())) {
            return new AddBeneficiaryDialogBinding(bindingComponent, view);
        }
        // Any other tag, including null, ends here; for an untagged view the message ends in
        // "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The reset happens under the same lock as markAllDirty and hasPendingBindings, so a
            // concurrent markAllDirty lands either before it and is cleared, or after it and stays
            // pending.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts: -1 from the field initializer and 1 from markAllDirty
            // both return true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag under the lock before calling requestRebind().
     */
    public void markAllDirty() {
        synchronized (this) {
            // Writes 1, not -1; hasPendingBindings only tests for non-zero, so either value reads
            // as pending.
            this.mDirtyFlags = 1;
        }
        // Runs after the synchronized block ends, so requestRebind is not called while this
        // object's monitor is held.
        requestRebind();
    }
}
