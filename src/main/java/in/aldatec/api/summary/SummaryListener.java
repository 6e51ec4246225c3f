/*
 * Receives SummaryFetcher results: success body, failure text, or a 404.
 */
package in.aldatec.api.summary;

public interface SummaryListener {

    void onSuccess(String response);

    void onFailure(String value);

    void onNotFound();
}
