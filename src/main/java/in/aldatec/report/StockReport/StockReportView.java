/*
 * Lets StockReportPresenterImpl show the rows, a message and the progress state without knowing
 * the screen.
 */
package in.aldatec.report.StockReport;

import in.aldatec.model.StockReport;

import java.util.ArrayList;

/**
 * View for {@see StockReportPresenterImpl}.
 */
public interface StockReportView {
    void showStocks(ArrayList<StockReport> stocks);

    void showMessage(String message);

    void showProgress();

    void hideProgress();
}
