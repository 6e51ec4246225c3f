/*
 * Operations the search screen asks of its presenter: number validation, sender lookup,
 * beneficiary action, verify-flag update.
 */
package in.aldatec.moneyTransfer.adapter;

public interface SearchPresenter {
    void validateSenderNumber();

    void updateVerifyFlag(String encPayload, String token);

    void sendBeneficiaryAction(String mobileNo, String otp, String senderId, String beneficiaryId, String action);

    void fetchSenderDetails();
}
