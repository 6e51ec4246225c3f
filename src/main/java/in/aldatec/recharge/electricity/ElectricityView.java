/*
 * Lets the electricity bill presenter read every form value as text, with the operator choice as a
 * boxed position, and send back bill details, messages, field errors and loader state.
 */
package in.aldatec.recharge.electricity;

/**
 * The electricity bill screen as the presenter reads and answers it.
 */
public interface ElectricityView {
    Integer getOperatorPosition();
    String getOperatorId();
    String getConsumerNumber();
    String getServiceId();
    String getDeviceId();
    String getRechargePin();
    String getConsumerName();
    String getBillingUnit();
    String getProcessingCycle();
    String getAmount();
    void showBillDetails(ElectricityBillResponse bill);
    void showMessage(String message);
    void onPaySuccess(String message);
    void showLoader();
    void hideLoader();
    void showOperatorError();
    void showConsumerNumberError();
    void showAmountError();
}
