/*
 * Entry points for the login screen's actions and for handling the raw server replies to login,
 * OTP login and password-reset requests.
 */
package in.aldatec.login;

public interface LoginPresenter {
    void login();
    void handleError(String error);
    void onForgotPasswordClicked();

    void handleLoginResponse(String response);

    void hideProgress();

    void handleFailureResponse(String response);

    void sendForgotPasswordRequest();


    void handleResetPasswordFailure(String response);

    void handleResetPasswordResponse(String response);

    void loginWithOtp(String otp);
}
