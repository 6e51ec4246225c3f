/*
 * Contract the recharge screen implements: the presenter reads the consumer number, amount,
 * operator and service from it, and pushes loaders, errors, operators, last transactions and
 * results back.
 */
package in.aldatec.recharge;

import in.aldatec.report.searchMobile.SearchResult;

import java.util.ArrayList;

public interface RechargeView {
    void showMessage(String message);

    void showLoader();

    void hideLoader();

    String getConsumerNo();

    String getAmount();

    String getOperatorId();

    String getServiceId();

    void proceedRecharge();

    void showOperators(ArrayList<Object> operatorArrayList);

    void showLastTransactions(ArrayList<SearchResult> transactionArrayList);

    void showRechargeResult(String decryptedBody);

    void showConsumerNoError();

    void showAmountError();
}
