/*
 * Sends money to one beneficiary. onCreate reads the beneficiary and sender from intent extras,
 * fills the form, and offers the transfer types in a spinner. Picking the second type sends the
 * stored IFSC to the presenter, whose reply sets ifscFound. The transfer button then either asks
 * for an IFSC first or goes straight to a confirmation dialog that checks the amount against the
 * session limit. Confirming calls the presenter, which reads the fields back through the
 * TransferView getters and later calls showTransferSuccess or showTransferFailure. Both of those
 * end in one result dialog that returns result code 3 with the sender number and closes the
 * screen.
 */
package in.aldatec.moneyTransfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.NetworkChecker;
import in.aldatec.R;
import in.aldatec.databinding.TransferBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

public class TransferActivity extends AppCompatActivity implements TransferView {

    /**
     * Order matters: the spinner listener maps its position to a type by index and treats index 1
     * as NEFT.
     */
    public static String[] transferTypes = {"IMPS", "NEFT"};
    Context context = this;
    TransferBinding binding;
    MessageDialog messenger;
    TransferPresenter presenter;
    ProgressIndicator progressHelper;
    ArrayAdapter<String> modeAdapter;

    /**
     * All are filled from intent extras in onCreate except transferType, which only the spinner
     * listener sets. ifsc can also be replaced from the IFSC dialog before the transfer is sent.
     */
    String senderId, senderNumber, ifsc, accountNo, accountName, bankName, beneficiaryId, beneficiaryName, transferType, beneficiaryCode;
    /**
     * Parsed from the amount field in confirmTransfer and compared with UserSession.transferLimit.
     * The request itself sends the field text from getAmount, not this value.
     */
    Double amount = 0.0;
    /**
     * True only after an IFSC lookup reply of exactly "Found". It decides whether the NEFT path
     * asks for an IFSC before confirming.
     */
    boolean ifscFound;

    NetworkChecker networkChecker = new NetworkChecker();

