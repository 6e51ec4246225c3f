package in.aldatec.api.transfer;

/**
 * Used by BeneficiaryRegistrar: onRegistrationResponse gets the body, onFailure the failure body,
 * onError a status or network message.
 */
public interface ResultListener {

    public void onRegistrationResponse(String value);
    public void onFailure(String value);
    public void onError(String value);

}
