/*
 * Receives fetchBanks and fetchBankByIfsc results, plus error text from either.
 */
package in.aldatec.api.transfer;

public interface TransferListener {

    void onSuccess(String body);
    void onBranchDetails(String body);
    void onBranchDetailsFailure(String body);
    void onError(String value);
}
