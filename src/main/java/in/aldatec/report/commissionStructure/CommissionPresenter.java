/*
 * Operations a commission screen's presenter offers for loading and parsing data and for reporting
 * progress.
 */
package in.aldatec.report.commissionStructure;

public interface CommissionPresenter {
    void loadCommissionStructure();
    void parseCommissions(String body);
    void showProgress();
    void hideProgress();
    void handleError(String message);
    void showErrorMessage(String body);
}
