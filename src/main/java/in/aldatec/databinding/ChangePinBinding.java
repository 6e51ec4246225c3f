/*
 * Gives typed access to the views of the activity_change_pin layout. The static table gives five
 * view ids slots 1 to 5 in the array that mapBindings fills from the inflated tree, with the
 * tagged root in slot 0, and the constructor copies each slot into a field. bind() checks the
 * root's layout tag before constructing. A dirty flag guarded by the object's lock records whether
 * a rebind is pending: markDirty sets it and asks for a rebind, and executeBindings only clears
 * it, since no expressions are bound.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.aldatec.R;

public class ChangePinBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slots in the mapBindings array; slot 0 is kept for the
     * root, so these ids start at 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.editOldPassword, 1);
        viewsWithIds.put(R.id.editNewPassword, 2);
        viewsWithIds.put(R.id.editConfirmPassword, 3);
        viewsWithIds.put(R.id.txtForgotPin, 4);
        viewsWithIds.put(R.id.btnChange, 5);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.Button btnChange;
    public final com.rengwuxian.materialedittext.MaterialEditText editConfirmPassword;
    public final com.rengwuxian.materialedittext.MaterialEditText editNewPassword;
    public final com.rengwuxian.materialedittext.MaterialEditText editOldPassword;
    private final android.widget.LinearLayout rootLayout;
    public final TextView txtForgotPin;

    public ChangePinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        // The size 6 is the highest slot, 5 for btnChange, plus one for the root; each cast below
        // assumes the layout's view has that type, otherwise it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.btnChange = (android.widget.Button) bindings[5];
        this.editConfirmPassword = (com.rengwuxian.materialedittext.MaterialEditText) bindings[3];
        this.editNewPassword = (com.rengwuxian.materialedittext.MaterialEditText) bindings[2];
        this.editOldPassword = (com.rengwuxian.materialedittext.MaterialEditText) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked, so a second bind() on the same root view
        // throws.
        this.rootLayout.setTag(null);
        this.txtForgotPin = (TextView) bindings[4];
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1L and markDirty sets it to 1, so this stays true from
            // construction until the first executeBindings.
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
    public static ChangePinBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must still carry the tag written for this layout; any other tag, including
        // null, ends in a RuntimeException.
        if (!"layout/activity_change_pin_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ChangePinBinding(bindingComponent, view);
    }
}
