/*
 * Drives a money-transfer search screen: the user types a sender mobile number, and once it is
 * longer than 9 characters the presenter validates it and fetches that sender's details, calling
 * back here to show beneficiaries or open an add-sender or add-beneficiary screen. Two more flows
 * use encrypted request bodies. Deleting a beneficiary sends a request, decrypts the reply into an
 * OTP dialog, and submits the OTP through the presenter. Account verification decrypts a status
 * into a confirm dialog whose complaint button updates the verify flag. The binding, dialog
 * helpers and presenter are created in onCreateView, so every other method relies on it having run
 * first.
 */
package in.aldatec.moneyTransfer.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Response;

import in.aldatec.NetworkChecker;
import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.databinding.SearchNumber2Binding;
import in.aldatec.crypto.AesCipher;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.h.DebugLogger;
import in.aldatec.api.transfer.EmptyCallback;
import in.aldatec.api.transfer.MoneyTransferApi;
import in.aldatec.api.transfer.TransferResponse;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.aldatec.moneyTransfer.data.model.AddBeneficiaryResponse;
import in.aldatec.moneyTransfer.data.model.Beneficiary;
import in.aldatec.moneyTransfer.data.model.BeneficiaryStatus;
import in.aldatec.moneyTransfer.transfer.TransferActivity;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberFragment extends Fragment implements EmptyCallback, SearchView {

    /**
     * Created in onCreateView and rebuilt whenever the view is recreated; every widget access goes
     * through it.
     */
    SearchNumber2Binding binding;

    DebugLogger logger = new DebugLogger();

    /**
     * Checked before the searches and the complaint request are sent, so no request goes out when
     * there is no connection.
     */
    NetworkChecker networkChecker = new NetworkChecker();
    View rootView;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;
    /**
     * The SearchNumberPresenter built in onCreateView with this fragment as its view; its results
     * come back through the SearchView methods below.
     */
    SearchPresenter presenter;

    /**
     * Kept as fields so the click listeners created inside the show methods can dismiss their own
     * dialog.
     */
    Dialog otpDialog, verifyDialog;
    /**
     * Set from the delete reply in showOtpDialog and read when the OTP is submitted; each new OTP
     * dialog overwrites them.
     */
    String senderId, beneficiaryId;

    /**
     * Builds the OTP dialog for a beneficiary deletion, storing the sender and beneficiary ids
     * from the reply so the submit button can send them with the typed OTP. The deletion result
     * arrives later through onBeneficiaryDeleted or showError.
     */
    private void showOtpDialog(final AddBeneficiaryResponse responseModel) {

        senderId = String.valueOf(responseModel.getSenderId());
        beneficiaryId = String.valueOf(responseModel.getBeneficiaryId());

        otpDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        // Back presses and outside taps do not close it, so it closes only through submit or
        // resend.
        otpDialog.setCancelable(false);

        final EditText editOtp = (EditText) otpDialog.findViewById(R.id.editOTP);

        // This sets the host activity's window, not the dialog's own window, and it is set again
        // just before the dialog is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Button btnSubmit = (Button) otpDialog.findViewById(R.id.btnSubmit);
        final Button btnResend = (Button) otpDialog.findViewById(R.id.btnResend);

        // Starts hidden; the timer below reveals it.
        btnResend.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected; a field holding only spaces passes
                // the check.
                if (editOtp.getText().toString().equals("")) {
                    editOtp.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "OTP"));
                    editOtp.requestFocus();
                    return;
                } else {

                    // Uses the search field's number as it reads at click time, plus the stored
                    // ids, with the fixed action "DELETEBENEFICIARY".
                    presenter.sendBeneficiaryAction(getSenderNumber(), editOtp.getText().toString(), senderId, beneficiaryId, "DELETEBENEFICIARY");
                    otpDialog.dismiss();
                }

            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty sender number shows an alert and leaves the dialog open; any other
                // number only dismisses the dialog.
                if (getSenderNumber().equals("")) {
                    messageHelper.showAlertDialog("Something Wrong");

                } else {
                    otpDialog.dismiss();
                }
            }
        });

        // the resend button only shows up after 30 seconds
        try {
            // A 30000 ms timer with 1000 ms ticks; onTick does nothing, so only onFinish has an
            // effect.
            new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();

        } catch (Exception e) {
        }

        getActivity().getWindow().setSoftInputMode(512);

        otpDialog.show();
    }

    /**
     * Shows a verification result. A "SUCCESS" status shows only the complaint button, any other
     * status shows only the close button. Because handleVerifyAccountResponse calls this only for
     * "SUCCESS", that path always shows the complaint button.
     */
    private void showVerifyAccountDialog(final BeneficiaryStatus status) {
        verifyDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);

        verifyDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        verifyDialog.setContentView(R.layout.dialog_verify_acc);
        verifyDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                R.mipmap.ic_launcher);
        verifyDialog.setTitle("Confirm Verify");

        TextView txtStatus = (TextView) verifyDialog.findViewById(R.id.txtTrnsStatus);
        TextView txtName = (TextView) verifyDialog.findViewById(R.id.txtName);
        Button close = (Button) verifyDialog.findViewById(R.id.btnClose);
        Button complaint = (Button) verifyDialog.findViewById(R.id.btnComplaint);

        txtName.setText(status.getBeneficiaryName());
        txtStatus.setText(status.getStatus());

        if (status.getStatus().equals("SUCCESS")) {
            close.setVisibility(View.GONE);
            complaint.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.VISIBLE);
            complaint.setVisibility(View.GONE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the search for the current number (if it has at least 10 characters) and
                // clears the old list at once, so stale rows are not shown while the new request
                // runs.
                presenter.validateSenderNumber();
                binding.listView.setAdapter(null);
                verifyDialog.dismiss();
            }
        });

        complaint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no connection the click does nothing and the dialog stays open.
                if (networkChecker.isNetworkConnected(getActivity())) {
                    verifyDialog.dismiss();
                    // A new token is built for each request; the payload is JSON such as
                    // {"BeneficiaryID":"42","BeneficiaryName":"..."} before encryption.
                    String encryptedToken = new TokenPayloadBuilder().buildEncryptedPayload();
                    AesCipher aes = new AesCipher();
                    JSONObject json = new JSONObject();

                    try {
                        json.put("BeneficiaryID", String.valueOf(status.getBeneficiaryId()));
                        json.put("BeneficiaryName", status.getBeneficiaryName());

                        String str = json.toString();
                        logger.log("request", str);

                        String enc = aes.encrypt(str);
                        logger.log("encrypted String", enc);

                        // The request is sent only if encryption returned text. The progress
                        // indicator is shown after the request is queued, and onAccountVerified or
                        // showError hide it.
                        if (!enc.equals("")) {
                            presenter.updateVerifyFlag(enc, encryptedToken);
                            progressHelper.showProgress();
                        }
                    } catch (JSONException e) {
                        // The dialog is already dismissed at this point, so a JSON or encryption
                        // error ends the action with only a stack trace.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });

        verifyDialog.show();


    }

    /**
     * Decrypts a verify-account body and parses it as BeneficiaryStatus; a decrypt or parse error
     * shows the generic error.
     */
    private void handleVerifyAccountResponse(String resp) {
        AesCipher aes = new AesCipher();
        try {
            String dec_resp = aes.decrypt(resp);
            logger.log("verrifyAccountResponse", dec_resp);

            com.google.gson.Gson gson = new com.google.gson.Gson();

            BeneficiaryStatus status = gson.fromJson(dec_resp, new com.google.gson.reflect.TypeToken<BeneficiaryStatus>() {
            }.getType());

            // Any exception in decryption, parsing or a null status goes to the catch below and
            // shows the generic error.
            if (status.getStatus().equals("SUCCESS"))
                showVerifyAccountDialog(status);
            else
                messageHelper.showAlertDialog("Unable to verify account please check A/c No");


        } catch (Exception e) {
            showError(Messages.genericError);
        }
    }

    /**
     * Uses the focused view's window token; when nothing has focus it does nothing, and any
     * exception, such as having no activity, is ignored.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getSenderNumber() {
        // Trimmed, so "  98765 " is read as "98765"; the presenter's length check applies to the
        // trimmed value.
        return binding.editSearchNumber.getText().toString().trim();
    }

    @Override
    public void showError(String message) {
        // Every error path passes through here, so it also clears any progress indicator left by a
        // request.
        progressHelper.hideProgress();
        messageHelper.showAlertDialog(message);
    }

    /**
     * Calls the deleteBeneficiary endpoint; a SUCCESS body leads to the OTP dialog.
     */
    public void requestDeleteBeneficiary(String encryptedPayload, String encryptedToken) {
        progressHelper.hideProgress();

        // Builds the service from the shared Retrofit instance on each call. enqueue runs the
        // request asynchronously, and Retrofit on Android delivers the callbacks on the main
        // thread.
        MoneyTransferApi.retrofit.create(MoneyTransferApi.class).deleteBeneficiary(encryptedPayload, encryptedToken).enqueue(new retrofit2.Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {

                progressHelper.hideProgress();
                try {
                    // Only HTTP 200 is inspected. "SUCCESS" with a non-empty body is decrypted,
                    // and "FAILURE" with a non-empty body goes to handleRequestFailure. Anything
                    // else shows the status text itself; for example "SUCCESS" with an empty body
                    // shows an alert reading "SUCCESS". A null body throws and ends in the generic
                    // error.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            handleDeleteBeneficiaryResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            handleRequestFailure(response.body().getBody());
                        } else {
                            showError(response.body().getStatus());
                        }
                    } else showError(Messages.serverError);

                } catch (Exception ex) {

                    ex.printStackTrace();
                    showError(Messages.genericError);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                // Covers transport failures, such as no connection or a timeout, where no HTTP
                // response arrives.
                progressHelper.hideProgress();
                showError(Messages.REQUEST_FAILED_MESSAGE);
            }
        });


    }

    /**
     * Passes eight strings to TransferActivity under fixed bundle keys, so the receiving screen
     * must read the same names. Request code 3 gets special handling in onActivityResult.
     */
    public void openTransferScreen(String accountName, String accountNo, String ifsc,
                            String beneficiaryId, String beneficiaryName, String bankName,
                            String senderId, String senderMobileNo) {
        Intent i = new Intent(getActivity(), TransferActivity.class);
        Bundle b = new Bundle();
        b.putString("Name", accountName);
        b.putString("AccNo", accountNo);
        b.putString("IFSC", ifsc);
        b.putString("BenifId", beneficiaryId);
        b.putString("BenifName", beneficiaryName);
        b.putString("BankName", bankName);
        b.putString("SenderId", senderId);
        b.putString("SenderNumber", senderMobileNo);

        i.putExtras(b);
        startActivityForResult(i, 3);
    }

    @Override
    public void showBeneficiaries(ArrayList<Beneficiary> list) {
        progressHelper.hideProgress();
        hideKeyboard();
        // The add-beneficiary link stays hidden from onCreateView until a sender's list has been
        // shown once.
        binding.txtAddBeneficiary.setVisibility(View.VISIBLE);
        // The adapter receives the current sender number and this fragment along with the list.
        BeneficiaryAdapter adapter = new BeneficiaryAdapter(getActivity(), list, getSenderNumber(), this);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void showSenderNumberError() {
        binding.editSearchNumber.setError("Please Enter Sender Number");
        binding.editSearchNumber.requestFocus();
    }

    /**
     * Decrypts the delete reply and parses it as AddBeneficiaryResponse. Only a message exactly
     * equal to "SUCCESS" opens the OTP dialog. This check is case-sensitive, unlike the status
     * check in the network callback. Any exception shows the generic error.
     */
    public void handleDeleteBeneficiaryResponse(String resp) {
        AesCipher aes = new AesCipher();

        try {
            String dec_resp = aes.decrypt(resp);
            logger.log("addSenderBenifResponse", dec_resp);

            com.google.gson.Gson gson = new com.google.gson.Gson();

            AddBeneficiaryResponse pojo = gson.fromJson(dec_resp, new com.google.gson.reflect.TypeToken<AddBeneficiaryResponse>() {
            }.getType());

            if (pojo.getMessage().equals("SUCCESS"))
                showOtpDialog(pojo);
            else
                showError("Please check Beneficiary Details");

        } catch (Exception e) {
            showError(Messages.genericError);
        }
    }


    /**
     * Same response handling as requestDeleteBeneficiary, but it shows progress before sending. A
     * usable reply is passed to handleVerifyAccountResponse.
     */
    public void requestAccountVerification(String encryptedPayload, String encryptedToken) {
        progressHelper.showProgress();

        MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyAccount(encryptedPayload, encryptedToken).enqueue(new retrofit2.Callback<TransferResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TransferResponse> call, Response<TransferResponse> response) {

                progressHelper.hideProgress();
                try {
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody", response.body().getBody());
                            handleVerifyAccountResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            handleRequestFailure(response.body().getBody());
                        } else {
                            showError(response.body().getStatus());
                        }
                    } else showError(Messages.serverError);

                } catch (Exception ex) {

                    ex.printStackTrace();
                    showError(Messages.genericError);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<TransferResponse> call, Throwable t) {
                progressHelper.hideProgress();
                showError(Messages.REQUEST_FAILED_MESSAGE);
            }
        });
    }

    @Override
    public void searchSender() {
        // Progress is shown after the fetch starts. The presenter's callbacks end in
        // showBeneficiaries, openAdd*Screen or showError, each of which hides it.
        if (networkChecker.isNetworkConnected(getActivity())) {
            presenter.fetchSenderDetails();
            progressHelper.showProgress();
        } else
            showError(Messages.NO_NETWORK_MESSAGE);

    }

    /**
     * The decrypted failure text is only logged; the user sees the same fixed message whether or
     * not decryption succeeds.
     */
    public void handleRequestFailure(String resp) {
        AesCipher aes = new AesCipher();
        try {
            String dec_resp = aes.decrypt(resp);
            logger.log("addSenderBenifFailResponse", dec_resp);
            messageHelper.showMessageDialog(Messages.REQUEST_FAILED_MESSAGE);

        } catch (Exception e) {
            messageHelper.showMessageDialog(Messages.REQUEST_FAILED_MESSAGE);
        }
    }

    @Override
    public void openAddSenderScreen() {
        progressHelper.hideProgress();
        // Clears the list before leaving, so no rows from a previous number remain when the screen
        // returns.
        binding.listView.setAdapter(null);
        Intent intent = new Intent(getActivity(), AddBeneficiaryActivity.class);
        Bundle args = new Bundle();
        args.putString("SenderMobileNo", getSenderNumber());
        // The two add screens differ only in this "Type" value ("SenderBenif" here, "Benif"
        // below), and both use request code 2.
        args.putString("Type", "SenderBenif");
        intent.putExtras(args);
        startActivityForResult(intent, 2);
    }


    @Override
    public void openAddBeneficiaryScreen() {
        progressHelper.hideProgress();
        binding.listView.setAdapter(null);
        Intent intent = new Intent(getActivity(), AddBeneficiaryActivity.class);
        Bundle args = new Bundle();
        args.putString("SenderMobileNo", getSenderNumber());
        args.putString("Type", "Benif");
        intent.putExtras(args);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBeneficiaryDeleted() {

        progressHelper.hideProgress();
        // Clears the list and fetches the sender's details again so it is rebuilt without the
        // deleted entry. The fetch skips the length and network checks done by
        // validateSenderNumber.
        binding.listView.setAdapter(null);
        presenter.fetchSenderDetails();
        messageHelper.showAlertDialog("Beneficiary Deleted Successfully");
    }

    @Override
    public void onAccountVerified() {
        progressHelper.hideProgress();
        binding.listView.setAdapter(null);
        presenter.fetchSenderDetails();
        messageHelper.showAlertDialog("Account Verified Successfully");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Any result code is accepted for request code 3. A null intent throws inside the try
            // and is ignored. Setting the text fires the TextWatcher, which starts a new search if
            // the number is longer than 9 characters.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {
                String senderNumber = data.getStringExtra("SenderNo");
                if (senderNumber != null)
                    binding.editSearchNumber.setText(senderNumber);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_search_number2, container, false);
        rootView = binding.getRoot();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new MessageDialog(getActivity());
        progressHelper = new ProgressIndicator(getActivity());

        // The presenter keeps this fragment as its view, so it must be created before any search
        // can start.
        presenter = new SearchNumberPresenter(this);
        binding.txtAddBeneficiary.setVisibility(View.GONE);

        binding.editSearchNumber.requestFocus();

        binding.editSearchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 9 characters (a 10-digit number) starts the sender check on each further
                // edit.
                if (binding.editSearchNumber.getText().toString().length() > 9) {

                    // With no connection, each qualifying edit shows a toast and no request is
                    // made.
                    if (networkChecker.isNetworkConnected(getActivity()))
                        presenter.validateSenderNumber();
                    else
                        Toast.makeText(getActivity(), Messages.NO_NETWORK_MESSAGE, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.txtAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), AddBeneficiaryActivity.class);
                Bundle b = new Bundle();
                b.putString("SenderMobileNo", getSenderNumber());
                b.putString("Type", "Benif");
                i.putExtras(b);
                // Started with startActivity rather than for a result, so unlike the add screens
                // above it does not come back through onActivityResult.
                startActivity(i);

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (progressHelper != null)
            progressHelper.hideProgress();
        // Each return to the screen clears the list and the search field, so the number must be
        // entered again.
        binding.listView.setAdapter(null);
        binding.editSearchNumber.setText("");
        binding.editSearchNumber.requestFocus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and re-attaching runs onCreateView again, which rebuilds the binding,
        // presenter and helpers. progressHelper is null until onCreateView has run once.
        if (isVisibleToUser) {
            // detach and re-attach this fragment to refresh it
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();

            if (progressHelper != null)
                progressHelper.hideProgress();
        }
    }
}
