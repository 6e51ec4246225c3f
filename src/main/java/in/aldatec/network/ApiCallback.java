/*
 * Two callbacks: one receives a response message string, the other an error string.
 */
package in.aldatec.network;

public interface ApiCallback {
    void onIfscResponse(String message);
    void onIfscError(String error);
}
