/*
 * Collects transfer and reversal details from a BalanceTransferView, checks them, and sends them
 * as AES-encrypted JSON through a RequestDispatcher. The order is submitTransfer or
 * submitReversal, which validate and open the view's confirm dialog, then confirmTransfer or
 * confirmReversal, which build, encrypt and send the request. Each send builds a fresh token
 * payload, sets this presenter as the dispatcher's balanceTransfer field, and shows the loader.
 * The response methods decrypt the body, hide the loader and pass the text or a parsed downline
 * list back to the view. fetchDownline and lookupMember use the same dispatcher path for the
 * "DownLineForDropDown" and "ViewUser" requests.
 */
package in.aldatec.balanceTransfer;

import android.util.Log;

import com.google.gson.Gson;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.UserInfo;
import in.aldatec.h.DebugLogger;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the balance transfer view.
 * Used for send/reverse balance operations.
 */
public class BalanceTransferPresenterImpl implements TransferPresenter {
    BalanceTransferView view;
    DebugLogger logger = new DebugLogger();
    /**
     * Stays null until submitTransfer or submitReversal parses the view's amount. Each submit
     * overwrites it.
     */
    Double amount = null;
    /**
     * Parsed from view.getBalance() on submit and compared against UserSession.balanceLimit.
     */
    Double openingBalance = null;

    public BalanceTransferPresenterImpl(BalanceTransferView view){
        this.view = view;
    }

