package in.aldatec.api.transfer;

/**
 * Used by BeneficiaryRegistrar: onSuccess3 gets the body, onFailure the failure body, onError a
 * status or network message.
 */
public interface ResultListener {

    public void onSuccess3(String value);
    public void onFailure(String value);
    public void onError(String value);

}
