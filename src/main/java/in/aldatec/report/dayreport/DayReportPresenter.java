/*
 * Presenter callbacks the day report's response handling uses for messages, results and progress.
 */
package in.aldatec.report.dayreport;

public interface DayReportPresenter {
    void showMessage(String message);
    void parseDayReport(String body);
    void hideProgress();
    void showDecryptedMessage(String body);
}