    /**
     * Used by both the success and the failure path. The dialog can't be cancelled, so its button
     * is the only way on; it hands the sender number back to the caller and closes this screen.
     */
    private void showResultDialog(String result) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);

        text.setText(result);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the launching intent as the result data, so the caller gets the sender
                // number under "SenderNo" with result code 3.
                Intent intent = getIntent();
                intent.putExtra("SenderNo", senderNumber);
                setResult(3, intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown only for NEFT when the lookup reported the IFSC as found. Either button leads on to
     * confirmTransfer.
     */
    private void showIfscDialog() {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_ifsc);
        dialog.setCancelable(false);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("IFSC");

        final EditText edtIfsc = (EditText) dialog.findViewById(R.id.editIFSC);
        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least 11 characters are needed. The text is trimmed only when it is stored,
                // not before this length check.
                if (edtIfsc.getText().toString().length() < 11) {
                    edtIfsc.setError("Please Enter Correct IFSC");
                    edtIfsc.requestFocus();
                } else {
                    ifsc = edtIfsc.getText().toString().trim();
                    confirmTransfer();
                    dialog.dismiss();
                }
            }
        });

        // No keeps the IFSC already held, whether from the extras or from an earlier entry.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmTransfer();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public String getTransferType() {
        return transferType;
    }

    @Override
    public void showTransferFailure(String message) {
        progressHelper.hideProgress();
        showResultDialog(message);
    }

    @Override
    public String getAmount() {
        return binding.edtAmount.getText().toString().trim();
    }

    @Override
    public void showTransferSuccess(String message) {
        progressHelper.hideProgress();
        showResultDialog(message);
    }

    @Override
    public String getAccountNo() {
        return accountNo;
    }

    /**
     * Any reply other than exactly "Found", even the same word in another letter case, clears the
     * flag.
     */
    @Override
    public void setIfscFound(String s) {
        if (s.equals("Found")) ifscFound = true;
        else ifscFound = false;

    }

    @Override
    public String getSenderNumber() {
        return senderNumber;
    }

    @Override
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getIfsc() {
        return ifsc;
    }

    /**
     * The caller has already hidden the transfer button. The No button and the no-network path
     * show it again. A sent transfer leaves it hidden until the result dialog closes the screen.
     * After the over-limit alert it returns once the amount is edited.
     */
    public void confirmTransfer() {
        // Example: an amount of "2500" with a limit of 2000 gives 2500.0 > 2000, so only the limit
        // alert appears. Text that is not a number makes parseDouble throw.
        amount = Double.parseDouble(getAmount());

        if (amount > UserSession.transferLimit) {
            messenger.showAlertDialog(Messages.limitExceeded);
        } else {
            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            dialog.setContentView(R.layout.dialog_confirmtrans);
            dialog.setCancelable(false);
            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
            dialog.setTitle("Confirm Transfer");
            TextView name = (TextView) dialog.findViewById(R.id.txtName);
            // This local TextView hides the amount field inside the dialog code. The amount shown
            // is the raw field text.
            TextView amount = (TextView) dialog.findViewById(R.id.txtAmount);
            TextView txtAccNo = (TextView) dialog.findViewById(R.id.txtAccNo);
            TextView txtMode = (TextView) dialog.findViewById(R.id.txtType);
            TextView txtBank = (TextView) dialog.findViewById(R.id.txtBank);
            Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
            Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
            name.setText(beneficiaryName);
            amount.setText(getAmount());
            txtAccNo.setText(getAccountNo());
            txtMode.setText(getTransferType());
            txtBank.setText(bankName);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is called before the progress indicator is shown. Both result
                    // callbacks hide it again.
                    if (networkChecker.isNetworkConnected(context)) {
                        presenter.submitTransfer();
                        progressHelper.showProgress();
                    } else {
                        showNoInternet();
                    }
                    dialog.dismiss();
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.btnTransfer.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Makes the transfer button visible again so the user can retry once connected.
     */
    public void showNoInternet() {
        binding.btnTransfer.setVisibility(View.VISIBLE);
        Toast.makeText(context, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    public void showAmountError() {
        binding.edtAmount.setError(String.format(Messages.fieldRequired, "Amount"));
        binding.edtAmount.requestFocus();
        binding.btnTransfer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter and the listeners below, which all read from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);
        presenter = new TransferPresenterImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transfer");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Transfer");
        // The span covers the whole title text and tints it with the white colour resource.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Transfer".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable back_icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(back_icon);

        // getExtras returns null when the intent has no extras, so the caller must start this
        // screen with these keys set.
        Bundle extras = getIntent().getExtras();
        accountName = extras.getString("Name");
        accountNo = extras.getString("AccNo");
        ifsc = extras.getString("IFSC");
        beneficiaryCode = extras.getString("BenifCode");
        beneficiaryId = extras.getString("BenifId");
        bankName = extras.getString("BankName");
        senderId = extras.getString("SenderId");
        senderNumber = extras.getString("SenderNumber");
        beneficiaryName = extras.getString("BenifName");
        messenger = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);

        binding.txtSenderName.setText(accountName);
        binding.txtAccNumber.setText(accountNo);
        binding.txtBankName.setText(bankName);
        binding.txtIfsc.setText(ifsc);

        // A position in this adapter equals an index in transferTypes, which onItemSelected relies
        // on.
        modeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, transferTypes);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spAccountType.setAdapter(modeAdapter);

        binding.edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A changed amount may be sent again, also after the limit message.
                binding.btnTransfer.setVisibility(View.VISIBLE);
                if (charSequence.length() > 0) {
                    // Rejects an amount of only zeros and points, for example "0", "00" or ".";
                    // setText("") fires this again with empty text, which the length check skips.
                    if (binding.edtAmount.getText().toString().matches("[0.]+")) {
                        Toast.makeText(context, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                        binding.edtAmount.setText("");
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each non-empty path hides the button after opening a dialog, so it can't be tapped twice
        // while a dialog is open. An empty amount keeps the button visible and puts an error on
        // the field. Example: NEFT with a lookup reply of "Found" opens the IFSC dialog. NEFT with
        // any other reply, and IMPS, go straight to confirmTransfer.
        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAmount().isEmpty()) {
                    showAmountError();
                } else if(transferType.equals("NEFT") && ifscFound){
                    showIfscDialog();
                    binding.btnTransfer.setVisibility(View.INVISIBLE);
                } else if(transferType.equals("NEFT") && !ifscFound){
                    confirmTransfer();
                    binding.btnTransfer.setVisibility(View.INVISIBLE);
                } else{
                    confirmTransfer();
                    binding.btnTransfer.setVisibility(View.INVISIBLE);
                }


            }
        });

        binding.spAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                transferType = transferTypes[i];
                // NEFT: the IFSC becomes editable and is looked up
                if (i == 1) {
                    binding.txtIfsc.setEnabled(true);
                    // Only the shown IFSC is cleared. The lookup uses the ifsc field from the
                    // extras, which this does not change.
                    binding.txtIfsc.setText("");
                    presenter.fetchIfscDetails(ifsc);
                } else {
                    binding.txtIfsc.setEnabled(false);
                    // IMPS hides the IFSC layout. ifscFound keeps whatever an earlier NEFT lookup
                    // set, but the IMPS branch of the transfer button does not read it.
                    binding.ifscLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
