package in.aldatec.changePassword;

/**
 * Dispatcher callbacks for the password and PIN change screens.
 */
public interface ChangePasswordPresenter {
    void hideProgress();

    /**
     * The body arrives encrypted. The implementation decrypts it before showing it, and shows a
     * generic error if decryption fails.
     */
    void onChangePasswordResponse(String body);

    void onChangePasswordFailure(String body);

    void showError(String message);

    /**
     * Checks the old, new and confirm values and sends the change when they are good.
     */
    void requestChange();
}
