/*
 * Lets SearchNumberPresenter read the sender number and push back results, errors and screen
 * changes, so the presenter never touches the screen's widgets directly.
 */
package in.aldatec.moneyTransfer.adapter;

import in.aldatec.moneyTransfer.data.model.Beneficiary;

import java.util.ArrayList;

/**
 * The sender search screen as SearchNumberPresenter reads and answers it.
 */
public interface SearchView {
    String getSenderNumber();
    void showError(String message);
    void showBeneficiaries(ArrayList<Beneficiary> list);
    void showSenderNumberError();
    void searchSender();
    void openAddSenderScreen();
    void openAddBeneficiaryScreen();
    void onBeneficiaryDeleted();
    void onAccountVerified();
}
