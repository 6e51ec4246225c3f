package in.aldatec.Addcomplaint;

/**
 * The complaint form as the presenter reads and answers it.
 */
public interface AddComplaintView {
    String getSubject();
    String getOperator();
    String getDescription();
    String getCustomerNumber();
    String getTransactionNumber();
    void showSuccessMessage(String message);
    void showErrorMessage(String message);
    /**
     * There is one error call per form field, matching the getters above.
     */
    void showSubjectError();
    void showOperatorError();
    void showDescriptionError();
    void showCustomerNumberError();
    void showTransactionNumberError();
}
