package in.aldatec.freeUserRegistration;

/**
 * Dispatcher callbacks for the free user sign-up screen; success and failure replies both go to
 * handleResponse.
 */
public interface FreeUserRegistrationPresenter {
    void hideProgress();

    /**
     * The body is encrypted. It is decrypted and shown as is, whether the sign-up worked or not.
     */
    void handleResponse(String body);

    void showError(String message);

    /**
     * Sends the sign-up details as screen FreeUserRegistration.
     */
    void register(String firstName, String lastName, String gender, String mobileNo, String email, String pin,
                  String password);
}
