package in.aldatec.balanceTransfer;

/**
 * Shared by the transfer, reversal and wallet screens; each screen calls only the methods its flow
 * needs.
 */
public interface TransferPresenter {
    void selectDownline(String msg);
    void filterDownline(String msg);
    void validateAmount(String amount);
    void lookupMember();
    void confirmTransfer();
    void fetchDownline();
    void confirmReversal();
    void submitTransfer();
    void submitReversal();
    void lookupMemberById(String referenceCode);
    void clearForm();

}
