/*
 * The contract the presenter uses to read transfer form values from the screen and to hand back
 * IFSC lookup and transfer results.
 */
package in.aldatec.moneyTransfer.transfer;

public interface TransferView {
    String getTransferType();

    void showTransferFailure(String message);

    String getAmount();

    void showTransferSuccess(String message);

    String getAccountNo();

    void setIfscFound(String s);

    String getSenderNumber();

    String getBeneficiaryId();

    String getBeneficiaryName();

    String getBankName();

    String getIfsc();
}
