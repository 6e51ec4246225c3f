/*
 * Binds the activity_electricity layout, whose twelve id-mapped views include a consumer number
 * field, an operator spinner, a detail panel of text views, an amount field, two buttons and a
 * ListView inside a SwipeRefreshLayout. mapBindings walks the inflated tree once and returns a
 * thirteen-slot array, and the constructor casts each slot to its field's type. bind() admits only
 * a root tagged for this layout. A lock-guarded dirty flag is set by markDirty together with a
 * rebind request and cleared by executeBindings, which changes no view because no values are
 * bound.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.aldatec.R;

public class ElectricityBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 12 go to the id-mapped views in the order listed below; slot 0 is reserved for
     * the root view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.LayView, 1);
        viewsWithIds.put(R.id.editConsumerNo, 2);
        viewsWithIds.put(R.id.btnView, 3);
        viewsWithIds.put(R.id.spSelectOp, 4);
        viewsWithIds.put(R.id.LayViewdetails, 5);
        viewsWithIds.put(R.id.txtConsName, 6);
        viewsWithIds.put(R.id.txtBillingUnit, 7);
        viewsWithIds.put(R.id.txtPCycle, 8);
        viewsWithIds.put(R.id.edtAmount, 9);
        viewsWithIds.put(R.id.btnPay, 10);
        viewsWithIds.put(R.id.swipe_refresh_layout, 11);
        viewsWithIds.put(R.id.itemListView, 12);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout layView;
    public final android.widget.LinearLayout layViewDetails;
    public final android.widget.Button btnPay;
    public final android.widget.Button btnView;
    public final android.widget.EditText editConsumerNo;
    public final android.widget.EditText edtAmount;
    public final android.widget.ListView itemListView;
    public final android.widget.Spinner spSelectOp;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView txtBillingUnit;
    public final android.widget.TextView txtConsName;
    public final android.widget.TextView txtPCycle;
    public final android.widget.LinearLayout rootLayout;

    public ElectricityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the last slot, 12 for itemListView, plus one; a slot index past this size would
        // not fit the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.layView = (android.widget.LinearLayout) bindings[1];
        this.layViewDetails = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped once its slot has been read, so bind() fails on this
        // root if called a second time.
        this.rootLayout.setTag(null);
        this.btnPay = (android.widget.Button) bindings[10];
        this.btnView = (android.widget.Button) bindings[3];
        this.editConsumerNo = (android.widget.EditText) bindings[2];
        this.edtAmount = (android.widget.EditText) bindings[9];
        this.itemListView = (android.widget.ListView) bindings[12];
        this.spSelectOp = (android.widget.Spinner) bindings[4];
        // The view with id swipe_refresh_layout must be the support-library SwipeRefreshLayout, or
        // this cast throws.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[11];
        this.txtBillingUnit = (android.widget.TextView) bindings[7];
        this.txtConsName = (android.widget.TextView) bindings[6];
        this.txtPCycle = (android.widget.TextView) bindings[8];
        // Stores this binding in the root view's tags so it can be found from the view.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is updated because the layout binds no values.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock as the writers keeps this check consistent with
            // markDirty and executeBindings on other threads.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Any nonzero value means pending; 1 is the only value set after construction,
            // replacing the initial -1L.
            dirtyFlags = 1;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    public static ElectricityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is matched by exact string equality, so a root tag from another layout is
        // rejected before any cast runs.
        if (!"layout/activity_electricity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ElectricityBinding(bindingComponent, view);
    }
}
