package in.aldatec.changeMobileNumber;

/**
 * Presenter interface for {@see ChangeMobileNumberActivity}
 */
public interface ChangeMobileNumberPresenter {
    /**
     * Called when mobile number needs to be changed by user.
     */
    void requestChange();

    /**
     * Shows an error message.
     * @param message - The error message to show.
     */
    void reportError(String message);

    /**
     * A callback method which receives success response from server.
     * @param body - Server response.
     */
    void onChangeResponse(String body);

    /**
     * Sends change request.
     */
    void sendChangeRequest();

    /**
     * Called when error has been received from server.
     * @param body - The response string.
     */
    void onChangeFailure(String body);

    /**
     * Hides UI progress bar.
     */
    void finishChange();
}
