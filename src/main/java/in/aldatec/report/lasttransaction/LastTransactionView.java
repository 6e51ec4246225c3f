package in.aldatec.report.lasttransaction;

import in.aldatec.model.RechargeTransaction;

import java.util.ArrayList;

/**
 * What the presenter may ask of the last-transaction screen.
 */
public interface LastTransactionView {

    void showMessage(String s);

    void showBillDetails(ArrayList<RechargeTransaction> list);
}
