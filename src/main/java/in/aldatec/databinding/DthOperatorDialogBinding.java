/*
 * Maps the six buttons of the layout tagged "layout/dth_operator_dialog_0" into fields. The
 * constructor gets a 7-slot array from mapBindings using the static id table and casts each slot.
 * bindView checks the tag first. mDirtyFlags is the only state: markAllDirty sets it,
 * executeBindings clears it, and hasPendingBindings tests it, each under the object's lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import in.aldatec.R;

public class DthOperatorDialogBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each button id to slots 1 to 6; slot 0 is the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnAirtelDth;
    public final Button btnBigTv;
    public final Button btnDishTv;
    public final Button btnSunDirect;
    public final Button btnTataSky;
    public final Button btnVideocon;
    /**
     * -1 leaves the binding pending until executeBindings().
     */
    private long mDirtyFlags = -1;
    private final ScrollView rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAirtelDth, 1);
        sViewsWithIds.put(R.id.btnTataSky, 2);
        sViewsWithIds.put(R.id.btnDishTv, 3);
        sViewsWithIds.put(R.id.btnVideocon, 4);
        sViewsWithIds.put(R.id.btnSunDirect, 5);
        // Slot 6 is keyed on R.id.btnBigTV and feeds the btnBigTv field.
        sViewsWithIds.put(R.id.btnBigTV, 6);
    }

    public DthOperatorDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root and six buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnAirtelDth = (Button) bindings[1];
        this.btnBigTv = (Button) bindings[6];
        this.btnDishTv = (Button) bindings[3];
        this.btnSunDirect = (Button) bindings[5];
        this.btnTataSky = (Button) bindings[2];
        this.btnVideocon = (Button) bindings[4];
        this.rootLayout = (ScrollView) bindings[0];
        // Drops the layout tag string from the root after mapping; bindView only accepts a view
        // with that tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending and asks for the first rebind.
        markAllDirty();
    }

    public static DthOperatorDialogBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails the equals test without a NullPointerException.
        if ("layout/dth_operator_dialog_0".equals(view.getTag())) {
            return new DthOperatorDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock shared with markAllDirty and hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 are non-zero, so either reads as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks the binding pending, then calls requestRebind().
     */
    public void markAllDirty() {
        synchronized (this) {
            // Writes 1; only zero means nothing is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
