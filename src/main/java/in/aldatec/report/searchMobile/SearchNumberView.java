/*
 * Operations the search presenter needs: reading the typed number and showing results, messages,
 * validation errors and progress.
 */
package in.aldatec.report.searchMobile;

import java.util.ArrayList;

public interface SearchNumberView {

    String getNumber();

    void showResults(ArrayList<SearchResult> list);

    void showMessage(String message);

    void showInvalidNumber();

    void showProgress();

    void hideProgress();
}
