/*
 * Binds the activity_report_receipt layout: a save button, a PdfLayout container and nine text
 * views for transaction type, id, date, account, beneficiary, amount, bank and sender. mapBindings
 * fills a twelve-slot array with the root at slot 0 and the eleven mapped views at 1 to 11, and
 * the constructor casts each slot into a field. bind() checks the root tag before constructing. A
 * dirty flag shared under the object's lock marks pending rebinds, and executeBindings only resets
 * it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import in.aldatec.R;

public class ReportReceiptBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Eleven ids are given slots 1 to 11; slot 0 is left for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.btnSavePdf, 1);
        viewsWithIds.put(R.id.PdfLayout, 2);
        viewsWithIds.put(R.id.txtTransType, 3);
        viewsWithIds.put(R.id.txtTransType2, 4);
        viewsWithIds.put(R.id.txtTxId, 5);
        viewsWithIds.put(R.id.txtPayDate, 6);
        viewsWithIds.put(R.id.txtAccountNo, 7);
        viewsWithIds.put(R.id.txtBenefName, 8);
        viewsWithIds.put(R.id.txtAmount, 9);
        viewsWithIds.put(R.id.txtBankName, 10);
        viewsWithIds.put(R.id.txtSenderNo, 11);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout pdfLayout;
    public final android.widget.Button btnSavePdf;
    private final android.widget.LinearLayout rootLayout;
    public final TextView txtAccountNo;
    public final TextView txtAmount;
    public final TextView txtBankName;
    public final TextView txtBenefName;
    public final TextView txtPayDate;
    public final TextView txtSenderNo;
    public final TextView txtTransType;
    public final TextView txtTransType2;
    public final TextView txtTxId;

    public ReportReceiptBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots come from txtSenderNo's slot 11 plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        // pdfLayout is a separate field from the root layout, at slot 2, and must be a
        // LinearLayout for this cast.
        this.pdfLayout = (android.widget.LinearLayout) bindings[2];
        this.btnSavePdf = (android.widget.Button) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag bind() relied on is cleared here, so this root view cannot be bound again.
        this.rootLayout.setTag(null);
        this.txtAccountNo = (TextView) bindings[7];
        this.txtAmount = (TextView) bindings[9];
        this.txtBankName = (TextView) bindings[10];
        this.txtBenefName = (TextView) bindings[8];
        this.txtPayDate = (TextView) bindings[6];
        this.txtSenderNo = (TextView) bindings[11];
        this.txtTransType = (TextView) bindings[3];
        // txtTransType and txtTransType2 are different views at slots 3 and 4, each with its own
        // id.
        this.txtTransType2 = (TextView) bindings[4];
        this.txtTxId = (TextView) bindings[5];
        // Records the binding on the root view so it can be fetched from the view.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        // Resets the pending flag; no text is set here because the layout binds no values.
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, when the flag holds -1L and then 1, until the first
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Setting the flag under the lock keeps it in step with executeBindings running on
            // another thread.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public static ReportReceiptBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag gets a binding; others throw before any
        // cast.
        if (!"layout/activity_report_receipt_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ReportReceiptBinding(bindingComponent, view);
    }
}
