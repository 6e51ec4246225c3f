package in.aldatec.changePassword;

/**
 * View for {@see ChangePasswordPresenter}: the password or PIN change screen.
 */
public interface ChangePasswordView {
    /**
     * The activity returns trimmed field text for these three getters.
     */
    String getOldPassword();

    String getNewPassword();

    String getConfirmPassword();

    void showErrorMessage(String message);

    void showSuccessMessage(String message);

    void showProgress();

    void hideProgress();
}
