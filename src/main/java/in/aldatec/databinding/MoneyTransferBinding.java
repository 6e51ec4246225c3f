/*
 * Binds the activity_money_transfer layout, a title bar above a TabHost with its TabWidget and
 * FrameLayout content. Four ids are mapped to slots 1 to 4 in the array mapBindings returns, the
 * root takes slot 0, and the constructor assigns the fields from those slots. The dirty flag is
 * shared under the object's lock: markDirty sets it and requests a rebind, and executeBindings
 * only resets it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import in.aldatec.R;

public class MoneyTransferBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.llTitle, 1);
        // These three keys are platform ids, not app ids; a SparseIntArray keys by int, so they
        // share one table with R.id.llTitle.
        viewsWithIds.put(android.R.id.tabhost, 2);
        viewsWithIds.put(android.R.id.tabs, 3);
        viewsWithIds.put(android.R.id.tabcontent, 4);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout tabContent;
    public final android.widget.TabHost tabHost;
    public final android.widget.TabWidget tabs;
    public final LinearLayout llTitle;
    private final LinearLayout rootLayout;

    public MoneyTransferBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four mapped views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.llTitle = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this, the root no longer has the layout tag, so bind() would throw on it.
        this.rootLayout.setTag(null);
        this.tabContent = (android.widget.FrameLayout) bindings[4];
        // The view with id tabhost must be a TabHost and the one with id tabs a TabWidget, or
        // these casts throw.
        this.tabHost = (android.widget.TabHost) bindings[2];
        this.tabs = (android.widget.TabWidget) bindings[3];
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Just marks the binding clean; no view is updated.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, both the initial -1L and the 1 set by markDirty.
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

    public static MoneyTransferBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout gets through; anything else, null included, throws a
        // RuntimeException.
        if (!"layout/activity_money_transfer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyTransferBinding(bindingComponent, view);
    }
}
