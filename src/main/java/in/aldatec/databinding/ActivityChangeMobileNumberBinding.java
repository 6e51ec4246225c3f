/*
 * Exposes the change_mobile_number layout's three mobile-number edit fields, change button and
 * frame layout as typed fields, keeping the root linear layout private. bind() checks the root's
 * tag, then the constructor maps five id-carrying views and the root into a six-slot array and
 * casts each one. markDirty, executeBindings and hasPendingBindings coordinate through one long
 * flag guarded by this object's lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.aldatec.R;

public class ActivityChangeMobileNumberBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnChange;
    public final EditText editConfirmMobilNo;
    public final EditText editNewMobilNo;
    public final EditText editOldMobilNo;
    public final FrameLayout layout;
    /**
     * Private, so outside code reaches the root through getRoot() rather than through a field.
     */
    private final LinearLayout mRootView;


    static {
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.editOldMobilNo, 2);
        sViewsWithIds.put(R.id.editNewMobilNo, 3);
        sViewsWithIds.put(R.id.editConfirmMobilNo, 4);
        sViewsWithIds.put(R.id.btnChange, 5);
    }

    public ActivityChangeMobileNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 5 follow sViewsWithIds; layout is the FrameLayout at
        // slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnChange = (Button) bindings[5];
        this.editConfirmMobilNo = (EditText) bindings[4];
        this.editNewMobilNo = (EditText) bindings[3];
        this.editOldMobilNo = (EditText) bindings[2];
        this.layout = (FrameLayout) bindings[1];
        this.mRootView = (LinearLayout) bindings[0];
        // Removing the root's string tag makes a second bind() on this view fail its tag check.
        this.mRootView.setTag(null);
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * Set to -1L before the constructor body and to 1 by its markDirty call, so a new binding
     * reports pending work.
     */
    private long mDirtyFlags = -1L;



    public static ActivityChangeMobileNumberBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or cleared tag throws a RuntimeException carrying the actual tag.
        if (!"layout/activity_change_mobile_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeMobileNumberBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending state; no field or view is changed here.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the writers, so a concurrent markDirty is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock; requestRebind() is called without holding it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
