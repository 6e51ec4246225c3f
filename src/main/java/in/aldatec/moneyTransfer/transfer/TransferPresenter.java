/*
 * Actions the transfer screen asks of its presenter: sending the transfer and looking up an IFSC
 * code.
 */
package in.aldatec.moneyTransfer.transfer;

public interface TransferPresenter {
    void submitTransfer();
    void fetchIfscDetails(String ifsc);
}
