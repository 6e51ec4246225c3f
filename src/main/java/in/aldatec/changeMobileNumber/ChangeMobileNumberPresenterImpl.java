package in.aldatec.changeMobileNumber;

import android.util.Log;

import com.google.gson.Gson;

import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter class for change mobile number.
 */
public class ChangeMobileNumberPresenterImpl implements ChangeMobileNumberPresenter {
    ChangeMobileNumberView view;
    DebugLogger logger = new DebugLogger();

    /**
     * Public constructor which accepts {@see ChangeMobileNumberView} as parameter.
     * @param view - The view which uses this presenter to change mobile number.
     */
    public ChangeMobileNumberPresenterImpl(ChangeMobileNumberView view) {
        this.view = view;
    }

    /**
     * Validates the input from user and shows the
     * confirm dialog if validation is success.
     */
    @Override
    public void requestChange() {
        if (this.validateInput())
            view.showConfirmDialog();
    }

    /**
     * Displays error message in alert dialog.
     * @param message - The error message to display.
     */
    @Override
    public void reportError(String message) {
        view.showErrorMessage(message);
    }

    /**
     * Called when success response has been obtained from server.
     * @param body - The response string.
     */
    @Override
    public void onChangeResponse(String body) {
        // The decrypted text is shown as the success message exactly as it arrives.
        AesCipher aes = new AesCipher();
        Gson gson = new Gson();
        String response = "";

        try {
            response = aes.decrypt(body);
            Log.i("body", response);

            UserSession.mobileNumber = view.getNewMobile();
            view.showSuccessMessage(response);

        } catch (Exception e) {
            // If decrypting fails, response is still empty, so the error dialog shows an empty
            // message.
            view.showErrorMessage(response);
        }
    }

    /**
     * Stops at the first failing rule in order: old, new, confirm, then a match check. Only one
     * message is shown each time.
     */
    public boolean validateInput() {
        boolean isValid = false;

        if (view.getOldMobile().isEmpty()) {
            logger.log("old no", view.getOldMobile());
            view.showOldMobileRequired();
        } else if (view.getNewMobile().isEmpty()) {
            view.showNewMobileRequired();
        } else if (view.getConfirmMobile().isEmpty()) {
            view.showConfirmMobileRequired();
        } else if(!view.getConfirmMobile().equals(view.getNewMobile())){
            view.showErrorMessage("New Mobile No And Confirm Mobile No Should be Same");
        }
        else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Sends change mobile number request to server
     * along with the encrypted payload.
     */
    @Override
    public void sendChangeRequest() {
        String encryptPayload = new TokenPayloadBuilder().buildEncryptedPayload();
        AesCipher aes = new AesCipher();
        JSONObject changeNumberObj = new JSONObject();
        try{
            // Only the new number is sent; the old one is not part of the body.
            changeNumberObj.put("MobileNo", view.getNewMobile());

            String changeNumberJson = changeNumberObj.toString();
            String encryptChangeNumberString = aes.encrypt(changeNumberJson);
            logger.log("encrypted String", encryptChangeNumberString);

            RequestDispatcher dispatcher = new RequestDispatcher();
            dispatcher.changeMobileNumber = this;
            dispatcher.sendRequest(encryptChangeNumberString, encryptPayload, "ChangeMobileNo");

            // Unlike the balance presenter, progress is shown even when encryption returns an
            // empty string.
            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onChangeFailure(String body) {
        AesCipher aes = new AesCipher();
        String result = "";
        try {
            // The error dialog is shown before logging; on a decrypt failure an empty message is
            // shown.
            result = aes.decrypt(body);
            view.showErrorMessage(result);
            logger.log("ChangePasswordFailureResponse", result.toString());
        } catch (Exception ex) {
            view.showErrorMessage(result);
        }
    }

    public void showProgress(){
        view.showProgress();
    }

    /**
     * Hides progress from UI
     */
    @Override
    public void finishChange(){
        view.hideProgress();
    }
}
