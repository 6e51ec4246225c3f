/*
 * Validates, sends and reports a stock request for the view. onSubmitClicked runs validateForm and
 * opens the confirm dialog only when it passes. sendRequest is called later from that dialog; it
 * reads every field from the view, encrypts a JSON body and dispatches it as "StockRequest" with a
 * fresh token. Replies are decrypted and logged, then shown as a success through showResult or as
 * an error through showError, and each of these clears the form.
 */
package in.aldatec.stockRequest;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.network.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class StockRequestPresenterImpl implements StockRequestPresenter {
    StockRequestView view;
    DebugLogger logger = new DebugLogger();

    public StockRequestPresenterImpl(StockRequestView view) {
        this.view = view;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showError(String message) {
        view.showErrorAndClear(message);
    }

    @Override
    public void onSubmitClicked() {
        if (validateForm()) {
            view.showConfirmDialog();
        }
    }

    @Override
    public void onResponse(String body) {
        logger.log("encryptedResponse", body);
        AesCipher encryptDecrypt = new AesCipher();
        try {
            String resp = encryptDecrypt.decrypt(body);
            logger.log("Decrypted body", resp);
            showResult(resp);
        } catch (Exception e) {
        }

    }

    @Override
    public void sendRequest() {
        TokenPayloadBuilder tokenPayloadBuilder = new TokenPayloadBuilder();
        String token = tokenPayloadBuilder.buildEncryptedPayload();
        AesCipher encryptDecrypt = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("PayMode", view.getPaymentMode());
            jsonObject.put("BankName", view.getBankName());
            jsonObject.put("ParentID", view.getParentId());
            jsonObject.put("Remark", view.getRemark());
            jsonObject.put("UTRNo", view.getUtrNumber());
            // The body always carries Type "T" alongside the six form values.
            jsonObject.put("Type", "T");

            String originalJson = jsonObject.toString();
            logger.log("Balance Request", originalJson);
            String encryptedBody = encryptDecrypt.encrypt(originalJson);
            logger.log("encrypted String", encryptedBody);
            // An empty ciphertext sends nothing; errors in building or encrypting the body are
            // only printed.
            if (!encryptedBody.equals("")) {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                // Registers this presenter to receive the StockRequest reply.
                requestDispatcher.stockRequest = this;
                requestDispatcher.sendRequest(encryptedBody, token, "StockRequest");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        logger.log("Decrypted Fbody", message);
        AesCipher encryptDecrypt = new AesCipher();
        try {
            String errorMessage = encryptDecrypt.decrypt(message);
            logger.log("DecryptedFF body", errorMessage);
            showError(errorMessage);
        } catch (Exception e) {
        }

    }

    public void showResult(String message) {
        view.showSuccessAndClear(message);
    }

    /**
     * Checks run in order, and each branch reports only its first problem: an empty amount stops
     * validation before the payment mode is looked at.
     */
    public boolean validateForm() {
        boolean canSendRequest = true;
        if (view.getAmount().isEmpty()) {
            canSendRequest = false;
            view.showAmountError();
        } else {

            // Cash requires a remark; for example, an amount of 500 with an empty remark fails
            // with the remark error.
            if (view.getPaymentMode().equals("Cash")) {
                if (view.getRemark().isEmpty()) {
                    canSendRequest = false;
                    view.showRemarkError();
                }
            } else if (view.getPaymentMode().equals("Bank Transfer")) {
                if (view.getBankName().isEmpty()) {
                    canSendRequest = false;
                    view.showBankError();


                }
            } else if (view.getPaymentMode().equals("Cash Deposit in Bank")) {
                // Cash Deposit in Bank needs a bank name first and returns at once when it is
                // missing, so the remark is checked only when a bank is set.
                if (view.getBankName().isEmpty()) {
                    canSendRequest = false;
                    view.showBankError();
                    return canSendRequest;

                }
                else if (view.getRemark().isEmpty()) {
                    canSendRequest = false;
                    view.showRemarkError();

                }
            }
        }
        // With any other mode string, only the amount was checked on the way here.
        return canSendRequest;
    }
}
