/*
 * Collects a stock request to the user's parent account and sends it after confirmation. onCreate
 * fills the request-to label from UserSession, sets up the payment-mode and bank spinners and
 * wires the Request button. When the network is up, a tap passes to the presenter, which validates
 * through the getters and error methods and then calls showConfirmDialog. Confirming makes the
 * presenter send the request and shows the progress indicator. The outcome arrives at
 * showSuccessAndClear or showErrorAndClear, and both empty the text fields.
 */
package in.aldatec.stockRequest;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.databinding.StockRequestBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.DropdownOptions;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

public class StockRequestActivity extends AppCompatActivity implements StockRequestView {

    ArrayAdapter<String> bankAdapter;
    StockRequestBinding binding;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;
    StockRequestPresenter presenter;
    ConnectionChecker networkChecker = new ConnectionChecker();
    /**
     * The activity itself, for the network check.
     */
    Context context = this;
    /**
     * paymentMode and bankName hold the latest spinner selections; they stay null until the
     * matching listener first fires, and the getters return them as they are.
     */
    ArrayAdapter<String> paymentModeAdapter;
    String paymentMode;
    /**
     * parentId is set once in onCreate from UserSession; it is shown in the confirm dialog and
     * sent as ParentID.
     */
    String parentId, parentName, bankName;
    /**
     * Panel of bank details, hidden at start and shown only for the bank-based payment modes.
     */
    LinearLayout bankDetailsLayout;

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    public void showErrorAndClear(String message) {
        messageHelper.showAlertDialog(message);
        // Clearing after an error means the user must re-enter amount, remark and UTR even though
        // the request failed.
        clearFields();
    }

    @Override
    public String getAmount() {
        return binding.editAmount.getText().toString();
    }

    @Override
    public void showSuccessAndClear(String message) {
        // Success uses the message dialog, while errors use the alert dialog.
        messageHelper.showMessageDialog(message);
        clearFields();
    }

    @Override
    public String getUtrNumber() {
        return binding.editUtrNumber.getText().toString();
    }

    @Override
    public String getRemark() {
        return binding.editRemark.getText().toString();
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public void showAmountError() {
        // Marks the field with an inline error and moves focus there so the user sees which input
        // is missing.
        binding.editAmount.setError(String.format(Messages.requiredFieldFormat, "Amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public void showRemarkError() {
        binding.editRemark.setError(String.format(Messages.requiredFieldFormat, "Remark"));
        binding.editRemark.requestFocus();
    }

    @Override
    public void showBankError() {

    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getPaymentMode() {
        return paymentMode;
    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.text_dialog);
        // Shows the parent id and the amount as typed, e.g. "Number: 42\nAmount: 500" for parent
        // 42 and amount 500.
        txtMessage.setText(String.format("Number: %s\nAmount: %s", parentId, getAmount()));
        Button yes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendRequest reads every field again at this moment, so the values sent are the
                // ones on screen when Yes is tapped.
                presenter.sendRequest();
                dialog.dismiss();
                showProgress();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showProgress() {
        progressHelper.showProgress();
    }

    public void clearFields() {
        // Only the text inputs are reset; the spinners keep their selected payment mode and bank.
        binding.editUtrNumber.setText("");
        binding.editRemark.setText("");
        binding.editAmount.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_request);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // get action bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stock Request");
        SpannableString s = new SpannableString("Stock Request");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable indicator = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(indicator);

        bankDetailsLayout = (LinearLayout) findViewById(R.id.layoutBankDetails);
        bankDetailsLayout.setVisibility(View.GONE);
        messageHelper = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        // The parent id is turned into text once here and reused for the label, the dialog and the
        // request.
        parentId = String.valueOf(UserSession.parentId);
        parentName = UserSession.parentName;
        binding.txtRequestTo.setText("(" + parentId + ") -" + parentName);

        presenter = new StockRequestPresenterImpl(this);
        // Initializing an ArrayAdapter
        paymentModeAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, DropdownOptions.payModes);
        paymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spPayMode.setAdapter(paymentModeAdapter);
        bankAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.Bank));
        // Set dropdown layout style
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        binding.editBankName.setAdapter(bankAdapter);


        binding.editBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name comes from the same array resource the bank adapter shows, so the
                // position maps straight to the displayed text.
                bankName = getResources().getStringArray(R.array.Bank)[position];
                // Only the first two positions have detail text; any other position keeps whatever
                // details were shown before.
                if (position == 0) {
                    binding.txtBankDetails.setText("");
                    binding.txtBankDetails.setText(getResources().getText(R.string.PNB));
                } else if (position == 1) {
                    binding.txtBankDetails.setText("");
                    binding.txtBankDetails.setText(getResources().getText(R.string.SBI));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Focusing the amount field together with SOFT_INPUT_STATE_VISIBLE opens the keyboard when
        // the screen appears.
        binding.editAmount.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.spPayMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The mode text is taken by position from DropdownOptions.payModes, the array
                // backing the adapter, so it matches the selected item compared below.
                paymentMode = DropdownOptions.payModes[position];
                // Cash needs only a remark, so the UTR field, the bank spinner and the bank
                // details are hidden.
                if (binding.spPayMode.getSelectedItem().equals("Cash")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editUtrNumber.setVisibility(View.GONE);
                    binding.editBankName.setVisibility(View.GONE);
                    bankDetailsLayout.setVisibility(View.GONE);
                } else if (binding.spPayMode.getSelectedItem().equals("Bank Transfer")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editUtrNumber.setVisibility(View.VISIBLE);
                    binding.editBankName.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                } else if (binding.spPayMode.getSelectedItem().equals("Cash Deposit in Bank")) {
                    binding.editRemark.setVisibility(View.VISIBLE);
                    binding.editUtrNumber.setVisibility(View.GONE);
                    binding.editBankName.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first; an offline tap only shows a toast and skips
                // validation.
                if (networkChecker.isNetworkConnected(context)) {
                    presenter.onSubmitClicked();
                } else {
                    Toast.makeText(StockRequestActivity.this, Messages.noInternetConnection, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home id is the up arrow enabled in onCreate; finish closes this screen.
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
