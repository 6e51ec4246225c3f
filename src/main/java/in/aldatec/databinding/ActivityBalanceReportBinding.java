/*
 * Holds typed references to the views of the activity_balance_report layout: date fields, a
 * spinner, a show button and a RecyclerView. bind() validates the root's tag, and the constructor
 * collects eight id-carrying views plus the root into a nine-slot array through mapBindings, then
 * stores each in a final field. A lock-protected long flag ties markDirty, hasPendingBindings and
 * executeBindings together.
 */
package in.aldatec.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.aldatec.R;

public class ActivityBalanceReportBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout LayReceiveText;
    public final LinearLayout LaySpinner;
    public final LinearLayout rootLayout;
    public final Button btnShow;
    public final LinearLayout dateFieldBackground;
    public final RecyclerView listv;
    public final Spinner spType;
    public final TextView txtFromDate;
    public final TextView txtToDate;


    static {
        sViewsWithIds.put(R.id.dateFieldBackground, 1);
        sViewsWithIds.put(R.id.txtFromDate, 2);
        sViewsWithIds.put(R.id.txtToDate, 3);
        sViewsWithIds.put(R.id.LayReceiveText, 4);
        sViewsWithIds.put(R.id.LaySpinner, 5);
        sViewsWithIds.put(R.id.spType, 6);
        sViewsWithIds.put(R.id.btnShow, 7);
        sViewsWithIds.put(R.id.listv, 8);
    }

    public ActivityBalanceReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The trailing 0 passed to the base constructor means no observable fields are tracked, so
        // mDirtyFlags changes only through its initializer, markDirty and executeBindings.
        super(bindingComponent, root, 0);
        // Size 9 is the root at slot 0 plus slots 1 to 8; for example listv comes from slot 8, the
        // R.id.listv entry.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.LayReceiveText = (LinearLayout) bindings[4];
        this.LaySpinner = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout is the root itself, so this clears the tag that bind() checked and makes a
        // second bind() of the same view throw.
        this.rootLayout.setTag(null);
        this.btnShow = (Button) bindings[7];
        this.dateFieldBackground = (LinearLayout) bindings[1];
        this.listv = (RecyclerView) bindings[8];
        this.spType = (Spinner) bindings[6];
        this.txtFromDate = (TextView) bindings[2];
        this.txtToDate = (TextView) bindings[3];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * Initialized before the constructor body runs, then set to 1 by the constructor's markDirty
     * call.
     */
    private long mDirtyFlags = -1L;



    public static ActivityBalanceReportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag fails the check instead of throwing
        // NullPointerException.
        if (!"layout/activity_balance_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceReportBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to 0 under the lock; this is what makes hasPendingBindings() return
        // false afterwards.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock shared with markDirty and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
