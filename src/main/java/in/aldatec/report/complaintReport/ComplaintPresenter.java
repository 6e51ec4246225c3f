/*
 * Presenter operations for loading complaint records, decoding responses and reporting messages
 * and progress to the screen.
 */
package in.aldatec.report.complaintReport;

public interface ComplaintPresenter {
    void loadComplaints();
    void showMessage(String message);
    void parseComplaints(String body);
    void hideProgress();
    void showDecryptedMessage(String body);
}
