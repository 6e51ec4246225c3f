/*
 * Binds the balance transfer layout's editMemberId, editAmount and btnTransfer views, plus its
 * root, to final typed fields. bind() rejects any view whose tag is not the expected layout
 * string, and the constructor fills a four-slot array via mapBindings before casting each slot. A
 * single long flag under this object's lock records whether a rebind is pending.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.aldatec.R;

public class ActivityBalanceTransferBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final Button btnTransfer;
    public final EditText editAmount;
    public final AutoCompleteTextView editMemberId;


    static {
        sViewsWithIds.put(R.id.editMemberId, 1);
        sViewsWithIds.put(R.id.editAmount, 2);
        sViewsWithIds.put(R.id.btnTransfer, 3);
    }

    public ActivityBalanceTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three ids registered in the static block at 1 to 3, so
        // editMemberId is bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so passing this view to bind() again throws.
        this.rootLayout.setTag(null);
        this.btnTransfer = (Button) bindings[3];
        this.editAmount = (EditText) bindings[2];
        this.editMemberId = (AutoCompleteTextView) bindings[1];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * -1L makes hasPendingBindings() true until the first executeBindings().
     */
    private long mDirtyFlags = -1L;



    public static ActivityBalanceTransferBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view already bound, or one from another layout, fails here before any field is cast.
        if (!"layout/activity_balance_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceTransferBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Read and reset happen together under the lock, so a markDirty call is either consumed by
        // this reset or leaves the flag set after it.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero covers both the initial -1L and the 1 written by markDirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock and calls requestRebind() after releasing it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
