/*
 * Receives verifyOtp results: success body, failure body, or error text.
 */
package in.aldatec.api.transfer;

public interface BeneficiaryListener {

    public void onVerifyOtpResponse(String value);
    public void onVerifyOtpFailure(String value);
    public void onError(String value);

}
