package in.aldatec.report.balanceReport;

/**
 * The balance transfer, receive and wallet reports' request and the dispatcher's callbacks.
 */
public interface BalanceReportPresenter {
    /**
     * screen is the service name taken from the spinner, and the dates are dd/MM/yyyy text.
     */
    void requestReport(String screen, String fromDate, String toDate);

    void hideLoading();

    void parseListResponse(String body);

    void decryptAndShowMessage(String body);

    void showMessage(String message);
}
