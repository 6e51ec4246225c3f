package in.aldatec.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.aldatec.R;

/**
 * Binding for the search-number layout, holding the views found in the inflated tree.
 */
public class SearchNumberBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built in the constructor. Slot 0 is kept for the
     * root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnShow;
    public final EditText editSearchNumber;
    public final RecyclerView listView;
    /**
     * Starts as -1 (all bits set), so the binding counts as pending until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editSercheNumber, 1);
        sViewsWithIds.put(R.id.btnShow, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }

    public SearchNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The 4 must be one more than the highest slot in sViewsWithIds (3). Adding a view means
        // raising it.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnShow = (Button) bindings[2];
        this.editSearchNumber = (EditText) bindings[1];
        this.listView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after bindView has checked it. A second bindView on this
        // root would then throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    /**
     * Accepts only a root tagged with this layout's marker. A null or different tag throws.
     */
    public static SearchNumberBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_search_number_0".equals(view.getTag())) {
            return new SearchNumberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Takes the pending flags and resets them to 0 under the lock, so hasPendingBindings() then reports nothing
     * pending.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True while any flag is set: from construction or markAllDirty until the next executeBindings().
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The flag is set under the lock before requestRebind() runs, so requestRebind() sees the binding as pending.
     */
    public void markAllDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
