/*
 * Declares what the presenter needs from the screen: string getters for the input fields, and
 * callbacks for results, per-field errors and OTP confirmation. The presenter reads these values
 * anew on each request.
 */
package in.aldatec.moneyTransfer.addBeneficiary;

import in.aldatec.model.BankDetails;
import in.aldatec.moneyTransfer.data.model.AddBeneficiaryResponse;
import in.aldatec.moneyTransfer.data.model.BankBranch;

import java.util.ArrayList;

public interface AddBeneficiaryView {
    void showAddSuccess(AddBeneficiaryResponse response);

    void showError(String error);

    void showBankNames(ArrayList<BankDetails> bankDetails);

    void showBankDetails(ArrayList<BankBranch> bankDetails);

    String getBeneficiaryName();

    String getMobileNumber();

    String getAccountNumber();

    String getIfscCode();

    String getBankName();

    String getSenderName();

    void showBeneficiaryNameError();

    void showAccountNumberError();

    /**
     * Called by the presenter only after the required fields passed its checks.
     */
    void onFieldsValid();

    void showSenderNameError();

    void showOtpVerified();
}
