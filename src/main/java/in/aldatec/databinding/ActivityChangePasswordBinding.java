/*
 * Gives typed access to the change_password layout: three password edit fields, each followed in
 * slot order by a show button, plus a change button and a frame layout, with the root linear
 * layout kept private. bind() checks the root's tag before constructing, and the constructor
 * gathers eight id-carrying views and the root into a nine-slot array via mapBindings. One
 * lock-guarded long flag is written by markDirty and executeBindings and read by
 * hasPendingBindings.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.aldatec.R;

public class ActivityChangePasswordBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnChange;
    public final EditText editConfirmPassword;
    public final EditText editNewPassword;
    public final EditText editOldPassword;
    public final FrameLayout layout;
    private final LinearLayout mRootView;
    public final Button show;
    public final Button showconfirm;
    public final Button shownew;


    static {
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.editOldPassword, 2);
        sViewsWithIds.put(R.id.show, 3);
        sViewsWithIds.put(R.id.editNewPassword, 4);
        sViewsWithIds.put(R.id.shownew, 5);
        sViewsWithIds.put(R.id.editConfirmPassword, 6);
        sViewsWithIds.put(R.id.showconfirm, 7);
        sViewsWithIds.put(R.id.btnChange, 8);
    }

    public ActivityChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus ids at 1 to 8; for example show is bindings[3] and
        // shownew is bindings[5].
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnChange = (Button) bindings[8];
        this.editConfirmPassword = (EditText) bindings[6];
        this.editNewPassword = (EditText) bindings[4];
        this.editOldPassword = (EditText) bindings[2];
        this.layout = (FrameLayout) bindings[1];
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag so a repeat bind() on the same view throws.
        this.mRootView.setTag(null);
        this.show = (Button) bindings[3];
        this.showconfirm = (Button) bindings[7];
        this.shownew = (Button) bindings[5];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * Its initializer runs before the constructor body, so the constructor's markDirty leaves it
     * at 1.
     */
    private long mDirtyFlags = -1L;



    public static ActivityChangePasswordBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the literal lets a null tag fail the check instead of throwing
        // NullPointerException.
        if (!"layout/activity_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangePasswordBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // The read and the reset sit in one synchronized block, so no markDirty can slip between
        // them.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock and calls requestRebind() outside it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
