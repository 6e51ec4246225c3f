/*
 * Methods the report screen calls to request data and that network replies reach.
 */
package in.aldatec.purchaseReport;

public interface PurchaseReportPresenter {
    void requestReport();

    void showMessage(String message);

    void hideLoader();


    void showDecryptedMessage(String response);

    void onReportBodyResponse(String response);
}
