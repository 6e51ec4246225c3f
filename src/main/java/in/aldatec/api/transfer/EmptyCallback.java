/*
 * Declares no methods, so implementing it adds no obligations.
 */
package in.aldatec.api.transfer;

public interface EmptyCallback {

}
