/*
 * Collects a new beneficiary's details, and for the SenderBenif type a sender name, then drives a
 * presenter through validation, registration and OTP confirmation. The Type extra picks the flow:
 * the add button and onFieldsValid call different presenter methods for "SenderBenif" and "Benif".
 * The presenter reads input through the AddBeneficiaryView getters and reports back through the
 * show methods. showError, showAddSuccess, showBankDetails and showOtpVerified each hide the
 * progress indicator. Bank data comes from an autocomplete list of bank names or from a branch
 * lookup, which starts once the IFSC field holds more than ten characters and then replaces the
 * bank-name input with read-only details. A confirmed OTP returns RESULT_OK with the sender
 * number.
 */
package in.aldatec.moneyTransfer.addBeneficiary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.NetworkChecker;
import in.aldatec.R;
import in.aldatec.adapter.AutoCompleteAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.databinding.ActivityAddBenefiaryBinding;
import in.aldatec.model.BankDetails;
import in.aldatec.h.DebugLogger;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.moneyTransfer.data.model.AddBeneficiaryResponse;
import in.aldatec.moneyTransfer.data.model.BankBranch;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class AddBeneficiaryActivity extends AppCompatActivity implements AddBeneficiaryView {

    /**
     * The activity itself, used for dialogs, toasts, the network check and the autocomplete
     * adapter.
     */
    Context context=this;
    ActivityAddBenefiaryBinding binding;
    AddBeneficiaryActions presenter;
    MessageDialog messenger;
    ProgressIndicator loader;
    /**
     * Holds the last accepted value, which getBeneficiaryName returns when the field is too short.
     */
    String beneficiaryName ="";
    String senderMobile = "";
    /**
     * Set from the chosen bank entry or from the typed IFSC; getIfscCode returns it.
     */
    String ifscCode ="";
    String bankName="";
    /**
     * Read from the "Type" extra; only "SenderBenif" and "Benif" lead to presenter calls, and any
     * other value makes the add button only log.
     */
    String type;
    Dialog otpDialog;
    /**
     * Filled from the add response in showOtpDialog and read by the OTP submit and resend
     * handlers.
     */
    String senderId,beneficiaryId;
    DebugLogger log=new DebugLogger();
    NetworkChecker networkChecker=new NetworkChecker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_add_benefiary);

        // toolbar
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Add Beneficiary");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        SpannableString s = new SpannableString("Add Beneficiary");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Set menu/home icon
        Drawable drawableHome = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawableHome);
        // Must run before the type checks below, since type is null until the extras are read.
        readExtras();
        messenger=new MessageDialog(this);
        loader=new ProgressIndicator(this);
        presenter=new AddBeneficiaryPresenter(this);
        // Only the Benif flow hides the sender section; SenderBenif keeps the sender name field
        // visible.
        if(type.equals("Benif")){
            binding.LaySender.setVisibility(View.GONE);
        }
        // Branch details stay hidden until a successful IFSC lookup reaches showBankDetails.
        binding.txtBankName.setVisibility(View.GONE);
        binding.DetailLayout.setVisibility(View.GONE);

        // The result arrives through showBankNames, which fills the bank-name autocomplete.
        presenter.fetchBankNames();

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This step only validates; registration starts in onFieldsValid once the
                // presenter accepts the fields.
                if(type.equals("SenderBenif")) {
                    presenter.checkSenderAndFields();
                }else if(type.equals("Benif")){
                    presenter.checkFieldsAndAdd();
                }
                log.log("cc","click");
            }
        });
        //Listener
        binding.editBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankDetails bankDetails=(BankDetails) parent.getItemAtPosition(position);
                // Picking a suggestion takes its IFSC, and a later IFSC lookup overwrites it
                // again.
                ifscCode =bankDetails.getIfsc();
            }
        });

        //editText IFSC Listener
        binding.editIFSC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup starts when the text exceeds ten characters, for example on the 11th
                // character; each further change while above ten starts another lookup and shows
                // the progress again. Shorter text never updates ifscCode.
                if(s.length()>10){
                    if(networkChecker.isNetworkConnected(context))
                    {
                        ifscCode =binding.editIFSC.getText().toString().trim();
                        presenter.fetchBankDetails();
                        loader.showProgress();
                    }else{
                        // Without a connection no lookup runs and ifscCode keeps its previous
                        // value.
                        Toast.makeText(context, Messages.noInternetMessage,Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen without setting a result.
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void readExtras() {
        Bundle bundle=getIntent().getExtras();
        senderMobile=bundle.getString("SenderMobileNo");
        type=bundle.getString("Type");

    }

    @Override
    public void showSenderNameError() {
        binding.editSenderName.setError(String.format(Messages.requiredFieldMessage,"Sender Name"));
        binding.editSenderName.requestFocus();
    }

    /**
     * Reuses the launching intent, so its original extras go back to the caller along with
     * SenderNo.
     */
    private void returnResult() {
        Intent intent=getIntent();
        intent.putExtra("SenderNo",senderMobile);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void showBeneficiaryNameError() {
        binding.editBenifName.setError(String.format(Messages.requiredFieldMessage,"Beneficiary Name"));
        binding.editBenifName.requestFocus();
    }

    @Override
    public void showAccountNumberError() {
        binding.editAccNo.setError(String.format(Messages.requiredFieldMessage,"Account Number"));
        binding.editAccNo.requestFocus();
    }

    @Override
    public void onFieldsValid() {
        if(type.equals("SenderBenif")){
                presenter.registerSender();
        }else if(type.equals("Benif")){
                presenter.registerBeneficiary();
        }
        loader.showProgress();
    }

    @Override
    public String getBeneficiaryName() {
        // The field text replaces the stored name only when it has at least two characters: "A"
        // returns the earlier value (initially ""), while "Al" is stored and returned.
        if(binding.editBenifName.getText().toString().length()>1){
            beneficiaryName =binding.editBenifName.getText().toString();
        }
        return beneficiaryName;
    }

    @Override
    public String getMobileNumber() {
        return senderMobile;
    }

    @Override
    public String getAccountNumber() {
        // Returned as typed, without trimming.
        return  binding.editAccNo.getText().toString();
    }

    @Override
    public String getIfscCode() {
        // Returns whichever source set it last, the chosen suggestion or the looked-up IFSC, or ""
        // if neither did.
        return ifscCode;
    }

    @Override
    public String getBankName() {
        // After a branch lookup hides editBankName, its text still wins over the name stored by
        // showBankDetails if it has two or more characters.
        if(binding.editBankName.getText().toString().length()>1){
            bankName =binding.editBankName.getText().toString();
        }
        return bankName;
    }

    @Override
    public String getSenderName() {
        return binding.editSenderName.getText().toString();
    }

    @Override
    public void showError(String message) {
        // The progress is hidden first so the message dialog is not shown under it.
        loader.hideProgress();
        messenger.showMessageDialog(message);
    }

    @Override
    public void showAddSuccess(AddBeneficiaryResponse addBeneficiaryResponse) {
        loader.hideProgress();
        showOtpDialog(addBeneficiaryResponse);
    }

    @Override
    public void showBankNames(ArrayList<BankDetails> response) {

        AutoCompleteAdapter adapter=new AutoCompleteAdapter(context,R.layout.adapter_autocomplete_text,response);

        binding.editBankName.setThreshold(1);//will start working from first character
        binding.editBankName.setAdapter(adapter);
    }

    private void hideKeyboard() {
        // Only when a view has focus
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showBankDetails(ArrayList<BankBranch> response) {
        // The keyboard is closed because the IFSC entry has just produced a result.
        hideKeyboard();
        loader.hideProgress();
        binding.txtBankName.setVisibility(View.VISIBLE);
        binding.editBankName.setVisibility(View.GONE);
        binding.DetailLayout.setVisibility(View.VISIBLE);

        // Every entry writes to the same views, so with several branches the last one is shown; an
        // empty list shows the layout with whatever text it already held.
        for(BankBranch e:response){

            bankName =e.getBankName();
            binding.txtBankName.setText(e.getBankName());
            binding.txtBranchName.setText(e.getBranchName());
            binding.txtCity.setText(e.getCity());
            binding.txtState.setText(e.getState());
        }
    }

    /**
     * A new dialog is built for each successful add, using the IDs from that response.
     */
    private void showOtpDialog(AddBeneficiaryResponse response) {
        // Kept in fields for the submit and resend handlers below.
        senderId=String.valueOf(response.getSenderId());
        beneficiaryId=String.valueOf(response.getBeneficiaryId());
        otpDialog =new Dialog(context,R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);

        final EditText otpInput=(EditText)otpDialog.findViewById(R.id.editOTP);
        // Forces the keyboard open for OTP entry. It is reset to 512 before the
        // dialog is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button btnSubmit=(Button) otpDialog.findViewById(R.id.btnSubmit);
        final  Button btnResend=(Button) otpDialog.findViewById(R.id.btnResend);
        // Resend stays hidden until the countdown below finishes.
        btnResend.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP keeps the dialog open and shows a field error instead of sending.
                if(otpInput.getText().toString().equals("")){
                    otpInput.setError(String.format(Messages.requiredFieldMessage,"OTP"));
                    otpInput.requestFocus();
                }else{
                    // The dialog closes right after the request; the outcome comes back through
                    // the view callbacks.
                    presenter.requestOtpVerification(senderMobile,otpInput.getText().toString(),senderId,beneficiaryId,"REGISTRATION");
                    otpDialog.dismiss();
                }
            }
        });
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend needs the sender mobile; without it only an alert is shown and the dialog
                // stays open.
                if(!senderMobile.equals("")){
                    presenter.handleOtpEvent("REGISTRATION",senderMobile,beneficiaryId);
                    btnResend.setVisibility(View.GONE);
                    otpDialog.dismiss();
                }else{
                    messenger.showAlertDialog("Something Wrong");
                }
            }
        });
        try {
            // Runs for 30000 ms with 1000 ms ticks that do nothing, so Resend appears 30 seconds
            // after the dialog is built.
            new CountDownTimer(30000,1000){
                @Override
                public void onTick(long l) {}
                @Override
                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        }catch (Exception ignored){}
        getWindow().setSoftInputMode(512);
        otpDialog.show();

    }

    @Override
    public void showOtpVerified() {
        loader.hideProgress();
        // Not cancelable, so only its button closes it, and that button also finishes the activity
        // with a result.
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text=(TextView)dialog.findViewById(R.id.text_dialog);
        text.setText("Beneficiary Register Successfully");
        Button dialogButton=(Button)dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnResult sets RESULT_OK and calls finish before this dialog is dismissed.
                returnResult();
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
