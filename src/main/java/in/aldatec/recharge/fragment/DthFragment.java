/*
 * Runs a DTH recharge screen where the user types a consumer number and an amount and picks an
 * operator from a spinner. The fragment acts as the view for three presenters: recharge, last
 * transactions and balance. All three are created and started in onCreateView, and their replies
 * come back through the view callbacks here. A tap on the recharge button goes to
 * presenter.onRechargeClicked. proceedRecharge shows a yes/no dialog, and its yes button calls
 * sendRechargeRequest. The presenter reads the request fields through getConsumerNo, getAmount,
 * getOperatorId and getServiceId. Every callback uses the binding, dialog helper or loader, so
 * each one depends on onCreateView having run first.
 */
package in.aldatec.recharge.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.recharge.RechargeActivity;
import in.aldatec.R;
import in.aldatec.adapter.ImageSpinnerAdapter;
import in.aldatec.adapter.RechargeHistoryAdapter;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.FragmentDthBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.Balance;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.recharge.Operator;
import in.aldatec.recharge.RechargeOperators;
import in.aldatec.recharge.RechargePresenterImpl;
import in.aldatec.recharge.RechargeView;
import in.aldatec.report.lasttransaction.LastTransactionPresenterImpl;
import in.aldatec.report.lasttransaction.LastTransactionView;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

/**
 * Implements the view side of three presenters: RechargeView for the recharge flow,
 * LastTransactionView for the history list and BalanceCheckListener for the balance reply.
 */
