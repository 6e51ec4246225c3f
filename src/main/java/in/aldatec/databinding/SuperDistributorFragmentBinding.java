/*
 * Exposes six ImageView fields from the fragment_super_distributor layout, each named as a button,
 * over a private LinearLayout root. bind() requires the root's tag to match that layout string
 * before constructing. The constructor fills a seven-slot array with mapBindings, casting slots 1
 * to 6 to ImageView and slot 0 to LinearLayout. State is one long flag under this object's lock,
 * set by markDirty, cleared by executeBindings and tested by hasPendingBindings.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.aldatec.R;

public class SuperDistributorFragmentBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Declared as ImageView; if the layout changes these views to another type, the casts in the
     * constructor throw ClassCastException.
     */
    public final ImageView btnBalanceReport;
    public final ImageView btnChangeMobileNo;
    public final ImageView btnDownlineList;
    public final ImageView btnHelp;
    public final ImageView btnLogout;
    public final ImageView btnUserProfile;
    private final LinearLayout mRootView;


    static {
        sViewsWithIds.put(R.id.btnBalanceReport, 1);
        sViewsWithIds.put(R.id.btnChangeMobileNo, 2);
        sViewsWithIds.put(R.id.btnDownlineList, 3);
        sViewsWithIds.put(R.id.btnUserProfile, 4);
        sViewsWithIds.put(R.id.btnHelp, 5);
        sViewsWithIds.put(R.id.btnLogout, 6);
    }

    public SuperDistributorFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; btnHelp and btnLogout come from slots 5 and 6, after btnUserProfile
        // at 4, following the static table rather than field order.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBalanceReport = (ImageView) bindings[1];
        this.btnChangeMobileNo = (ImageView) bindings[2];
        this.btnDownlineList = (ImageView) bindings[3];
        this.btnHelp = (ImageView) bindings[5];
        this.btnLogout = (ImageView) bindings[6];
        this.btnUserProfile = (ImageView) bindings[4];
        this.mRootView = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so a later bind() on the same view throws.
        this.mRootView.setTag(null);
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * Assigned before the constructor body runs; the constructor's markDirty then sets it to 1.
     */
    private long mDirtyFlags = -1L;



    public static SuperDistributorFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag uses the layout name fragment_super_distributor, whose word order
        // differs from the class name.
        if (!"layout/fragment_super_distributor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuperDistributorFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Reads and clears in one synchronized block; nothing else is updated.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as markDirty and executeBindings, so a flag that was just set is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it so that requestRebind() runs without holding
     * this object.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
