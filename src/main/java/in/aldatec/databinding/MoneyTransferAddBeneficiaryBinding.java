/*
 * Wraps the moneytransfer_addbeneficiary layout, exposing its mobile, name, account and IFSC edit
 * fields, routing-type spinner, search and add buttons, detail layout and detail text views as
 * final fields. bind() accepts only a root tagged with that layout's string and then calls the
 * constructor. The constructor uses mapBindings to fill a sixteen-slot array from the root and the
 * fifteen ids in sViewsWithIds. Each slot is cast to its declared type, so changing a view's type
 * in the layout makes construction throw ClassCastException. markDirty, executeBindings and
 * hasPendingBindings share one long flag under this object's lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.aldatec.R;

public class MoneyTransferAddBeneficiaryBinding extends android.databinding.ViewDataBinding{

    /**
     * Null: no included layouts are passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index, built once in the static block for all instances.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnAddBeneficiary;
    public final Button btnSearch;
    public final EditText edtAccountNumber;
    public final EditText edtBeneficiaryFirstName;
    public final EditText edtBeneficiaryLastName;
    public final EditText edtIFSC;
    public final EditText edtMobileNumber;
    public final FrameLayout layout;
    public final LinearLayout layoutDetails;
    private final LinearLayout mRootView;
    public final Spinner spRoutingType;
    public final TextView txtBankAddress;
    public final TextView txtBranch;
    public final TextView txtCity;
    public final TextView txtState;
    public final TextView txtbankName;


    static {
        // Slot numbers run contiguously from 1 to 15; adding a view means a new slot here, a
        // larger array size and a matching cast in the constructor.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.edtMobileNumber, 2);
        sViewsWithIds.put(R.id.edtBeneficiaryFirstName, 3);
        sViewsWithIds.put(R.id.edtBeneficiaryLastName, 4);
        sViewsWithIds.put(R.id.edtAccountNumber, 5);
        sViewsWithIds.put(R.id.spRoutingType, 6);
        sViewsWithIds.put(R.id.edtIFSC, 7);
        sViewsWithIds.put(R.id.btnSearch, 8);
        sViewsWithIds.put(R.id.layoutDetails, 9);
        sViewsWithIds.put(R.id.txtbankName, 10);
        sViewsWithIds.put(R.id.txtCity, 11);
        sViewsWithIds.put(R.id.txtState, 12);
        sViewsWithIds.put(R.id.txtBranch, 13);
        sViewsWithIds.put(R.id.txtBankAddress, 14);
        sViewsWithIds.put(R.id.btnAddBeneficiary, 15);
    }

    public MoneyTransferAddBeneficiaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 16 covers the root at slot 0 plus slots 1 to 15; for example spRoutingType is slot
        // 6 and btnAddBeneficiary is slot 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnAddBeneficiary = (Button) bindings[15];
        this.btnSearch = (Button) bindings[8];
        this.edtAccountNumber = (EditText) bindings[5];
        this.edtBeneficiaryFirstName = (EditText) bindings[3];
        this.edtBeneficiaryLastName = (EditText) bindings[4];
        this.edtIFSC = (EditText) bindings[7];
        this.edtMobileNumber = (EditText) bindings[2];
        this.layout = (FrameLayout) bindings[1];
        this.layoutDetails = (LinearLayout) bindings[9];
        this.mRootView = (LinearLayout) bindings[0];
        // The root is slot 0; dropping its string tag makes a later bind() on it see null and
        // throw.
        this.mRootView.setTag(null);
        this.spRoutingType = (Spinner) bindings[6];
        this.txtBankAddress = (TextView) bindings[14];
        this.txtBranch = (TextView) bindings[13];
        this.txtCity = (TextView) bindings[11];
        this.txtState = (TextView) bindings[12];
        this.txtbankName = (TextView) bindings[10];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * -1L sets all bits, so hasPendingBindings() reports pending work until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;



    public static MoneyTransferAddBeneficiaryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The thrown message appends the view's actual tag, for example null for a view already
        // bound.
        if (!"layout/moneytransfer_addbeneficiary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyTransferAddBeneficiaryBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag here is what ends the pending state reported by hasPendingBindings();
        // no view is changed.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() clears the flags, and again after each markDirty.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the binding dirty and then calls requestRebind() once the lock has been released.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
