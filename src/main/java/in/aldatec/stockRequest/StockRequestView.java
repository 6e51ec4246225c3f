/*
 * What the stock-request presenter needs from the screen: form values, selected mode, bank and
 * parent, field errors, progress, confirmation and the outcome.
 */
package in.aldatec.stockRequest;

public interface StockRequestView {

    void hideProgress();

    void showErrorAndClear(String message);

    String getAmount();

    void showSuccessAndClear(String message);

    String getUtrNumber();

    String getRemark();

    String getBankName();

    void showAmountError();

    void showRemarkError();

    void showBankError();

    String getParentId();

    String getPaymentMode();

    void showConfirmDialog();
}
