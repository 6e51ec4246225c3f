/*
 * Callbacks through which the complaint form submits and learns the request's outcome.
 */
package in.aldatec.Addcomplaint;

public interface AddComplaintPresenter {
    void submitComplaint();
    void onMessageReceived(String message);
    void onComplaintSuccess(String message);
    void onComplaintError(String message);
    void onRequestFinished();
}
