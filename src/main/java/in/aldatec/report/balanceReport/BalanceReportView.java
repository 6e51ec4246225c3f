/*
 * Lets BalanceReportPresenterImpl show report rows, a message and the progress state without
 * knowing the screen.
 */
package in.aldatec.report.balanceReport;

import in.aldatec.model.PurchaseReport;

import java.util.ArrayList;

/**
 * View for {@see BalanceReportPresenterImpl}.
 */
public interface BalanceReportView {
    void showReport(ArrayList<PurchaseReport> records);

    void showMessage(String message);

    void showProgress();

    void hideProgress();
}
