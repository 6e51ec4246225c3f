/*
 * Holds the views of the activity_purchase_report layout: date texts, sender and receive text
 * layouts, a spinner inside its own layout, a show button and a RecyclerView named listv. Nine ids
 * take slots 1 to 9 of the ten-slot array that mapBindings builds, with the root in slot 0, and
 * the constructor copies each slot into a typed field. bind() checks the root tag first. A
 * lock-guarded dirty flag is set by markDirty along with a rebind request and cleared by
 * executeBindings, which updates no view.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.aldatec.R;

public class PurchaseReportBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Nine ids go to slots 1 to 9; slot 0 holds the root view itself.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.dateFieldBackground, 1);
        viewsWithIds.put(R.id.txtFromDate, 2);
        viewsWithIds.put(R.id.txtToDate, 3);
        viewsWithIds.put(R.id.LayReceiveText, 4);
        viewsWithIds.put(R.id.LaySenderText, 5);
        viewsWithIds.put(R.id.LaySpinner, 6);
        viewsWithIds.put(R.id.spType, 7);
        viewsWithIds.put(R.id.btnShow, 8);
        viewsWithIds.put(R.id.listv, 9);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout layReceiveText;
    public final android.widget.LinearLayout laySenderText;
    public final android.widget.LinearLayout laySpinner;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.Button btnShow;
    public final android.widget.LinearLayout dateFieldBackground;
    public final android.support.v7.widget.RecyclerView listv;
    public final android.widget.Spinner spType;
    public final android.widget.TextView txtFromDate;
    public final android.widget.TextView txtToDate;

    public PurchaseReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 comes from listv's slot 9 plus one; a smaller size would have no room for listv.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.layReceiveText = (android.widget.LinearLayout) bindings[4];
        this.laySenderText = (android.widget.LinearLayout) bindings[5];
        this.laySpinner = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag is removed from the root here, so bind() cannot be repeated on this view.
        this.rootLayout.setTag(null);
        this.btnShow = (android.widget.Button) bindings[8];
        this.dateFieldBackground = (android.widget.LinearLayout) bindings[1];
        this.listv = (android.support.v7.widget.RecyclerView) bindings[9];
        // spType at slot 7 sits inside laySpinner at slot 6; both are kept, so callers can reach
        // either the container or the spinner.
        this.spType = (android.widget.Spinner) bindings[7];
        this.txtFromDate = (android.widget.TextView) bindings[2];
        this.txtToDate = (android.widget.TextView) bindings[3];
        // Saves this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole pass is clearing the flag, as nothing is bound.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the lock that markDirty and executeBindings also hold.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // 1 replaces the initial -1L; both are nonzero, so hasPendingBindings reports true
            // either way.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public static PurchaseReportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Exact string match on the root tag; a missing or foreign tag throws.
        if (!"layout/activity_purchase_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PurchaseReportBinding(bindingComponent, view);
    }
}
