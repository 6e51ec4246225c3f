/*
 * Binds the views of the layout tagged "layout/activity_transfer_0" to fields. The constructor
 * lets mapBindings fill a 10-slot array using sViewsWithIds, casts each slot into a field, and
 * stores the binding on the root. bindView checks the root's tag before building. The flag
 * mDirtyFlags is set by markAllDirty, cleared by executeBindings and read by hasPendingBindings,
 * each under the object's lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.aldatec.R;

public class TransferBinding extends android.databinding.ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 9 in the array that mapBindings() returns. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnTransfer;
    public final EditText edtAmount;
    /**
     * Filled from slot 5, which the static block keys on R.id.ifscLay.
     */
    public final LinearLayout ifscLayout;
    /**
     * -1 marks the binding as pending from creation until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;
    /**
     * The root view from slot 0.
     */
    private final LinearLayout rootLayout;
    public final Spinner spAccountType;
    public final Spinner spTransType;
    public final TextView txtAccNumber;
    public final TextView txtBankName;
    /**
     * From slot 6, keyed on R.id.txtIFSC.
     */
    public final TextView txtIfsc;
    public final TextView txtSenderName;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtSenderName, 1);
        sViewsWithIds.put(R.id.txtAccNumber, 2);
        sViewsWithIds.put(R.id.txtBankName, 3);
        sViewsWithIds.put(R.id.spAccountType, 4);
        sViewsWithIds.put(R.id.ifscLay, 5);
        sViewsWithIds.put(R.id.txtIFSC, 6);
        sViewsWithIds.put(R.id.edtAmount, 7);
        sViewsWithIds.put(R.id.spTransType, 8);
        sViewsWithIds.put(R.id.btnTransfer, 9);
    }

    public TransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus nine ids. The casts below must match the slot numbers in the
        // static block, or a ClassCastException follows.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnTransfer = (Button) bindings[9];
        this.edtAmount = (EditText) bindings[7];
        this.ifscLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string after mapping; bindView checks for that string.
        this.rootLayout.setTag(null);
        this.spAccountType = (Spinner) bindings[4];
        this.spTransType = (Spinner) bindings[8];
        this.txtAccNumber = (TextView) bindings[2];
        this.txtBankName = (TextView) bindings[3];
        this.txtIfsc = (TextView) bindings[6];
        this.txtSenderName = (TextView) bindings[1];
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves the binding pending and requests the first rebind.
        markAllDirty();
    }

    public static TransferBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails this equals test without throwing from equals.
        if ("layout/activity_transfer_0".equals(view.getTag())) {
            return new TransferBinding(bindingComponent, view);
        }
        // Any other tag ends here, and the message shows it.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock shared with markAllDirty and hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 are non-zero, so both report pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks the binding pending before requestRebind() runs.
     */
    public void markAllDirty() {
        synchronized (this) {
            // Writes 1; only zero means nothing is pending.
            this.mDirtyFlags = 1;
        }
        // Called once the lock is released.
        requestRebind();
    }
}
