/*
 * Holds the views of the activity_day_report layout: two date text views, a button and a
 * RecyclerView. mapBindings collects them into a five-slot array, the root in slot 0 and the four
 * id-mapped views in slots 1 to 4, and the constructor assigns the fields from it. Rebinding is
 * tracked by one flag shared under the object's lock, and executeBindings does nothing but reset
 * it.
 */
package in.aldatec.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;

public class DayReportBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The slot numbers here must match the indexes the constructor reads back, for example
     * listView at slot 4 cast to RecyclerView.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.txtFromDate, 1);
        viewsWithIds.put(R.id.txtToDate, 2);
        viewsWithIds.put(R.id.btnShow, 3);
        viewsWithIds.put(R.id.listView, 4);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.Button btnShow;
    public final RecyclerView listView;
    private final LinearLayout rootLayout;
    public final TextView txtFromDate;
    public final TextView txtToDate;

    public DayReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root in slot 0 plus four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.btnShow = (android.widget.Button) bindings[3];
        this.listView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removing the layout tag here means bind() rejects this root view from now on.
        this.rootLayout.setTag(null);
        this.txtFromDate = (TextView) bindings[1];
        this.txtToDate = (TextView) bindings[2];
        // Records this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, running the bindings only marks them done.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public static DayReportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, which guards against a view
        // from another layout being cast into these fields.
        if (!"layout/activity_day_report_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new DayReportBinding(bindingComponent, view);
    }
}
