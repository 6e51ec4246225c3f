package in.aldatec.changeMobileNumber;

/**
 * View for {@see ChangeMobileNumberPresenter}.
 */
public interface ChangeMobileNumberView {
    /**
     * Shows error message on alert dialog.
     * @param message - The message to display.
     */
    void showErrorMessage(String message);

    /**
     * Shows success message on message dialog.
     * @param message - The message to display.
     */
    void showSuccessMessage(String message);

    /**
     * Shows the confirm dialog for the mobile number change.
     */
    void showConfirmDialog();

    /**
     * Shows error if old mobile is blank.
     */
    void showOldMobileRequired();

    /**
     * Returns old mobile
     * @return old mobile as String
     */
    String getOldMobile();

    /**
     * Returns new mobile
     * @return String - new mobile
     */
    String getNewMobile();

    /**
     * Returns confirm mobile
     * @return String - confirm mobile
     */
    String getConfirmMobile();

    /**
     * Shows progressbar.
     */
    void showProgress();

    /**
     * Hides progressbar.
     */
    void hideProgress();

    /**
     * Shows error message on alert dialog if new mobile is empty.
     */
    void showNewMobileRequired();

    /**
     * Shows error message on alert dialog if confirm mobile is empty.
     */
    void showConfirmMobileRequired();
}
