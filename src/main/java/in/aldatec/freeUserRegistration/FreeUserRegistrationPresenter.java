package in.aldatec.freeUserRegistration;

/**
 * Dispatcher callbacks for the free user sign-up screen; success and failure replies both go to
 * handleResponse.
 */
public interface FreeUserRegistrationPresenter {
    void hideProgress();

    void handleResponse(String body);

    void showError(String message);
}
