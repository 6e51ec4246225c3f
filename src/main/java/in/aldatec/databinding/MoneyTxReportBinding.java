/*
 * Exposes the views of the activity_money_tx_report layout: a date strip with from and to texts, a
 * show button, a receive-text layout and a RecyclerView. The six mapped ids take slots 1 to 6 of
 * the array mapBindings fills, the root takes slot 0, and the constructor casts each slot into its
 * field. bind() checks the root tag before constructing. One flag, guarded by the object's lock,
 * says whether a rebind is pending, and executeBindings only resets it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.aldatec.R;

public class MoneyTxReportBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id's value is the slot the constructor reads for that view, for example LayReceiveText
     * at 5 for layReceiveText.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.dateFieldBackground, 1);
        viewsWithIds.put(R.id.txtFromDate, 2);
        viewsWithIds.put(R.id.txtToDate, 3);
        viewsWithIds.put(R.id.btnShow, 4);
        viewsWithIds.put(R.id.LayReceiveText, 5);
        viewsWithIds.put(R.id.listView, 6);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout layReceiveText;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.Button btnShow;
    public final android.widget.LinearLayout dateFieldBackground;
    public final android.support.v7.widget.RecyclerView listView;
    public final android.widget.TextView txtFromDate;
    public final android.widget.TextView txtToDate;

    public MoneyTxReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the highest slot, 6 for listView, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.layReceiveText = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Dropping the root's layout tag means a later bind() on this view fails.
        this.rootLayout.setTag(null);
        this.btnShow = (android.widget.Button) bindings[4];
        this.dateFieldBackground = (android.widget.LinearLayout) bindings[1];
        // The listView id in this layout must be a support RecyclerView, not a ListView, or this
        // cast throws.
        this.listView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.txtFromDate = (android.widget.TextView) bindings[2];
        this.txtToDate = (android.widget.TextView) bindings[3];
        // Keeps a reference to this binding on the root view for lookup from the view.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all that happens, because no values are bound.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings runs, since the flag starts at
            // -1L and markDirty sets 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Under the lock so readers on other threads see the new value.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public static MoneyTxReportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check runs before construction, so a mismatched view never reaches the casts.
        if (!"layout/activity_money_tx_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyTxReportBinding(bindingComponent, view);
    }
}
