/*
 * Presenter contract for the last-transaction report, including network reply callbacks.
 */
package in.aldatec.report.lasttransaction;

public interface LastTransactionPresenter {

    void loadLastTransactions();

    void showMessage(String s);

    void onRequestFinished();

    void onResponse(String body);

    void onFailure(String message);
}
