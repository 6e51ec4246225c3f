/*
 * Runs the electricity bill payment screen as a fragment that serves as the view for
 * ElectricityPresenterImpl. The presenter reads inputs through the getters here and reports back
 * through showBillDetails, showMessage, onPaySuccess and the loader methods. onCreateView must run
 * first, since it binds every widget and creates the presenter, dialogs and loader that the
 * callbacks use. Picking spinner position 1 or tapping the view button fetches the bill for the
 * typed consumer number, and the pay button validates the form and pays. A successful payment
 * clears the form and asks the host HomeActivity to refresh the balance.
 */
package in.aldatec.recharge.electricity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.aldatec.Home.HomeActivity;
import in.aldatec.R;
import in.aldatec.ConnectionChecker;
import in.aldatec.adapter.ImageSpinnerAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.model.Balance;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.recharge.Operator;
import in.aldatec.recharge.RechargeOperators;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class ElectricityActivity extends Fragment implements BalanceCheckListener,ElectricityView {

    View rootView;
    TextView consumerNameView, billingUnitView, processingCycleView;
    EditText consumerNumberInput, amountInput;
    Button viewButton, payButton;
    /**
     * Filled from RechargeOperators in onCreateView and handed to the spinner adapter, so the
     * spinner item at each position is the Operator at that index; getOperatorId relies on that to
     * cast the selection.
     */
    ArrayList<Operator> operators = new ArrayList<>();
    Spinner operatorSpinner;
    BalanceCheckCallback balancePresenter;
    ElectricityPresenter presenter;
    LinearLayout billLayout, detailsLayout;
    MessageDialog messages;
    ProgressIndicator loader;
    /**
     * Read from Settings.Secure.ANDROID_ID in onCreateView; getDeviceId returns it, and payBill
     * sends it under both DeviceId and IPAddress.
     */
    private String deviceId;
    ConnectionChecker connectivity = new ConnectionChecker();
    /**
     * Captured in onCreateView and used to build the warning dialog in showBillDetails.
     */
    Context context;


    @Override
    public Integer getOperatorPosition() {
        return operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showBillDetails(ElectricityBillResponse bill) {

        if(bill.getBillAmounts().equals("")){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.warning_dialog);

            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText("Please check consumer Number or Fill Details Manually");

            Button btnProceed = (Button) dialog.findViewById(R.id.btn_dialog);
            Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

            btnProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    billLayout.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }else {

            // Details are shown only when both amount and cycle are non-empty; for example, amount
            // "450" with cycle "" ends in Messages.billDetailsError.
            if(!bill.getProcessingCycle().equals("")){

                // Hides the loader that the spinner or fetchBill showed, then locks the returned
                // name, unit and cycle views against editing; the amount field stays editable. The
                // view button is hidden because the details are already loaded.
                loader.hideProgress();
                detailsLayout.setVisibility(View.VISIBLE);
                consumerNumberInput.setText(bill.getConsumerNumber());
                consumerNameView.setText(bill.getConsumerName());
                billingUnitView.setText(bill.getBillingUnit());
                amountInput.setText(bill.getBillAmounts());
                processingCycleView.setText(bill.getProcessingCycle());
                consumerNameView.setFocusable(false);
                consumerNameView.setClickable(false);
                billingUnitView.setFocusable(false);
                billingUnitView.setClickable(false);
                processingCycleView.setFocusable(false);
                processingCycleView.setClickable(false);
                viewButton.setVisibility(View.GONE);

            }else{
                showMessage(Messages.billDetailsError);
            }
        }

    }

    @Override
    public void showMessage(String message) {
        messages.showAlertDialog(message);
    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> list) {

    }

    @Override
    public String getOperatorId() {
        return ((Operator) operatorSpinner.getSelectedItem()).getCode();
    }

    @Override
    public void onPaySuccess(String message) {
        messages.showMessageDialog(message);
        detailsLayout.setVisibility(View.GONE);
        billingUnitView.setText("");
        processingCycleView.setText("");
        amountInput.setText("");
        consumerNameView.setText("");
        consumerNumberInput.setText("");

        // Refreshes the balance at once and again 45 seconds later; the delayed call is skipped if
        // the fragment has left its activity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    ((HomeActivity) getActivity()).refreshBalance();
            }
        }, 45000);
        ((HomeActivity)getActivity()).refreshBalance();
    }

    @Override
    public void showOperatorError() {
        messages.showAlertDialog(String.format("Please select operator"));
    }

    @Override
    public void showLoader() {
        loader.showProgress();
    }

    @Override
    public String getConsumerNumber() {
        return consumerNumberInput.getText().toString();
    }

    @Override
    public String getServiceId() {
        return "14";
    }

    @Override
    public String getDeviceId() {
        Log.i("DiviceID",deviceId);
        return deviceId;
    }

    @Override
    public String getRechargePin() {
        return "1234";
    }

    @Override
    public void hideLoader() {
        loader.hideProgress();
    }

    @Override
    public String getConsumerName() {
        return consumerNameView.getText().toString();
    }

    @Override
    public String getBillingUnit() {
        return billingUnitView.getText().toString();
    }

    @Override
    public String getProcessingCycle() {
        return processingCycleView.getText().toString();
    }

    @Override
    public String getAmount() {
        return amountInput.getText().toString();
    }

    @Override
    public void showConsumerNumberError() {
        loader.hideProgress();
        consumerNumberInput.setError(String.format(Messages.requiredField, "Consumer Number"));
        consumerNumberInput.requestFocus();
    }

    @Override
    public void showAmountError() {
        amountInput.setError(String.format(Messages.requiredField, "Amount"));
        amountInput.requestFocus();
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_electricity, container, false);

        messages = new MessageDialog(getContext());
        loader = new ProgressIndicator(getContext());
        balancePresenter = new BalanceCheckPresenter(this);
        // Set before the connectivity check below, which needs it.
        context = getContext();
        if (connectivity.isNetworkConnected(context))
            balancePresenter.requestBalance();
        presenter = new ElectricityPresenterImpl(this);
        operators = new RechargeOperators().getElectricityOperators();

        consumerNumberInput = (EditText) rootView.findViewById(R.id.editConsumerNo);
        consumerNumberInput.requestFocus();

        // Keeps the soft keyboard shown for the consumer-number field that was just focused.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        billingUnitView = (TextView) rootView.findViewById(R.id.txtBillingUnit);
        processingCycleView = (TextView) rootView.findViewById(R.id.txtPCycle);
        amountInput = (EditText) rootView.findViewById(R.id.edtAmount);
        consumerNameView = (TextView) rootView.findViewById(R.id.txtConsName);
        viewButton = (Button) rootView.findViewById(R.id.btnView);
        // The view button starts hidden, and showBillDetails also hides it after details load.
        viewButton.setVisibility(View.GONE);
        payButton = (Button) rootView.findViewById(R.id.btnPay);
        billLayout = (LinearLayout) rootView.findViewById(R.id.LayView);
        detailsLayout = (LinearLayout) rootView.findViewById(R.id.LayViewdetails);
        // Detail rows stay hidden until a bill with a processing cycle arrives.
        detailsLayout.setVisibility(View.GONE);

        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        operatorSpinner = (Spinner) rootView.findViewById(R.id.spSelectOp);
        ImageSpinnerAdapter adapter = new ImageSpinnerAdapter(getActivity(),
                R.layout.spinner_layout, R.id.txt, operators);
        operatorSpinner.setAdapter(adapter);
        // Selecting position 1 fetches the bill for the typed consumer number at once, showing the
        // loader first. Any other position hides the details, clears the bill fields while keeping
        // the consumer number, and re-enables the number and amount inputs. Setting the adapter
        // also delivers an initial selection here.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                if(position == 1) {
                    loader.showProgress();
                    presenter.onViewClicked();
                } else if(position !=1){
                    detailsLayout.setVisibility(View.GONE);
                    billingUnitView.setText("");
                    processingCycleView.setText("");
                    amountInput.setText("");
                    consumerNameView.setText("");
                    consumerNumberInput.setFocusable(true);
                    consumerNumberInput.setClickable(true);
                    amountInput.setFocusable(true);
                    amountInput.setClickable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks connectivity first; onPayClicked then validates number, operator and amount
        // before paying.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectivity.isNetworkConnected(getContext())) {
                    presenter.onPayClicked();
                } else {
                    messages.showAlertDialog(Messages.noInternet);
                }
            }
        });

        // Uses the same connectivity gate as pay; onViewClicked only needs a consumer number.
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivity.isNetworkConnected(getContext())) {
                    presenter.onViewClicked();
                } else {
                    messages.showAlertDialog(Messages.noInternet);
                }
            }
        });


        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                //Back arrow will finish the activity.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
