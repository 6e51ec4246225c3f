/*
 * Every form value reaches the presenter as a String through a getter. Every outcome comes back
 * through one callback: a plain or error message, a field error, a downline suggestion list, a
 * confirm prompt or a loader toggle.
 */
package in.aldatec.balanceTransfer;

import in.aldatec.model.UserInfo;

import java.util.ArrayList;

/**
 * The transfer, reversal and wallet screens as BalanceTransferPresenterImpl reads and answers
 * them.
 */
public interface BalanceTransferView {
    String getSourceWallet();
    String getMemberId();
    String getAmount();
    String getTransactionType();
    String getBalance();
    String getReference();
    String getContactNo();
    void showError(String message);
    void showSuccess(String message);
    void showDownlineSuggestions(ArrayList<UserInfo> downLineList);
    void showMemberSelectionError();
    void showAmountError();
    void showConfirmDialog();
    void showLoader();
    void hideLoader();
}
