/*
 * Contract the purchase report screen implements so the presenter can read the chosen dates and
 * type, and push back loaders, errors and results.
 */
package in.aldatec.purchaseReport;

import in.aldatec.model.PurchaseReport;

import java.util.ArrayList;

public interface PurchaseReportView {
    void showLoader();

    void showMessage(String message);

    void showReport(ArrayList<PurchaseReport> recordArrayList);

    void hideLoader();

    String getReportType();

    String getFromDate();

    String getToDate();

    void showFromDateError();

    void showToDateError();
}
