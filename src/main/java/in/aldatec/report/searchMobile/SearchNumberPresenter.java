/*
 * Presenter contract for number search, including the network reply callbacks.
 */
package in.aldatec.report.searchMobile;

public interface SearchNumberPresenter {
    void stopLoading();

    void showMessage(String message);

    void onResponse(String body);

    void onFailure(String message);
}
