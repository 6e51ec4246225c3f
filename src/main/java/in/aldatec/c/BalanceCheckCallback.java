package in.aldatec.c;

/**
 * Manages request and response for balance check operation.
 */
public interface BalanceCheckCallback {

    /**
     * Sends balance request.
     */
    void requestBalance();

    /**
     * Implemented as a no-op by BalanceCheckPresenter.
     */
    void showMessage(String text);

    void onNoData();

    void showError(String error);

    /**
     * Called when successful response has been received.
     * @param body - The response content.
     */
    void onBalanceResponse(String body);
}
