/*
 * Declares the operations the add-beneficiary screen asks of its presenter: field checks, OTP
 * verification, IFSC lookup, bank list, and registering a sender or beneficiary.
 */
package in.aldatec.moneyTransfer.addBeneficiary;

public interface AddBeneficiaryActions {

    void checkFieldsAndAdd();

    void handleOtpEvent(String eventType, String mobile, String otp);

    void requestOtpVerification(String mobile, String otp, String senderId, String beneficiaryId, String actionType);

    void checkSenderAndFields();

    void fetchBankDetails();

    void registerBeneficiary();

    void registerSender();

    void fetchBankNames();
}
