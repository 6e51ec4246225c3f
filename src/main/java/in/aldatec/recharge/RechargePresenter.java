/*
 * Methods the recharge screen and network replies reach: input checks, sending a recharge, and
 * handling each reply type.
 */
package in.aldatec.recharge;

public interface RechargePresenter {
    void hideLoader();

    void showMessage(String message);

    void onRechargeClicked();

    void onRechargeResponse(String response);

    void sendRechargeRequest();

    void onOperatorResponse(String responseBody);

    void onLastTransactionResponse(String body);

    void onLastTransactionFailure(String body);
}
