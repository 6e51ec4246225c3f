package in.aldatec.report.StockReport;

/**
 * Dispatcher callbacks for the stock request report.
 */
public interface StockReportPresenter {
    void hideProgress();

    void parseListResponse(String body);

    void parseMessageResponse(String body);

    void showMessage(String message);
}
