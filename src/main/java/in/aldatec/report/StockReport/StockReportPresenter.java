package in.aldatec.report.StockReport;

/**
 * The stock request report's request and the dispatcher's callbacks.
 */
public interface StockReportPresenter {
    void loadReport();

    void hideProgress();

    /**
     * The body arrives still encrypted, and the implementation decrypts it before parsing.
     */
    void parseListResponse(String body);

    void parseMessageResponse(String body);

    void showMessage(String message);
}
