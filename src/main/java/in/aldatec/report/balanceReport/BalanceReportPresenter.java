package in.aldatec.report.balanceReport;

/**
 * Dispatcher callbacks for the balance transfer, receive and wallet reports.
 */
public interface BalanceReportPresenter {
    void hideLoading();

    void parseListResponse(String body);

    void decryptAndShowMessage(String body);

    void showMessage(String message);
}