    @Override
    public void confirmTransfer() {

        // The token payload is built apart from the request body and goes to sendRequest as the
        // second argument, next to the encrypted body.
        String encryptPayload = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aes = new AesCipher();


        JSONObject balTransObj = new JSONObject();
        try {
            // getSourceWallet is sent as the sender, and getMemberId as the receiver checked by
            // isReceiverAndAmountValid.
            balTransObj.put("SenderID",view.getSourceWallet());
            balTransObj.put("ReceiverID", view.getMemberId());
            balTransObj.put("Amount", view.getAmount());
            balTransObj.put("Type", view.getTransactionType());
            balTransObj.put("SenderOpeningBalance", view.getBalance());
            balTransObj.put("RechargePin","1234");
            balTransObj.put("RequestID","0");
            String balanceTransferString = balTransObj.toString();

            logger.log("Bal transfer request", balanceTransferString);
            String encryptBalTransfer = aes.encrypt(balanceTransferString);
            logger.log("encrypted String", encryptBalTransfer);

            // If encryption returns an empty string, nothing is sent, no loader appears and the
            // view gets no message. Exceptions in this block are only printed, so the user also
            // sees nothing when a put or the encryption throws.
            if(!encryptBalTransfer.equals("")){
                RequestDispatcher dispatcher = new RequestDispatcher();
                // Sets this presenter on the dispatcher before sendRequest, so the dispatcher
                // holds this object when the request goes out.
                dispatcher.balanceTransfer = this;
                dispatcher.sendRequest(encryptBalTransfer, encryptPayload, "BalanceTransfer");

                // Progress is shown after the request is handed off; hiding it is left to
                // hideLoader, which the response handlers call.
                showLoader();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String body) {
        view.showError(body);
    }

    @Override
    public void confirmReversal() {
        // With an empty member id, this shows the selection error and builds no request.
        // getMemberId must not return null, or equals throws a NullPointerException.
        if (view.getMemberId().equals("") || view.getMemberId().isEmpty()) {
            view.showMemberSelectionError();
        } else {


            String encryptPayload = new TokenPayloadBuilder().buildEncryptedPayload();
            AesCipher aes = new AesCipher();


            JSONObject balTransObj = new JSONObject();
            try {
                balTransObj.put("SenderID", view.getSourceWallet());
                balTransObj.put("ReceiverID", view.getMemberId());
                balTransObj.put("Amount", view.getAmount());
                balTransObj.put("Type", view.getTransactionType());
                balTransObj.put("SenderOpeningBalance",view.getBalance());
                balTransObj.put("RechargePin", "1234");
                // ParentID, taken from view.getReference(), is the only key this payload has
                // beyond the transfer payload. This request also goes to "BalanceReverse" instead
                // of "BalanceTransfer".
                balTransObj.put("ParentID", view.getReference());
                balTransObj.put("RequestID", "0");

                String balanceTransferString = balTransObj.toString();

                logger.log("Bal transfer request", balanceTransferString);
                String encryptBalTransfer = aes.encrypt(balanceTransferString);
                logger.log("encrypted String", encryptBalTransfer);

                if (!encryptBalTransfer.equals("")) {
                    RequestDispatcher dispatcher = new RequestDispatcher();
                    dispatcher.balanceTransfer = this;
                    dispatcher.sendRequest(encryptBalTransfer, encryptPayload, "BalanceReverse");

                    showLoader();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String body) {
        // The loader is hidden before decryption, so it is hidden even when decryption throws and
        // the exception is swallowed below.
        hideLoader();
        AesCipher aes = new AesCipher();
        try {
            String result = "";

            // result is still empty here, so this check always passes
            if (!result.equalsIgnoreCase("Unknown Error") && !result.contains("Data not available")) {
                result = aes.decrypt(body);
                Log.i("body", result);
                showError(result);
            } else {
                showError("Please select member from downline.");
            }

        } catch (Exception e) {
        }

    }


    @Override
    public void fetchDownline() {
        String encryptPayload = new TokenPayloadBuilder().buildEncryptedPayload();

        RequestDispatcher dispatcher = new RequestDispatcher();
        dispatcher.balanceTransfer = this;
        // This request has an empty body, needs only the token payload, and shows no loader.
        dispatcher.sendRequest("", encryptPayload, "DownLineForDropDown");

    }

    /**
     * Hides progress, then shows the decrypted reply to the view as a success message.
     */
    @Override
    public void onTransferResponse(String body) {
        // Hiding first keeps the loader from staying on screen when decrypt throws, because the
        // catch below does nothing.
        hideLoader();
        AesCipher aes = new AesCipher();
        try {

            String result = "";

            // result is still empty here, so the else branch is always taken
            if (result.equalsIgnoreCase("Unknown Error")) {
                showSuccess("Please select member from downline.");
            } else {
                // If decryption fails, the exception is swallowed and no success message appears.
                result = aes.decrypt(body);
                Log.i("body", result);
                showSuccess(result);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void lookupMember() {

        String encryptPayload = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();

        JSONObject filterRequestObj = new JSONObject();
        try {
            // The lookup body holds only the contact number. For example, the view's "9876543210"
            // becomes {"MobileNumber":"9876543210"} before encryption.
            filterRequestObj.put("MobileNumber", view.getContactNo());
            String encryptLookupMember = aesCipher.encrypt(filterRequestObj.toString());
            logger.log("encrypted String", encryptLookupMember);

            if(!encryptLookupMember.equals("")){
                RequestDispatcher dispatcher = new RequestDispatcher();
                dispatcher.balanceTransfer = this;
                dispatcher.sendRequest(encryptLookupMember, encryptPayload, "ViewUser");
                showLoader();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMemberListResponse(String body) {
        String result = "";
        AesCipher aes = new AesCipher();

        Gson gson = new Gson();
        ArrayList<UserInfo> userInfoList = null;

        try {
            result = aes.decrypt(body);
            Log.i("Downline :", result);
            // The anonymous TypeToken subclass keeps the generic ArrayList<UserInfo> type that
            // erasure would drop, so Gson builds UserInfo elements rather than maps.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<UserInfo>>() {
            }.getType();
            userInfoList = gson.fromJson(result, listType);

            // Gson returns null for an empty input string. In that case, and when decryption or
            // parsing throws, the view's suggestions stay unchanged.
            if (userInfoList != null) {
                view.showDownlineSuggestions(userInfoList);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    public void showSuccess(String body){
        view.showSuccess(body);
    }


    @Override
    public void submitTransfer() {

        if (isReceiverAndAmountValid()) {
            // The check above lets only a numeric amount through; getBalance must be numeric text
            // too, or parseDouble throws NumberFormatException out of this method.
            amount = Double.parseDouble(view.getAmount());
            openingBalance = Double.parseDouble(view.getBalance());

            // A balance of 500 with a limit of 1000 opens the confirm dialog. A balance of 1500
            // shows Messages.insufficientBalance instead.
            if(openingBalance > UserSession.balanceLimit){
                showError( Messages.insufficientBalance);
            }
            else{
                view.showConfirmDialog();
            }
        }
    }

    @Override
    public void submitReversal() {

        if(isSenderAndAmountValid())
        {
            // Parsing follows isSenderAndAmountValid, which checks the amount's format. A
            // non-numeric getBalance still throws NumberFormatException here.
            amount = Double.parseDouble(view.getAmount());
            openingBalance = Double.parseDouble(view.getBalance());
            if(openingBalance > UserSession.balanceLimit){
                showError( Messages.insufficientBalance);
            }
            else {
                view.showConfirmDialog();
            }

        }

    }

    public void showLoader(){
        view.showLoader();
    }

    /**
     * Used by submitReversal. It checks the source wallet where isReceiverAndAmountValid checks
     * the member id, and it applies the same amount check.
     */
    public boolean isSenderAndAmountValid(){
        boolean isValid = false;
        if (view.getSourceWallet().equals("") || view.getSourceWallet().isEmpty()) {
            view.showMemberSelectionError();
        } else {
            // The pattern accepts "12", "12.", "12.50" and ".5". It rejects "", "-3", "1,000" and
            // "1.2.3", because matches needs the whole string to fit one alternative.
            if (!view.getAmount().matches("\\d+\\.?\\d*|\\.\\d+")) {
                view.showAmountError();
            }
            else{
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Returns true only when the receiver id is non-empty and the amount is a number; an empty or
     * non-numeric amount shows the amount error.
     */
    public boolean isReceiverAndAmountValid(){
        boolean isValid = false;
        if (view.getMemberId().equals("") || view.getMemberId().isEmpty()) {
            view.showMemberSelectionError();
        } else {
            if (!view.getAmount().matches("\\d+\\.?\\d*|\\.\\d+")) {
                view.showAmountError();
            }
            else{
                isValid = true;
            }
        }

        return isValid;
    }
}
