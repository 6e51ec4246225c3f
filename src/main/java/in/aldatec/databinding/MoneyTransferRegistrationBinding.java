/*
 * Binds the moneytransferregistration layout's name, mobile-number and address fields, a register
 * button, a frame layout, a SwipeRefreshLayout and a RecyclerView to final fields, with the root
 * linear layout kept private. bind() verifies the root's tag and hands off to the constructor,
 * which fills a nine-slot array with mapBindings and casts slots 0 to 8. markDirty sets and
 * executeBindings clears a single lock-guarded long that hasPendingBindings checks.
 */
package in.aldatec.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.aldatec.R;

public class MoneyTransferRegistrationBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnSenderR;
    public final EditText edtAddress;
    public final EditText edtFirstName;
    public final EditText edtLastName;
    public final EditText edtSenderMobileNumber;
    public final FrameLayout layout;
    public final RecyclerView listView;
    private final LinearLayout mRootView;
    public final SwipeRefreshLayout swipeRefresh;


    static {
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.edtFirstName, 2);
        sViewsWithIds.put(R.id.edtLastName, 3);
        sViewsWithIds.put(R.id.edtSenderMobileNumber, 4);
        sViewsWithIds.put(R.id.edtAddress, 5);
        sViewsWithIds.put(R.id.swipeRefresh, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.btnSenderR, 8);
    }

    public MoneyTransferRegistrationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and eight ids; swipeRefresh is slot 6 and listView is slot 7.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSenderR = (Button) bindings[8];
        this.edtAddress = (EditText) bindings[5];
        this.edtFirstName = (EditText) bindings[2];
        this.edtLastName = (EditText) bindings[3];
        this.edtSenderMobileNumber = (EditText) bindings[4];
        this.layout = (FrameLayout) bindings[1];
        this.listView = (RecyclerView) bindings[7];
        this.mRootView = (LinearLayout) bindings[0];
        // mRootView is the root; clearing its string tag means binding this view a second time
        // throws.
        this.mRootView.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[6];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * Runs as an initializer before the constructor body, so the constructor's markDirty call
     * replaces -1L with 1.
     */
    private long mDirtyFlags = -1L;



    public static MoneyTransferRegistrationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails this check rather than throwing NullPointerException, since equals is
        // called on the literal.
        if (!"layout/moneytransferregistration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyTransferRegistrationBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags atomically with respect to markDirty and hasPendingBindings().
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero, whether -1L or 1, means pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock and calls requestRebind() outside it.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
