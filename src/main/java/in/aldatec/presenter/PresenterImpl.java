package in.aldatec.presenter;

import in.aldatec.c.BalanceCheckPresenter;

/**
 * Asks the server for the balance and hands the reply to the view.
 */
public class PresenterImpl implements Presenter {
    PresenterView view;

    public PresenterImpl(PresenterView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Each call builds a new BalanceCheckPresenter, so repeated taps each send their own
        // request.
        new BalanceCheckPresenter(view).requestBalance();
    }
}
