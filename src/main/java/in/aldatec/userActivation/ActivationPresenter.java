package in.aldatec.userActivation;

/**
 * Dispatcher callbacks for the user activation screen; success and failure replies both go to
 * handleResponse.
 */
public interface ActivationPresenter {
    void hideProgress();

    void handleResponse(String body);

    void showError(String message);
}