public class DthFragment extends Fragment implements BalanceCheckListener ,RechargeView, LastTransactionView {
    View rootView;
    RechargePresenterImpl presenter;
    MessageDialog messageHelper;
    ProgressIndicator loader;
    LastTransactionPresenterImpl lastTransactionPresenter;
    FragmentDthBinding binding;
    RecyclerView recyclerView;
    /**
     * Replaced in onCreateView by the DTH operator list, which also backs the spinner, so each
     * spinner item is an Operator.
     */
    ArrayList<Operator> rechargeItems = new ArrayList<>();
    ArrayList<Object> pendingItems = new ArrayList<>(10);
    RechargeOperators rechargeModel = new RechargeOperators();
    /**
     * Set from the balance reply in onBalancesLoaded.
     */
    Double balance ;
    @Override
    public String getConsumerNo() {
        // Leading and trailing whitespace is removed, so "  1234 " is passed on as "1234".
        return binding.numberEditText.getText().toString().trim();
    }
    @Override
    public void showMessage(String mes) {
        // The loader is hidden before the alert so that a failed request does not leave the
        // progress indicator on screen behind the message.
        Log.i("Error",mes);
        hideLoader();
        messageHelper.showAlertDialog(mes);
    }
    RechargeHistoryAdapter adapter;
    BalanceCheckCallback balancePresenter;

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // Each balance in the list overwrites the previous one, so the last entry wins. An empty
        // list leaves balance and UserSession.currentBalance unchanged.
        for (Balance balance : balances){
            try {
                // Stored on the fragment and in the static UserSession.currentBalance, so other
                // screens that read the session see the same value.
                this.balance = balance.getCurrentBalance();
                UserSession.currentBalance = balance.getCurrentBalance();
                ((RechargeActivity) getActivity()).showBalance();
            }catch (Exception ex){
            }

        }
    }
    @Override
    public String getAmount() {
        return binding.amountEditText.getText().toString().trim();
    }

    @Override
    public void showRechargeResult(String transactionDetails) {
        // Shows the result and empties the form. It then reloads the history twice: once now and
        // again 30000 ms (30 s) later, which gives a recent recharge time to show up in the list.
        messageHelper.showMessageDialog(transactionDetails);
        clearFields();
        refreshLastTransactions();
        // A Handler built with no arguments posts to the Looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLastTransactions();
            }
        }, 30000);
    }

    @Override
    public void showLastTransactions(ArrayList<SearchResult> transactions) {
        // A new adapter is built for every reply, so the list shows only the latest batch and
        // never adds to the one before it.
        adapter = new RechargeHistoryAdapter(getContext(),transactions);
        binding.historyList.setAdapter(adapter);
    }

    @Override
    public void showConsumerNoError() {
        // Messages.invalidInput is used as a format string, and "DTH number" fills its
        // placeholder.
        messageHelper.showAlertDialog(String.format(Messages.invalidInput,"DTH number"));
        binding.numberEditText.requestFocus();
    }

    public void openRechargeType(String currentType) {

    }

    @Override
    public void showOperators(ArrayList<Object> opTypes) {
        // operatorList is static, so the list the presenter sends is shared by every screen that
        // reads RechargeOperators.operatorList.
        RechargeOperators.operatorList = opTypes;
        openRechargeType("Dth") ;
    }

    @Override
    public void showAmountError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidInput,"amount"));
        binding.amountEditText.requestFocus();
    }

    @Override
    public String getServiceId() {
        // This fixed service id goes into every recharge request made from this screen.
        return "2";
    }

    @Override
    public void proceedRecharge() {
        //If user selected recharge button show warning dialog for user confirmation
        final Dialog warningDialog = new Dialog(getContext());
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With the dialog not cancelable, back and outside taps do nothing, and the user must
        // press yes or no.
        warningDialog.setCancelable(false);
        warningDialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) warningDialog.findViewById(R.id.text_dialog);
        // For example, the number 1234 and amount 100 show as "Number: 1234" and "Amount: 100" on
        // two lines.
        text.setText(String.format("Number: %s\nAmount: %s",getConsumerNo(),getAmount())) ;
        Button yesBtn = (Button) warningDialog.findViewById(R.id.btn_dialog);
        Button noBtn = (Button) warningDialog.findViewById(R.id.btnNo);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If user selected ok call presenter sendRechargeRequest
                presenter.sendRechargeRequest();
                warningDialog.dismiss();
                DthFragment.this.showLoader();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //User cancelled recharge dont do any operation
                warningDialog.dismiss();
            }
        });
        warningDialog.show();
    }

    @Override
    public String getOperatorId() {
        // The code comes from the Operator selected in the spinner, whose adapter is built from
        // rechargeItems.
        return  ((Operator)binding.operatorSpinner.getSelectedItem()).getCode();
    }

    @Override
    public void showLoader() {
        loader.showProgress();
    }

    @Override
    public void hideLoader() {
        loader.hideProgress();
    }
    //Load fresh transactions
    public void refreshLastTransactions(){
        lastTransactionPresenter.loadLastTransactions();
    }
    //When recharge success clear all fields
    public void clearFields(){
        // Sets the number and amount to empty and the spinner back to its first operator. Both
        // showRechargeResult and the lastFiveButton call this.
        binding.numberEditText.setText("");
        binding.amountEditText.setText("");
        binding.operatorSpinner.setSelection(0);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dth, container, false);
        rootView = binding.getRoot();

        // The recharge presenter is created here and asked for the operator list at once. The
        // reply arrives in showOperators.
        presenter = new RechargePresenterImpl(this);
        presenter.requestOperators();
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        lastTransactionPresenter.loadLastTransactions();
        messageHelper = new MessageDialog(getContext());
        balancePresenter = new BalanceCheckPresenter(this);
        // The balance request starts here, and the reply arrives in onBalancesLoaded, which casts
        // the host activity to RechargeActivity.
        balancePresenter.requestBalance();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new RechargeOperators supplies the DTH operator list for the spinner.
        rechargeItems = new RechargeOperators().getDthOperators();

        // The loader used by showLoader and hideLoader is created here.
        loader = new ProgressIndicator(getContext());
        ImageSpinnerAdapter operatorAdapter = new ImageSpinnerAdapter(getActivity(),R.layout.spinner_layout,R.id.txt,rechargeItems);
        binding.operatorSpinner.setAdapter(operatorAdapter);

        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the next step are left to the presenter, which uses this
                // fragment's getters and error callbacks.
                presenter.onRechargeClicked();
            }
        });
        // This button only clears the form. It loads no transactions.
        binding.lastFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
            }
        });
        return rootView;
    }
}
