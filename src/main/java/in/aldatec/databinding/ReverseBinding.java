/*
 * Gives typed fields for the activity_reverse layout: a member id input with autocomplete, an
 * amount input and a reverse button. The three ids take slots 1 to 3 of a four-slot array that
 * mapBindings fills, with the root at slot 0. bind() checks the root tag before constructing. A
 * lock-guarded dirty flag is set by markDirty and cleared by executeBindings, which updates no
 * view.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.aldatec.R;

public class ReverseBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only three ids are mapped, giving slots 1 to 3 after the root's slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.editMemberId, 1);
        viewsWithIds.put(R.id.editAmount, 2);
        viewsWithIds.put(R.id.btnReverse, 3);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.EditText editAmount;
    public final android.widget.AutoCompleteTextView editMemberId;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.Button btnReverse;

    public ReverseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: btnReverse's slot 3 plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag means bind() rejects this same view afterwards.
        this.rootLayout.setTag(null);
        this.btnReverse = (android.widget.Button) bindings[3];
        this.editAmount = (android.widget.EditText) bindings[2];
        // editMemberId must be an AutoCompleteTextView in the layout, not a plain EditText, for
        // this cast to succeed.
        this.editMemberId = (android.widget.AutoCompleteTextView) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only marks the binding clean.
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
        // Asks the base class to schedule a pass that ends in executeBindings.
        requestRebind();
    }
    public static ReverseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not exactly this layout's, null included.
        if (!"layout/activity_reverse_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ReverseBinding(bindingComponent, view);
    }
}
