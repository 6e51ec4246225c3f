package in.aldatec.presenter;

/**
 * The options menu's balance check.
 */
public interface Presenter {
    /**
     * Begins the balance check. The result goes to the PresenterView.
     */
    void start();
}
