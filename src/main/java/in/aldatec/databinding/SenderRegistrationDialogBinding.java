/*
 * Exposes the views of the layout tagged "layout/dialog_sender_registration_0" as fields. The
 * constructor has mapBindings fill an 11-slot array keyed by the static id table, casts each slot,
 * and stores the binding on the root. bindView guards construction with a tag check. mDirtyFlags,
 * guarded by the object's lock, is set by markAllDirty, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package in.aldatec.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.aldatec.R;

public class SenderRegistrationDialogBinding extends android.databinding.ViewDataBinding {
    /**
     * Null, so no included layouts are resolved.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 1 to 10; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnClear;
    public final Button btnSenderRegistration;
    public final EditText edtAddress;
    public final EditText edtFirstName;
    public final EditText edtLastName;
    public final EditText edtPincode;
    public final EditText edtSenderMobileNumber;
    /**
     * A LinearLayout from slot 1, keyed on R.id.layout.
     */
    public final LinearLayout layout;
    public final RecyclerView listView;
    /**
     * -1 keeps the binding pending until executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    /**
     * The root view from slot 0.
     */
    private final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.edtSenderMobileNumber, 2);
        sViewsWithIds.put(R.id.edtFirstName, 3);
        sViewsWithIds.put(R.id.edtLastName, 4);
        sViewsWithIds.put(R.id.edtAddress, 5);
        sViewsWithIds.put(R.id.edtPincode, 6);
        sViewsWithIds.put(R.id.btnSenderRegistration, 7);
        sViewsWithIds.put(R.id.btnClear, 8);
        sViewsWithIds.put(R.id.swipeRefresh, 9);
        sViewsWithIds.put(R.id.listView, 10);
    }

    public SenderRegistrationDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root plus the ten mapped ids. The slots cast below must match the numbers
        // given in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnClear = (Button) bindings[8];
        this.btnSenderRegistration = (Button) bindings[7];
        this.edtAddress = (EditText) bindings[5];
        this.edtFirstName = (EditText) bindings[3];
        this.edtLastName = (EditText) bindings[4];
        this.edtPincode = (EditText) bindings[6];
        this.edtSenderMobileNumber = (EditText) bindings[2];
        this.layout = (LinearLayout) bindings[1];
        this.listView = (RecyclerView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string once mapping is done; bindView requires that exact tag.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[9];
        // Attaches this binding to the root.
        setRootTag(root);
        // Leaves the binding pending and requests its first rebind.
        markAllDirty();
    }

    public static SenderRegistrationDialogBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails this equals test and reaches the exception.
        if ("layout/dialog_sender_registration_0".equals(view.getTag())) {
            return new SenderRegistrationDialogBinding(bindingComponent, view);
        }
        // The message includes the tag that was found, or "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock shared with the other flag methods.
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 from construction and for 1 from markAllDirty.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag, then calls requestRebind() outside the lock.
     */
    public void markAllDirty() {
        synchronized (this) {
            // Stores 1; only zero counts as nothing pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
