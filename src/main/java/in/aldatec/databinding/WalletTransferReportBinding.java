/*
 * Exposes the four views of the layout tagged "layout/activity_wallet_transfer_report_0", plus its
 * root, as fields. The constructor has mapBindings fill a 5-slot array keyed by the static id
 * table and casts each slot. bindView checks the tag first. mDirtyFlags, under the object's lock,
 * is set by markAllDirty, cleared by executeBindings and read by hasPendingBindings.
 */
package in.aldatec.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;

public class WalletTransferReportBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the four ids to slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnShow;
    public final RecyclerView listView;
    /**
     * -1 means pending until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;
    /**
     * Public, so callers get the root LinearLayout from slot 0.
     */
    public final LinearLayout rootLayout;
    public final TextView txtFromDate;
    public final TextView txtToDate;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtFromDate, 1);
        sViewsWithIds.put(R.id.txtToDate, 2);
        sViewsWithIds.put(R.id.btnShow, 3);
        sViewsWithIds.put(R.id.listView, 4);
    }

    public WalletTransferReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 and four ids. The casts below follow the slot numbers in the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string after mapping; bindView only accepts a view with that tag.
        this.rootLayout.setTag(null);
        this.btnShow = (Button) bindings[3];
        this.listView = (RecyclerView) bindings[4];
        this.txtFromDate = (TextView) bindings[1];
        this.txtToDate = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding pending and requests the first rebind.
        markAllDirty();
    }

    public static WalletTransferReportBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails this equals test and reaches the exception.
        if ("layout/activity_wallet_transfer_report_0".equals(view.getTag())) {
            return new WalletTransferReportBinding(bindingComponent, view);
        }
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
            // Non-zero means pending, whether it is -1 or 1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks the binding pending, then calls requestRebind().
     */
    public void markAllDirty() {
        synchronized (this) {
            // Writes 1; only zero counts as nothing pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
