/*
 * Callbacks the complaint presenter uses to show records, messages and the progress indicator on
 * the screen.
 */
package in.aldatec.report.complaintReport;

import in.aldatec.model.RechargeRecord;

import java.util.ArrayList;

public interface ComplaintView {
    void showMessage(String message);

    void showComplaints(ArrayList<RechargeRecord> records);

    void showProgress();

    void hideProgress();
}
