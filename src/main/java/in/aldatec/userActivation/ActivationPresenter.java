package in.aldatec.userActivation;

/**
 * The user activation screen's request and the dispatcher's callbacks; success and failure replies
 * both go to handleResponse.
 */
public interface ActivationPresenter {
    /**
     * services is a comma-separated list of ticked labels and may be empty.
     */
    void activate(String name, String proprietorName, String mobileNo, String address, String marsId,
                  String services);

    void hideProgress();

    void handleResponse(String body);

    void showError(String message);
}
