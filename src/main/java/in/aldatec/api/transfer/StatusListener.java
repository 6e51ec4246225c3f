/*
 * Receives transfer results: success body, failure body, or error text.
 */
package in.aldatec.api.transfer;

public interface StatusListener {

    public void onSuccess(String value);
    public void onFailure(String value);
    public void onError(String value);

}
