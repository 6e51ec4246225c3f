/*
 * Holds the recharge_dialog_custom layout's operator and phone-book images, number and amount
 * fields, and clear and recharge buttons, with its RelativeLayout root kept private. bind() checks
 * the root's tag, then the constructor pulls six id-carrying views and the root into a seven-slot
 * array through mapBindings and casts each. markDirty, executeBindings and hasPendingBindings
 * share one long flag under this object's lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.aldatec.R;

public class RechargeDialogCustomBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final Button btnClear;
    public final Button btnRecharge;
    public final EditText editAmonut;
    public final EditText editNumber;
    public final ImageView imgOperator;
    /**
     * The root here is a RelativeLayout; callers reach it through getRoot().
     */
    private final RelativeLayout mRootView;
    public final ImageView phnBook;


    static {
        sViewsWithIds.put(R.id.imgOperator, 1);
        sViewsWithIds.put(R.id.editNumber, 2);
        sViewsWithIds.put(R.id.phnBook, 3);
        sViewsWithIds.put(R.id.editAmonut, 4);
        sViewsWithIds.put(R.id.btnClear, 5);
        sViewsWithIds.put(R.id.btnRecharge, 6);
    }

    public RechargeDialogCustomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus slots 1 to 6; imgOperator is bindings[1] and phnBook is
        // bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnClear = (Button) bindings[5];
        this.btnRecharge = (Button) bindings[6];
        this.editAmonut = (EditText) bindings[4];
        this.editNumber = (EditText) bindings[2];
        this.imgOperator = (ImageView) bindings[1];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clearing the root's tag makes a repeat bind() on this view throw.
        this.mRootView.setTag(null);
        this.phnBook = (ImageView) bindings[3];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * The lowercase l suffix gives the same long value -1; the constructor's markDirty overwrites
     * it with 1.
     */
    private long mDirtyFlags = -1l;



    public static RechargeDialogCustomBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException carrying the actual tag when it differs.
        if (!"layout/recharge_dialog_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeDialogCustomBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags atomically; no view changes.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() without holding it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
