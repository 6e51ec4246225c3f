package in.aldatec.api.transfer;

/**
 * Used for bank lists and IFSC lookups in MoneyTransferService.
 */
public interface TransferListener {

    void onSuccess(String body);
    void onRegistered(String body);
    void onRejected(String body);
    void onError(String value);
}
