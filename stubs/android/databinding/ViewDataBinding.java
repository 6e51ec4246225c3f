// Stand-in for the data-binding runtime's ViewDataBinding: the base of the generated binding classes; finds a layout's views by id and schedules rebinding.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private final View root;
    private boolean rebindRequested;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    protected static class IncludedLayouts {
    }

    /**
     * Slot 0 is the root; slot k is the view under root whose id viewsWithIds maps to k.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        // Views are matched by id alone; the library also maps views tagged for binding and
        // included layouts.
        int index = viewsWithIds.get(view.getId(), 0);
        if (index > 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * executeBindings runs once on the main looper's next turn, however often this is asked.
     */
    protected void requestRebind() {
        if (!rebindRequested) {
            rebindRequested = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                rebindRequested = false;
                executeBindings();
            });
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public View getRoot() {
        return root;
    }
}
