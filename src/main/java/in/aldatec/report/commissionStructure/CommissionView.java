/*
 * Screen-side callbacks the commission presenter uses to show items, messages and a progress
 * indicator.
 */
package in.aldatec.report.commissionStructure;

import java.util.ArrayList;

public interface CommissionView {
    void showMessage(String message);

    void showCommissions(ArrayList<CommissionItem> arrayList);

    void showProgress();

    void hideProgress();
}
