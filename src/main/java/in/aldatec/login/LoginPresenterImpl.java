/*
 * Builds the login, OTP-login and forgot-password requests as JSON, encrypts them with AesCipher
 * and hands them to a new RequestDispatcher with this presenter set as loginScreen; the handle
 * methods decrypt the returned text and drive the LoginView. A login reply is sorted by its
 * content: the OTP notice opens the OTP dialog, "Invalid User" becomes an error, and anything else
 * is parsed as a list of LoginResponse. A decryption or parsing failure ends in
 * Messages.genericError. The device id comes from UserSession.deviceId, so ImeiFetcher must fill
 * it first or no id is sent.
 */
package in.aldatec.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.crypto.AesCipher;
import in.aldatec.model.LoginResponse;
import in.aldatec.h.DebugLogger;
import in.aldatec.network.RequestDispatcher;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {

    String username, password;
    LoginView view;
    DebugLogger logger = new DebugLogger();

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    /**
     * Username is checked before password, so only the first empty field gets an error; the view
     * is read again when the request is built.
     */
    @Override
    public void login() {
        username = view.getUsername();
        password = view.getPassword();
        if (username.isEmpty()) {
            view.showUsernameError();
        } else if (password.isEmpty()) {
            view.showPasswordError();
        } else {
            sendLoginRequest(view.getUsername(), view.getPassword(), UserSession.deviceId, view.getUserType());

        }
    }

    @Override
    public void handleError(String error) {
        hideProgress();
        view.showLoginError(error);
    }

    public void handleSuccess(ArrayList<LoginResponse> response) {
        view.onLoginSuccess(response);
    }

    /**
     * Returns true once the encrypted request is handed over and the progress dialog is shown; a
     * JSON or encryption failure, or an empty ciphertext, returns false with only a stack trace.
     * The device id travels under the key "IpAddress"; login() does not use the return value.
     */
    public boolean sendLoginRequest(String UserName, String Password, String IpAddress, String UserType) {
        AesCipher aes = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", UserName);
            jsonObject.put("Password", Password);
            jsonObject.put("IpAddress", IpAddress);
            jsonObject.put("UserType", UserType);
            String requestData = aes.encrypt(jsonObject.toString());
            logger.log("encrypted String", requestData);
            if (requestData != null && !requestData.equals("")) {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.loginScreen = this;
                requestDispatcher.sendRequest(requestData, "", "Login");
                showLoadingIndicator();
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onForgotPasswordClicked() {
        if(view.getMobileNo().isEmpty()){
            view.showMobileError();
        }else {
            view.showResetPasswordDialog();
        }
    }

    /**
     * The progress dialog is hidden only on the error paths here; the success path leaves it to
     * the next screen, and the OTP path keeps it behind the OTP dialog.
     */
    @Override
    public void handleLoginResponse(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String responseDe = cipher.decrypt(response);
            // A substring match, so the notice can be anywhere in the text; "Invalid User" below
            // must instead match the whole text, ignoring case.
            if(responseDe.contains("OTP sent on your contact number")){
                showOtpDialog();
            }else if (responseDe.equalsIgnoreCase("Invalid User")){

                handleError(responseDe);
            }else {
                Gson gson = new Gson();
                logger.log("DecryptedS body", responseDe);
                Type type = new TypeToken<ArrayList<LoginResponse>>() {
                }.getType();
                ArrayList<LoginResponse> arrayList = gson.fromJson(responseDe, type);
                handleSuccess(arrayList);

            }
        }catch (Exception ex){
            handleError(Messages.genericError);
        }


    }

    private void showOtpDialog() {
        view.showOtpDialog();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * The decrypted text is parsed as a BodyResponse and its body shown as the error.
     */
    @Override
    public void handleFailureResponse(String response) {
        AesCipher cipher = new AesCipher();
        try {
            Gson gson = new Gson();
            String responseDe = cipher.decrypt(response);
            logger.log("DecryptedF body", responseDe);
            Type type = new TypeToken<BodyResponse>() {
            }.getType();
            BodyResponse bodyResponse = gson.fromJson(responseDe, type);
            if (responseDe != null) {

                // If the JSON has no "body" field, getBody gives null, showLoginError throws on
                // null.equals, and the catch below shows the generic error instead.
                view.showLoginError(bodyResponse.getBody());
            } else if (responseDe.equalsIgnoreCase("Invalid User")) {
                handleError(responseDe);
            } else {
                handleError(responseDe);
            }
        }catch (Exception ex){
            handleError(Messages.genericError);
        }


    }

    /**
     * Only MobileNo is sent; failures here are printed to the stack trace and nothing is shown to
     * the user.
     */
    @Override
    public void sendForgotPasswordRequest() {

        AesCipher aes = new AesCipher();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("MobileNo", view.getMobileNo());
            String requestData = aes.encrypt(jsonObject.toString());
            logger.log("encrypted String", requestData);
            if (requestData != null && !requestData.equals("")) {
                RequestDispatcher requestDispatcher = new RequestDispatcher();
                requestDispatcher.loginScreen = this;
                requestDispatcher.sendRequest(requestData, "", "ForgotPassword");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * The decrypted reply is used as the error text itself, and handleError hides the progress
     * dialog before showing it.
     */
    @Override
    public void handleResetPasswordFailure(String response) {
        logger.log("Login FDetails", response);
        AesCipher aes = new AesCipher();
        try {
            String requestData = aes.decrypt(response);
            logger.log("Login FDetails",requestData);
            handleError(requestData);
        } catch (Exception e) {
            handleError(Messages.genericError);
        }
    }

    public void showLoadingIndicator() {
        view.showProgress();
    }

    /**
     * The progress dialog is hidden before decrypting, so it closes on success and on failure; the
     * decrypted text is shown as a plain message.
     */
    @Override
    public void handleResetPasswordResponse(String response) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {
            String responseDe = cipher.decrypt(response);
            logger.log("forgotPasswordResponseDe", responseDe);
            showMessage(responseDe);
        }catch (Exception ex){
            handleError(Messages.genericError);
        }


    }

    /**
     * An empty code shows an error and sends nothing; otherwise username and password are read
     * again from the screen and sent with the device id and the code, without UserType.
     */
    @Override
    public void loginWithOtp(String otp) {
        if(otp.isEmpty()){
            view.showOtpEmptyError();
        }else {
            AesCipher aes = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("UserName", view.getUsername());
                jsonObject.put("Password", view.getPassword());
                jsonObject.put("IpAddress", UserSession.deviceId);
                jsonObject.put("OTP", otp);
                String requestData = aes.encrypt(jsonObject.toString());
                logger.log("encrypted String", requestData);
                if (requestData != null && !requestData.equals("")) {
                    RequestDispatcher requestDispatcher = new RequestDispatcher();
                    requestDispatcher.loginScreen = this;
                    requestDispatcher.sendRequest(requestData, "", "LoginWithOTP");
                    showLoadingIndicator();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showMessage(String message){
        view.showMessage(message);
    }


}
