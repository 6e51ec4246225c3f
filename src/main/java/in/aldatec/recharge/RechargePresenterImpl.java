/*
 * Checks the recharge form, sends encrypted requests with a token through the dispatcher,
 * registering itself as its rechargeScreen, and decrypts each kind of reply for the view. Sending
 * starts with onRechargeClicked, which validates and then asks the view to proceed. The operator
 * list, last transactions and recharge result arrive through separate callbacks. Most failures are
 * only printed, and the view is left unchanged.
 */
package in.aldatec.recharge;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenterImpl implements RechargePresenter {


    RechargeView view;
    DebugLogger logger = new DebugLogger();
    /**
     * Holds the last parsed amount. The request itself sends the raw text from the view, not this
     * value.
     */
    Double amount;
    Double lastAmount = null;

    public RechargePresenterImpl(RechargeView view) {
        this.view = view;
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onRechargeClicked() {
        if (validateInputs()) {
            // validateInputs only checks for emptiness, so text that is not a number is reported
            // here as an invalid amount.
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                showMessage(Messages.INVALID_AMOUNT);
                return;
            }
            // Accepts amounts in the range above zero up to and including UserSession.maxAmount.
            // With a maximum of 1000, "1000" passes, while "0", "-5" and "1000.5" all show the
            // invalid amount message.
            if (amount > UserSession.maxAmount || amount <= 0) {
                showMessage(Messages.INVALID_AMOUNT);
            } else {
                view.proceedRecharge();
            }
        }
    }

    @Override
    public void onRechargeResponse(String responseBody) {
        AesCipher aesCipher = new AesCipher();
        String decryptedBody;
        try {
            // A reply that fails to decrypt is only printed, so the view gets no result.
            decryptedBody = aesCipher.decrypt(responseBody);
            logger.log("decryptRechargeResponse", decryptedBody);
            view.showRechargeResult(decryptedBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendRechargeRequest() {
        String token = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        String encryptedString;
        String body = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OperatorId", view.getOperatorId());
            // Amount goes out as the typed string. DeviceId comes from the session, not the view.
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("ConsumerNo", view.getConsumerNo());
            jsonObject.put("ServiceID", view.getServiceId());
            jsonObject.put("DeviceId", UserSession.deviceId);
            jsonObject.put("RechargePin", "1234");
            body = jsonObject.toString();
            encryptedString = aesCipher.encrypt(body);
            logger.log("encrypted String", encryptedString);
            logger.log("Recharge Request", body);
            RequestDispatcher dispatcher = new RequestDispatcher();
            dispatcher.rechargeScreen = this;
            dispatcher.sendRequest(encryptedString, token, "Recharge");
            // The loader appears after the request is handed to the dispatcher.
            showLoader();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperatorResponse(String responseBody) {
        logger.log("OperatorResponse", responseBody);
        AesCipher aesCipher = new AesCipher();
        String decryptedBody;
        try {
            decryptedBody = aesCipher.decrypt(responseBody);
            Log.i("Decrypted body", decryptedBody);
            Gson gson = new Gson();
            // The element type is Object, so Gson produces its generic forms: maps for JSON
            // objects, and strings or doubles for plain values.
            ArrayList<Object> operatorArrayList = gson.fromJson(decryptedBody, new TypeToken<ArrayList<Object>>() {
            }.getType());
            view.showOperators(operatorArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader() {
        view.showLoader();
    }

    @Override
    public void onLastTransactionResponse(String body) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            body = aesCipher.decrypt(body);
            ArrayList<SearchResult> transactionArrayList = gson.fromJson(body, new TypeToken<ArrayList<SearchResult>>() {
            }.getType());
            // A null list, as Gson returns for an empty body, leaves the view unchanged. Any
            // decryption or parse failure is dropped silently.
            if (transactionArrayList != null) {
                view.showLastTransactions(transactionArrayList);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLastTransactionFailure(String body) {
        AesCipher aesCipher = new AesCipher();
        try {
            // The failure reply is itself encrypted. It is shown only if it decrypts.
            body = aesCipher.decrypt(body);
            showMessage(body);
        } catch (Exception e) {
        }
    }

    /**
     * The consumer number is checked before the amount, so only the first empty field reports an
     * error. Whitespace counts as filled.
     */
    public boolean validateInputs() {
        boolean isValid = false;
        if (view.getConsumerNo().isEmpty()) {
            view.showConsumerNoError();
        } else if (view.getAmount().isEmpty()) {
            view.showAmountError();
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void requestLastTransaction() {
        String token = new TokenPayloadBuilder().buildEncryptedPayload();
        RequestDispatcher dispatcher = new RequestDispatcher();
        dispatcher.rechargeScreen = this;
        // Sends an empty body with only the token, so the server works from the token alone.
        dispatcher.sendRequest("", token, "LastTransactionInRecharge");
    }

    // The reply comes back to onOperatorResponse, which hands the list to the view.
    public void requestOperators() {
        RequestDispatcher dispatcher = new RequestDispatcher();
        dispatcher.rechargeScreen = this;
        dispatcher.sendRequest("", new TokenPayloadBuilder().buildEncryptedPayload(), "Operator");
    }
}
