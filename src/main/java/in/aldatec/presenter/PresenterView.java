package in.aldatec.presenter;

import in.aldatec.c.BalanceCheckListener;

/**
 * A screen hosting the options menu; it receives the balance that the menu's balance check asks
 * for.
 */
public interface PresenterView extends BalanceCheckListener {
}
