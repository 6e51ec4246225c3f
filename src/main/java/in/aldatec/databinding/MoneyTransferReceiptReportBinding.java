/*
 * Maps the moneytransfer_receipt_report layout onto a save-PDF button, a PdfLayout container and
 * eleven text views for the receipt's details. bind() confirms that the root's tag names this
 * layout before the constructor runs. The constructor collects the root and thirteen id-carrying
 * views into a fourteen-slot array and casts each slot. One long flag, guarded by this object's
 * lock, lets markDirty request a rebind, executeBindings clear it and hasPendingBindings report
 * it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;

public class MoneyTransferReceiptReportBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout PdfLayout;
    public final Button btnSavePdf;
    public final TextView txtAccountNo;
    public final TextView txtAmount;
    public final TextView txtBankName;
    public final TextView txtBeneficiaryName;
    public final TextView txtCharges;
    public final TextView txtReceiptName;
    public final TextView txtSenderName;
    public final TextView txtSenderNumber;
    public final TextView txtTransactionID;
    public final TextView txtTransferDate;
    public final TextView txtURL;
    // views
    public final LinearLayout rootLayout;


    static {
        // The button takes slot 1 and PdfLayout slot 2, ahead of the text views at 3 to 13; slot
        // order follows this table, not the order of field declarations.
        sViewsWithIds.put(R.id.btnSavePdf, 1);
        sViewsWithIds.put(R.id.PdfLayout, 2);
        sViewsWithIds.put(R.id.txtReceiptName, 3);
        sViewsWithIds.put(R.id.txtTransferDate, 4);
        sViewsWithIds.put(R.id.txtSenderNumber, 5);
        sViewsWithIds.put(R.id.txtSenderName, 6);
        sViewsWithIds.put(R.id.txtBeneficiaryName, 7);
        sViewsWithIds.put(R.id.txtAmount, 8);
        sViewsWithIds.put(R.id.txtCharges, 9);
        sViewsWithIds.put(R.id.txtBankName, 10);
        sViewsWithIds.put(R.id.txtAccountNo, 11);
        sViewsWithIds.put(R.id.txtTransactionID, 12);
        sViewsWithIds.put(R.id.txtURL, 13);
    }

    public MoneyTransferReceiptReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means the base class tracks no observable fields for this binding.
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 plus the thirteen ids above, so txtURL is bindings[13].
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.PdfLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout is the root view; clearing its tag makes bind() on it throw from then on.
        this.rootLayout.setTag(null);
        this.btnSavePdf = (Button) bindings[1];
        this.txtAccountNo = (TextView) bindings[11];
        this.txtAmount = (TextView) bindings[8];
        this.txtBankName = (TextView) bindings[10];
        this.txtBeneficiaryName = (TextView) bindings[7];
        this.txtCharges = (TextView) bindings[9];
        this.txtReceiptName = (TextView) bindings[3];
        this.txtSenderName = (TextView) bindings[6];
        this.txtSenderNumber = (TextView) bindings[5];
        this.txtTransactionID = (TextView) bindings[12];
        this.txtTransferDate = (TextView) bindings[4];
        this.txtURL = (TextView) bindings[13];
        setRootTag(root);
// rebind dirty flag
        markDirty();
    }

    /**
     * All bits set at start, so the first hasPendingBindings() call returns true.
     */
    private long mDirtyFlags = -1L;



    public static MoneyTransferReceiptReportBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag differs, including one this class has already bound.
        if (!"layout/moneytransfer_receipt_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyTransferReceiptReportBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one synchronized step; fields and views are left as they
        // are.
        long dataDirtyFlags = 0;
        synchronized (this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that markDirty and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is written under the lock and requestRebind() is called after the lock is released.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
