/*
 * Maps the views of the layout tagged "layout/activity_wallet_to_wallet_transfer_0" into fields.
 * The constructor has mapBindings fill a 10-slot array from the static id table, sets the root
 * first, then casts the other slots. bindView checks the tag before constructing. The object's
 * lock guards mDirtyFlags: markAllDirty sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings tests it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;

public class WalletToWalletTransferBinding extends android.databinding.ViewDataBinding {
    /**
     * Null, so there are no included layouts to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 1 to 9; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnTransfer;
    public final Button btnView;
    public final EditText editAmount;
    public final EditText editContactNo;
    public final LinearLayout layAmount;
    public final LinearLayout layButton;
    public final LinearLayout layViewButton;
    /**
     * -1 leaves the binding pending until the first executeBindings().
     */
    private long mDirtyFlags = -1;
    /**
     * Public, giving callers the root LinearLayout from slot 0.
     */
    public final LinearLayout rootLayout;
    public final TextView txtBalance;
    public final TextView txtUsername;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtBalance, 1);
        sViewsWithIds.put(R.id.editContactNo, 2);
        sViewsWithIds.put(R.id.layViewButton, 3);
        sViewsWithIds.put(R.id.btnView, 4);
        sViewsWithIds.put(R.id.txtUsername, 5);
        sViewsWithIds.put(R.id.layAmount, 6);
        sViewsWithIds.put(R.id.editAmount, 7);
        sViewsWithIds.put(R.id.layButton, 8);
        sViewsWithIds.put(R.id.btnTransfer, 9);
    }

    public WalletToWalletTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root and nine ids. Each cast below must match the slot that the static
        // block assigns.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string once mapping is done; bindView requires that tag.
        this.rootLayout.setTag(null);
        this.btnTransfer = (Button) bindings[9];
        this.btnView = (Button) bindings[4];
        this.editAmount = (EditText) bindings[7];
        this.editContactNo = (EditText) bindings[2];
        this.layAmount = (LinearLayout) bindings[6];
        this.layButton = (LinearLayout) bindings[8];
        this.layViewButton = (LinearLayout) bindings[3];
        this.txtBalance = (TextView) bindings[1];
        this.txtUsername = (TextView) bindings[5];
        // Stores this binding on the root view.
        setRootTag(root);
        // Leaves the binding pending and asks for the first rebind.
        markAllDirty();
    }

    public static WalletToWalletTransferBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails the equals test and falls through to the exception.
        if ("layout/activity_wallet_to_wallet_transfer_0".equals(view.getTag())) {
            return new WalletToWalletTransferBinding(bindingComponent, view);
        }
        // The message includes the tag that was found, or "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock used by markAllDirty and hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for the initial -1 and for the 1 that markAllDirty writes.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag under the lock, then calls requestRebind().
     */
    public void markAllDirty() {
        synchronized (this) {
            // Stores 1; any non-zero value reads as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
