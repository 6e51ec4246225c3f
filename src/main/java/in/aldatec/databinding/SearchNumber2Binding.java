/*
 * Wraps the activity_search_number2 layout: a search input, an add-beneficiary text and a
 * RecyclerView. mapBindings returns a four-slot array with the root at 0 and the three mapped
 * views at 1 to 3, and the constructor assigns them. bind() checks the root's layout tag before
 * constructing. One flag under the object's lock tracks pending rebinds: markDirty sets it and
 * requests a rebind, and executeBindings only clears it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.aldatec.R;

public class SearchNumber2Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The id R.id.editSercheNumber fills slot 1, which the constructor assigns to the field
        // editSearchNumber; the id and field names differ in spelling.
        viewsWithIds.put(R.id.editSercheNumber, 1);
        viewsWithIds.put(R.id.txtAddBeneficiary, 2);
        viewsWithIds.put(R.id.listView, 3);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.EditText editSearchNumber;
    public final android.support.v7.widget.RecyclerView listView;
    private final android.widget.LinearLayout rootLayout;
    public final TextView txtAddBeneficiary;

    public SearchNumber2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is listView's slot 3 plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.editSearchNumber = (android.widget.EditText) bindings[1];
        this.listView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removing the layout tag means a later bind() on this root throws.
        this.rootLayout.setTag(null);
        this.txtAddBeneficiary = (TextView) bindings[2];
        // Links this binding to the root view for later lookup.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // Only the flag changes; no view is touched.
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, the initial -1L or markDirty's 1, reports pending work.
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
        // Requests a rebind only after the flag has been set, so the scheduled pass sees it as
        // dirty.
        requestRebind();
    }
    public static SearchNumber2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly, or construction is refused with a RuntimeException.
        if (!"layout/activity_search_number2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchNumber2Binding(bindingComponent, view);
    }
}
