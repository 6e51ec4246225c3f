/*
 * Runs a prepaid recharge from inline number and amount fields and an operator spinner, and lists
 * recent transactions below them. onCreateView builds the RechargePresenterImpl,
 * LastTransactionPresenterImpl and BalanceCheckPresenter with this fragment as their listener and
 * at once asks them for operators, the balance and the last transactions. The recharge button
 * checks for a 10-character number and then calls the presenter; the RechargeView getters read the
 * fields and the spinner's selected Operator, and the show methods display confirmation, errors
 * and results. A result clears the form and reloads the transaction list at once and again 30
 * seconds later.
 */
package in.aldatec.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class PrepaidRechargeFragment extends Fragment implements BalanceCheckListener, RechargeView, LastTransactionView {

    View rootView;
    FragmentPrepaidBinding binding;
    Double balance;
    RechargePresenterImpl rechargeController;
    MessageDialog messageHelper;
    ProgressIndicator loadingHelper;
    /**
     * Replaced in onCreateView by RechargeOperators.getMobileOperators(), whose list backs the
     * spinner.
     */
    ArrayList<Operator> operators = new ArrayList<Operator>();
    RechargeOperators operatorRepository = new RechargeOperators();
    SwipeRefreshLayout refreshLayout;
    LastTransactionPresenterImpl lastTransactionPresenter;
    RecyclerView transactionList;
    RechargeHistoryAdapter transactionAdapter;
    BalanceCheckCallback balancePresenter;
    ArrayList<SearchResult> transactions = new ArrayList<SearchResult>(10);

    /**
     * Removes parentheses, hyphens, spaces and plus signs, e.g. "+91 98765-43210" becomes
     * "919876543210"; a null input is caught and returned as null.
     */
    private String cleanNumber(String number) {
        try {
            // Replace all unwanted characters
            number = number.replace("(", "");
            number = number.replace(")", "");
            number = number.replace("-", "");
            number = number.replace(" ", "");
            number = number.replace("+", "");
            return number;
        } catch (Exception ex) {
            return number;
        }
    }

    @Override
    public String getConsumerNo() {
        return binding.numberEditText.getText().toString().trim();
    }

    /**
     * Unlike a recharge result, a plain message only hides the progress indicator and shows an
     * alert; the form keeps what was typed.
     */
    @Override
    public void showMessage(String msg) {
        hideLoader();
        messageHelper.showAlertDialog(msg);
    }

    /**
     * Each entry overwrites the field and UserSession.currentBalance and asks the hosting
     * RechargeActivity to redisplay it, so the last entry wins and an empty list changes nothing;
     * an exception for any entry, such as a failed cast under another host, is swallowed and the
     * loop moves on.
     */
    @Override
    public void onBalancesLoaded(ArrayList<Balance> balanceList) {
        for (Balance b : balanceList) {
            try {
                balance = b.getCurrentBalance();
                UserSession.currentBalance = b.getCurrentBalance();
                ((RechargeActivity) getActivity()).showBalance();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public String getAmount() {
        return binding.amountEditText.getText().toString().trim();
    }

    /**
     * The list is loaded now and once more after 30000 ms; new Handler() posts the delayed reload
     * to the calling thread's looper, which must exist for the constructor to succeed.
     */
    @Override
    public void showRechargeResult(String result) {
        messageHelper.showMessageDialog(result);
        resetFields();
        refreshTransactions();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            //this code will be executed after 30 seconds
            public void run() {
                refreshTransactions();
            }
        }, 30000);
    }

    /**
     * Builds a new adapter for each result list and swaps it in, so the list shows only the latest
     * load.
     */
    @Override
    public void showLastTransactions(ArrayList<SearchResult> result) {
        transactionAdapter = new RechargeHistoryAdapter(getContext(), result);
        transactionList.setAdapter(transactionAdapter);
    }

    @Override
    public void showConsumerNoError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidField, "mobile number"));
        binding.numberEditText.requestFocus();
    }

    public void showNotice(String noticeMsg) {
    }

    /**
     * Stores the list in the static RechargeOperators.operatorList, where any reader of that field
     * sees it; the spinner itself is filled from getMobileOperators in onCreateView.
     */
    @Override
    public void showOperators(ArrayList<Object> operatorList) {
        RechargeOperators.operatorList = operatorList;
        showNotice("Mobile");
    }

    @Override
    public void showAmountError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidField, "amount"));
        binding.amountEditText.requestFocus();
    }

    @Override
    public String getServiceId() {
        // Fixed for every request from this fragment; the operator is told apart by getOperatorId.
        return "1";
    }

    /**
     * Non-cancelable confirmation showing the number and amount, closed only by its two buttons.
     * Confirming sends the request, then starts the progress indicator, which showMessage hides.
     */
    @Override
    public void proceedRecharge() {
        final Dialog dialog = new Dialog(getContext());
        //setting custom layout to dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        String text = String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount());
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(text);


        Button wYes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button wNo = (Button) dialog.findViewById(R.id.btnNo);


        wYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeController.sendRechargeRequest();
                dialog.dismiss();
                showLoader();
            }
        });

        wNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * The cast relies on the spinner adapter holding the Operator objects from getMobileOperators.
     */
    @Override
    public String getOperatorId() {
        Operator operator = (Operator) binding.operatorSpinner.getSelectedItem();
        return operator.getCode();
    }


    @Override
    public void showLoader() {
        loadingHelper.showProgress();
    }

    @Override
    public void hideLoader() {
        loadingHelper.hideProgress();
    }

    /**
     * Used by showRechargeResult both immediately and after the 30-second delay.
     */
    public void refreshTransactions() {
        lastTransactionPresenter.loadLastTransactions();
    }

    /**
     * Selection 0 returns the spinner to the first operator in the list.
     */
    public void resetFields() {
        binding.numberEditText.setText("");
        binding.amountEditText.setText("");
        binding.operatorSpinner.setSelection(0);
    }

    /**
     * Receives the phone-book pick; the request code is ignored, and any result other than
     * RESULT_OK, such as a cancelled pick, leaves the field unchanged.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        String phoneNumberStr = "";
        switch (resultCode) {
            case Activity.RESULT_OK:
                Uri contactData = data.getData();
                // The activity owns the managed cursor and closes it with its lifecycle; an empty
                // cursor skips the update.
                Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {
                    String no = cleanNumber(c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DATA1)));
                    // Keeps the last 10 digits, e.g. "919876543210" gives "9876543210"; a number
                    // shorter than 10 characters is kept whole.
                    phoneNumberStr = no.substring(Math.max(0, no.length() - 10));
                    binding.numberEditText.setText(phoneNumberStr);
                }
                break;
        }
    }

    /**
     * Starts three requests as soon as the view is built: operators, balance and last
     * transactions. The spinner is filled from the static mobile operator list, separately from
     * the operator request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid, container, false);
        rootView = binding.getRoot();
        rechargeController = new RechargePresenterImpl(this);
        rechargeController.requestOperators();
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        messageHelper = new MessageDialog(getContext());
        balancePresenter = new BalanceCheckPresenter(this);
        balancePresenter.requestBalance();
        transactionList = (RecyclerView) rootView.findViewById(R.id.listViewInPrepaid);
        lastTransactionPresenter.loadLastTransactions();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        transactionList.setLayoutManager(linearLayoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());
        loadingHelper = new ProgressIndicator(getContext());
        operators = RechargeOperators.getMobileOperators();
        ImageSpinnerAdapter adapter = new ImageSpinnerAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.operatorSpinner.setAdapter(adapter);
        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the number's length is checked here; anything other than 10 characters
                // shows an alert and refocuses the number field.
                if (binding.numberEditText.getText().toString().length() == 10) {
                    rechargeController.onRechargeClicked();
                } else {
                    showConsumerNoError();
                }
            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also resets the spinner to its first entry.
                resetFields();
            }
        });
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        // The pull spinner stays for 3 seconds, then hides and the list reload is started, so new
        // data can arrive after the spinner is gone.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        lastTransactionPresenter.loadLastTransactions();
                    }
                }, 3000);
            }
        });
        binding.phoneBookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Request code 1; the result comes back to this fragment's onActivityResult,
                    // which fills the number field.
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    // Shown if starting the picker throws, for example when no app handles the
                    // pick intent.
                    Toast.makeText(getActivity(), "Number is not format" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}
