/*
 * Screen operations LoginPresenterImpl calls to read input and to show results; LoginActivity
 * implements them, and getMobileNo reads the field of the forgot-password dialog.
 */
package in.aldatec.login;

import in.aldatec.model.LoginResponse;

import java.util.ArrayList;

public interface LoginView {
    void showLoginError(String error);

    void onLoginSuccess(ArrayList<LoginResponse> response);

    String getPassword();

    void showMessage(String message);

    void showUsernameError();

    String getUsername();

    void showPasswordError();

    void showProgress();

    void hideProgress();

    String getMobileNo();

    String getUserType();

    void showMobileError();

    void showResetPasswordDialog();

    void showOtpDialog();

    void showOtpEmptyError();
}
