/*
 * Holds the views of the layout tagged "layout/activity_stock_request_0". The constructor has
 * mapBindings fill a 10-slot array keyed by the static id table, then assigns the fields by
 * casting each slot, root first. bindView checks the tag before constructing. mDirtyFlags is the
 * shared state: markAllDirty sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it, all under the object's lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.aldatec.R;

public class StockRequestBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 1 to 9; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnRequest;
    /**
     * Filled from slot 2, keyed on R.id.editAmonut.
     */
    public final EditText editAmount;
    /**
     * A Spinner despite the edit prefix, taken from slot 4; callers must treat it as a Spinner.
     */
    public final Spinner editBankName;
    public final EditText editRemark;
    public final EditText editUtrNumber;
    public final LinearLayout layoutBankDetails;
    /**
     * Starts at -1 so the binding counts as pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Public here, so callers get the root LinearLayout from slot 0 directly.
     */
    public final LinearLayout rootLayout;
    public final Spinner spPayMode;
    /**
     * Cast to EditText from slot 6, although its name starts with txt.
     */
    public final EditText txtBankDetails;
    public final TextView txtRequestTo;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRequestTo, 1);
        sViewsWithIds.put(R.id.editAmonut, 2);
        sViewsWithIds.put(R.id.spPayMode, 3);
        sViewsWithIds.put(R.id.editBankName, 4);
        sViewsWithIds.put(R.id.layoutBankDetails, 5);
        sViewsWithIds.put(R.id.txtBankDetails, 6);
        sViewsWithIds.put(R.id.editUTRNumber, 7);
        sViewsWithIds.put(R.id.editRemark, 8);
        sViewsWithIds.put(R.id.btnRequest, 9);
    }

    public StockRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root and nine ids.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string after mapping; bindView only accepts a view with that tag.
        this.rootLayout.setTag(null);
        this.btnRequest = (Button) bindings[9];
        this.editAmount = (EditText) bindings[2];
        this.editBankName = (Spinner) bindings[4];
        this.editRemark = (EditText) bindings[8];
        this.editUtrNumber = (EditText) bindings[7];
        this.layoutBankDetails = (LinearLayout) bindings[5];
        this.spPayMode = (Spinner) bindings[3];
        this.txtBankDetails = (EditText) bindings[6];
        this.txtRequestTo = (TextView) bindings[1];
        setRootTag(root);
        // Leaves the binding pending and requests the first rebind.
        markAllDirty();
    }

    public static StockRequestBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails this equals test and falls through to the exception.
        if ("layout/activity_stock_request_0".equals(view.getTag())) {
            return new StockRequestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock that markAllDirty and hasPendingBindings also take.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means pending, whether the -1 initial value or the 1 from markAllDirty.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag before calling requestRebind(), under the same lock that executeBindings() and hasPendingBindings() use.
     */
    public void markAllDirty() {
        synchronized (this) {
            // Stores 1; any non-zero value reads as pending.
            this.mDirtyFlags = 1;
        }
        // Runs once the monitor has been released.
        requestRebind();
    }
}
