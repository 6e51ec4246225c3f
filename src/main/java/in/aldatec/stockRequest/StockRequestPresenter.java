/*
 * Presenter contract for stock requests: validation, sending and reply callbacks.
 */
package in.aldatec.stockRequest;

public interface StockRequestPresenter {
    void hideProgress();

    void showError(String message);

    void onSubmitClicked();

    void onResponse(String body);

    void sendRequest();

    void onFailure(String message);
}
