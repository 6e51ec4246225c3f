package in.aldatec.c;

import in.aldatec.model.Balance;

import java.util.ArrayList;

/**
 * Listen for balance load operation.
 */
public interface BalanceCheckListener {
    /**
     * Called when balance has been loaded.
     * @param balanceList - The list of balances and related info.
     */
    void onBalancesLoaded(ArrayList<Balance> balanceList);
}
