/*
 * Gives typed access to the views of the layout tagged "layout/fragment_datacard_0". The
 * constructor asks mapBindings for a 13-slot array keyed by the static id table and casts each
 * slot into a field. bindView checks the root's tag before constructing. The only state is
 * mDirtyFlags: markAllDirty sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the object's lock.
 */
package in.aldatec.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import in.aldatec.R;

public class DatacardFragmentBinding extends android.databinding.ViewDataBinding {
    /**
     * Null, so mapBindings resolves no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slots 1 to 12 of the array from mapBindings; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Filled from slot 9, which the static block keys on R.id.editAmonut.
     */
    public final MaterialEditText editAmount;
    public final MaterialEditText editNumber;
    public final Button btnRecharge;
    public final FrameLayout layout;
    public final RecyclerView listView;
    /**
     * -1 keeps the binding pending until executeBindings().
     */
    private long mDirtyFlags = -1;
    /**
     * Taken from slot 0, the root view handed to the constructor.
     */
    private final LinearLayout rootLayout;
    public final ImageView phoneBook;
    public final Spinner spOperator;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView txtBalance;
    public final TextView txtEarning;
    public final TextView txtRechargeWallet;
    public final TextView txtWalletBalance;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtBalance, 1);
        sViewsWithIds.put(R.id.txtWalletBalance, 2);
        sViewsWithIds.put(R.id.txtRechargeWallet, 3);
        sViewsWithIds.put(R.id.txtEarning, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.editNumber, 6);
        sViewsWithIds.put(R.id.phoneBook, 7);
        sViewsWithIds.put(R.id.spOperator, 8);
        sViewsWithIds.put(R.id.editAmonut, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.listView, 11);
        sViewsWithIds.put(R.id.btnRecharge, 12);
    }

    public DatacardFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root at index 0 plus the 12 ids in sViewsWithIds. Each cast below must
        // agree with the slot the static block gives that id.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnRecharge = (Button) bindings[12];
        this.editAmount = (MaterialEditText) bindings[9];
        this.editNumber = (MaterialEditText) bindings[6];
        this.layout = (FrameLayout) bindings[5];
        this.listView = (RecyclerView) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root once the views are mapped; bindView only
        // accepts a view carrying that exact tag.
        this.rootLayout.setTag(null);
        this.phoneBook = (ImageView) bindings[7];
        this.spOperator = (Spinner) bindings[8];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[10];
        this.txtBalance = (TextView) bindings[1];
        this.txtEarning = (TextView) bindings[4];
        this.txtRechargeWallet = (TextView) bindings[3];
        this.txtWalletBalance = (TextView) bindings[2];
        // Attaches this binding to the root view.
        setRootTag(root);
        // Leaves the binding pending and requests the first rebind.
        markAllDirty();
    }

    public static DatacardFragmentBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails this equals test and falls through to the exception.
        if ("layout/fragment_datacard_0".equals(view.getTag())) {
            return new DatacardFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock shared with markAllDirty and hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero is pending, whether the -1 set at construction or the 1 from markAllDirty.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag under the lock before calling requestRebind().
     */
    public void markAllDirty() {
        synchronized (this) {
            // Writes 1; any non-zero value is treated as pending.
            this.mDirtyFlags = 1;
        }
        // Called once the monitor has been released.
        requestRebind();
    }
}
