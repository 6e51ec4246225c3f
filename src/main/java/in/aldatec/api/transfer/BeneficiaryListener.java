package in.aldatec.api.transfer;

/**
 * Receives OTP verification outcomes.
 */
public interface BeneficiaryListener {

    public void onSuccess2(String value);
    public void onFailure2(String value);
    public void onError(String value);

}
