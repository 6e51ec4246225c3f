/*
 * Lists events from the electricity view together with reply callbacks carrying encrypted server
 * text, which the implementation decrypts before passing on.
 */
package in.aldatec.recharge.electricity;

public interface ElectricityPresenter {
    void showMessage(String error);

    void hideLoader();

    void onPaySuccess(String sbillPayResponse);

    void onViewClicked();

    void onPayFailure(String response);

    void onPayClicked();

    void onBillDetailsResponse(String response);

    void onBillDetailsFailure(String response);
}
