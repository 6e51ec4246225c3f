/*
 * Callbacks the last-transaction presenter uses to show an alert or the parsed report rows.
 */
package in.aldatec.report.lasttransaction;

import in.aldatec.report.searchMobile.SearchResult;

import java.util.ArrayList;

public interface LastTransactionView {

    void showMessage(String s);

    void showLastTransactions(ArrayList<SearchResult> list);
}
