package in.aldatec.userActivation;

/**
 * View for {@see ActivationPresenterImpl}.
 */
public interface ActivationView {
    /**
     * Shows the server's reply text, success and failure alike.
     */
    void showMessage(String message);

    void showProgress();

    void hideProgress();
}
