/*
 * Screen operations the day report presenter uses. The two date getters supply the request range,
 * and the other methods show results, field errors, messages and progress.
 */
package in.aldatec.report.dayreport;

import in.aldatec.report.searchMobile.SearchResult;

import java.util.ArrayList;

public interface DayReportView {
    void showDayReport(ArrayList<SearchResult> rechargeDetailsArrayList);

    void showMessage(String message);

    String getFromDate();

    String getToDate();

    void showFromDateError();

    void showToDateError();

    void showProgress();

    void hideProgress();
}
