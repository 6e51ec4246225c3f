/*
 * Runs a recharge screen labelled as a payment: number, amount, an operator spinner filled from
 * the postpaid operator list, and a history list of recent transactions. It is the view for the
 * recharge, last-transaction and balance presenters, all created and started in onCreateView,
 * whose replies come back through the view callbacks. Recharge is allowed only when the number
 * field holds exactly 10 characters. Typing the tenth character moves focus to the amount. A
 * pull-to-refresh reloads the history, and a phone-book icon fills the number from a picked
 * contact. The confirmation dialog in proceedRecharge sends the request with service id "4".
 */
package in.aldatec.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.recharge.RechargeActivity;
import in.aldatec.R;
import in.aldatec.adapter.ImageSpinnerAdapter;
import in.aldatec.adapter.RechargeHistoryAdapter;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.FragmentPrepaidBinding;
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
 * Same view contract as the DTH screen, with number-length rules, pull-to-refresh and contact
 * picking added.
 */
public class PrepaidFragment extends Fragment implements BalanceCheckListener,RechargeView, LastTransactionView {
    View rootView;
    RechargePresenterImpl presenter;
    MessageDialog messageHelper;
    ProgressIndicator loader;
    FragmentPrepaidBinding binding;
    LastTransactionPresenterImpl lastTransactionPresenter;
    RecyclerView recyclerView;
    ArrayList<Operator> rechargeItems = new ArrayList<>();
    ArrayList<Object> pendingItems = new ArrayList<>(10);
    RechargeOperators rechargeModel = new RechargeOperators();
    /**
     * Set by onBalancesLoaded from the balance reply.
     */
    Double balance ;
    @Override
    public String getConsumerNo() {
        // Trimmed here, but the 10-character check in onCreateView counts the raw field text,
        // including spaces.
        return binding.numberEditText.getText().toString().trim();
    }
    RechargeHistoryAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    BalanceCheckCallback balancePresenter;

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // The last entry wins. An empty list changes nothing. Any exception, including a failed
        // cast to RechargeActivity, is swallowed after the values are stored.
        for (Balance balance : balances){
            try {
                this.balance = balance.getCurrentBalance();
                UserSession.currentBalance = balance.getCurrentBalance();
                ((RechargeActivity) getActivity()).showBalance();
            }catch (Exception ex){
            }

        }
    }
    @Override
    public void showMessage(String mes) {
        // The progress indicator is hidden first so the alert is not shown over a running loader.
        hideLoader();
        messageHelper.showAlertDialog(mes);
    }
    @Override
    public String getAmount() {
        return binding.amountEditText.getText().toString().trim();
    }

    @Override
    public void showRechargeResult(String transactionDetails) {


        // After a result, the form is cleared and the history is reloaded at once and again after
        // 30000 ms, giving the new transaction time to appear.
        messageHelper.showMessageDialog(transactionDetails);
        clearFields();
        refreshLastTransactions();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLastTransactions();
            }
        }, 30000);
    }
    @Override
    public void showLastTransactions(ArrayList<SearchResult> transactions) {
        // A new adapter is built for every reply, so the list shows only the latest batch.
        adapter = new RechargeHistoryAdapter(getContext(),transactions);
         binding.prepaidList.setAdapter(adapter);
    }

    @Override
    public void showConsumerNoError() {
        // The field label "number" fills the placeholder in Messages.invalidInput.
        messageHelper.showAlertDialog(String.format(Messages.invalidInput,"number"));
        binding.numberEditText.requestFocus();
    }

    public void openRechargeType(String currentType) {

    }

    @Override
    public void showOperators(ArrayList<Object> opTypes) {
        // The static operatorList is shared by every screen, and "Postpaid" is the type name
        // passed on.
        RechargeOperators.operatorList = opTypes;
        openRechargeType("Postpaid") ;
    }

    @Override
    public void showAmountError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidInput,"amount"));
        binding.amountEditText.requestFocus();
    }

    @Override
    public String getServiceId() {
        // Fixed service id sent with every request from this screen.
        return "4";
    }

    @Override
    public void proceedRecharge() {
        //If user selected recharge button show warning dialog for user confirmation
       final Dialog warningDialog = new Dialog(getContext());
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user must press yes or no.
        warningDialog.setCancelable(false);
        warningDialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) warningDialog.findViewById(R.id.text_dialog);
       // For example, "Number: 1234567890" and "Amount: 50" on separate lines.
       text.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));
        Button yesBtn = (Button) warningDialog.findViewById(R.id.btn_dialog);
        Button noBtn = (Button) warningDialog.findViewById(R.id.btnNo);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If user selected ok call presenter sendRechargeRequest
                presenter.sendRechargeRequest();
                warningDialog.dismiss();
                PrepaidFragment.this.showLoader();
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
        // The code of the Operator selected in the spinner, whose items come from rechargeItems.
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
        binding.numberEditText.setText("");
        binding.amountEditText.setText("");
        // Resets the spinner to the first operator.
        binding.operatorSpinner.setSelection(0);
    }
    //Fill the number with the last 10 digits of the picked contact
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a confirmed pick is handled, and the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            Cursor c = getActivity().managedQuery(data.getData(), null, null, null, null);
            if (c.moveToFirst()) {
                // The regex drops parentheses, dashes, spaces and plus signs. For example, "+1
                // (234) 567-8901" becomes "12345678901".
                String no = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[()\\- +]", "");
                // Math.max keeps the start index at zero or above. Eleven digits give
                // substring(1), so "12345678901" becomes "2345678901". Five digits give
                // substring(0) and stay whole.
                binding.numberEditText.setText(no.substring(Math.max(0, no.length() - 10)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();
        presenter = new RechargePresenterImpl(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        // The history request starts here. Its reply fills prepaidList through
        // showLastTransactions.
        lastTransactionPresenter.loadLastTransactions();
        messageHelper = new MessageDialog(getContext());

        balancePresenter = new BalanceCheckPresenter(this);
        // The balance reply arrives in onBalancesLoaded, which casts the host to RechargeActivity.
        balancePresenter.requestBalance();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.listViewInPrepaid);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The spinner is filled from the postpaid operator list, so getOperatorId returns one of
        // these codes.
        rechargeItems = new RechargeOperators().getPostpaidOperators();
        ImageSpinnerAdapter operatorAdapter = new ImageSpinnerAdapter(getActivity(),R.layout.spinner_layout,R.id.txt,rechargeItems);
        binding.operatorSpinner.setAdapter(operatorAdapter);
        // The loader is created after the history and balance requests have started.
        loader = new ProgressIndicator(getContext());
        presenter.requestLastTransaction();
        presenter.requestOperators();
        // The button label comes from the payment string resource.
        binding.rechargeButton.setText(R.string.payment);
        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly 10 characters passes to the presenter. Nine or eleven, counting spaces,
                // show the number error instead.
                if(binding.numberEditText.getText().toString().length() == 10){
                    presenter.onRechargeClicked();
                }else{
                        showConsumerNoError();
                }

            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
            }
        });
        binding.numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, so any change that leaves the field at 10 characters,
                // including an edit in the middle, moves focus to the amount field.
                if(binding.numberEditText.getText().toString().length() == 10){

                    binding.amountEditText.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //pull down to refresh view
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner shows for 3000 ms and is then cleared, and only after that is the
                // history reload requested. The indicator therefore stops before the new list
                // arrives.
                swipeRefresh.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                        // Reloads the history through the same presenter that onCreateView
                        // started.
                        lastTransactionPresenter.loadLastTransactions();
                    }
                }, 3000);
            }
        });
        binding.phoneBookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Opens the system picker for phone entries. The result comes back to this
                    // fragment's onActivityResult with request code 1.
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Started from the fragment, so the result comes back to the fragment's
                    // onActivityResult.
                    startActivityForResult(contactPickerIntent, 1);
                } catch (Exception ex) {
                    // Shown only if starting the picker throws. The exception message is appended
                    // to the fixed text.
                    Toast.makeText(PrepaidFragment.this.getActivity(), "Number is not format" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}
