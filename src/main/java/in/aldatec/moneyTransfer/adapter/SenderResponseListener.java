/*
 * Callbacks reporting a sender lookup's response, failure body or error message.
 */
package in.aldatec.moneyTransfer.adapter;

public interface SenderResponseListener {
    void onSenderDetailsResponse(String resp);

    void onSenderDetailsFailed(String res);

    void onErrorAlert(String message);
}
