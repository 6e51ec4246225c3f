/*
 * Lets the user pick one of six postpaid operators and pay through a popup dialog. Each operator
 * button writes the operator's code, icon resource and label into static fields, then opens a new
 * dialog whose title and icon come from those fields. The dialog's recharge button checks for a
 * 10-character number and a connection before calling the RechargePresenterImpl built in
 * onCreateView with this fragment as its RechargeView. The getters read the dialog's fields and
 * the stored code, and the show methods confirm, report and close the dialog.
 */
package in.aldatec.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.Home.HomeActivity;
import in.aldatec.MainActivity;
import in.aldatec.R;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.FragmentPostpaidOperatorBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.Balance;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.recharge.RechargePresenter;
import in.aldatec.recharge.RechargePresenterImpl;
import in.aldatec.recharge.RechargeView;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class PostpaidRechargeFragment extends Fragment implements BalanceCheckListener, RechargeView {

    View rootView;
    /**
     * Resource id shown as the dialog's left icon. It is static, like operatorCode and
     * operatorName, so the values are shared by every instance of this class and last until
     * another operator button is tapped.
     */
    public static int operatorIcon;

    /**
     * Holds the contact picker's last result after cleaning and cutting to at most 10 characters.
     */
    String pickedNumber;
    public static String operatorCode, operatorName;
    RechargePresenter rechargePresenter;
    FragmentPostpaidOperatorBinding binding;
    Double balance;
    Button rechargeButton, clearButton;
    MessageDialog messageHelper;
    Dialog progressDialog, rechargeDialog;
    ConnectionChecker networkUtil = new ConnectionChecker();
    EditText amountField, numberField;
    ImageView contactButton;
    BalanceCheckCallback balancePresenter;

    /**
     * Strips parentheses, hyphens, spaces and plus signs, so "+91 (987) 654-3210" becomes
     * "919876543210"; dots, letters and other characters stay. A null input makes the first
     * replace throw, and the catch returns null unchanged.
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

    /**
     * Builds a fresh dialog on every call and rebinds the field references to its views, so
     * getConsumerNo, getAmount and resetFields act on the most recently opened dialog. It reads
     * operatorIcon and operatorName, which the button handlers set first.
     */
    private void showRechargeDialog() {
        rechargeDialog = new Dialog(getActivity(), R.style.RechargeBackground);
        // Window features must be requested before setContentView, and the left icon can only be
        // set after its feature is requested.
        rechargeDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        rechargeDialog.setContentView(R.layout.recharge_dialog_custom);
        rechargeDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, operatorIcon);
        rechargeDialog.setTitle(operatorName + " Recharge");
        rechargeButton = (Button) rechargeDialog.findViewById(R.id.btnRecharge);
        rechargeButton.setText(R.string.payment);

        clearButton = (Button) rechargeDialog.findViewById(R.id.btnClear);
        numberField = (EditText) rechargeDialog.findViewById(R.id.editNumber);
        InputFilter[] filters = new InputFilter[1];
        // Caps typed or pasted input at 10 characters, so the length check in the recharge handler
        // means the field is full.
        filters[0] = new InputFilter.LengthFilter(10);
        numberField.setFilters(filters);
        amountField = (EditText) rechargeDialog.findViewById(R.id.editAmonut);
        contactButton = (ImageView) rechargeDialog.findViewById(R.id.phnBook);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the number's length is checked here; a shorter number shows an alert and
                // refocuses the number field.
                if (numberField.getText().toString().length() == 10) {
                    if (networkUtil.isNetworkConnected(getActivity())) {
                        rechargePresenter.onRechargeClicked();
                    } else {
                        Toast.makeText(getActivity(), Messages.noConnection, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showConsumerNoError();
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberField.setText("");
                amountField.setText("");
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the system picker over phone entries; request code 1 is not checked on
                    // return, since onActivityResult switches on the result code alone.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Started from this fragment, so the result reaches this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Number is not format" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rechargeDialog.show();
    }

    /**
     * numberField is assigned only in showRechargeDialog, so this and getAmount need a dialog to
     * have been opened first.
     */
    @Override
    public String getConsumerNo() {
        return numberField.getText().toString();
    }

    /**
     * The recharge dialog closes along with the alert, so retrying means tapping an operator
     * again; the null check covers messages shown before any dialog was opened.
     */
    @Override
    public void showMessage(String msg) {
        hideLoader();
        messageHelper.showAlertDialog(msg);
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
    }

    /**
     * Each balance overwrites the field and UserSession.currentBalance and asks the hosting
     * MainActivity to show it, so the last entry wins and an empty list changes nothing; an
     * exception for any entry is dropped and the loop moves on.
     */
    @Override
    public void onBalancesLoaded(ArrayList<Balance> balanceList) {
        for (Balance b : balanceList) {
            try {
                balance = b.getCurrentBalance();
                UserSession.currentBalance = b.getCurrentBalance();
                ((MainActivity) getActivity()).showBalance();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public String getAmount() {
        return amountField.getText().toString();
    }

    /**
     * Shows the outcome, clears the fields and closes the dialog, then asks the host, cast to
     * HomeActivity, to reload its balance, so this step needs a HomeActivity host.
     */
    @Override
    public void showRechargeResult(String result) {
        messageHelper.showMessageDialog(result);
        resetFields();
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
        ((HomeActivity) getActivity()).refreshBalance();
    }

    @Override
    public void showLastTransactions(ArrayList<SearchResult> transactions) {
    }

    @Override
    public void showConsumerNoError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidField, "mobile number"));
        numberField.requestFocus();
    }

    @Override
    public void showOperators(ArrayList<Object> operatorList) {
    }

    @Override
    public void showAmountError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidField, "amount"));
        amountField.requestFocus();
    }

    /**
     * Fixed for every request from this fragment, whichever operator is chosen; the operator is
     * told apart by getOperatorId.
     */
    @Override
    public String getServiceId() {
        return "4";
    }

    /**
     * Shows a non-cancelable confirmation listing the entered number and amount; only its two
     * buttons close it, and only the confirm button can send the request.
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

                if (networkUtil.isNetworkConnected(getActivity())) {
                    rechargePresenter.sendRechargeRequest();
                } else {
                    Toast.makeText(getActivity(), Messages.noConnection, Toast.LENGTH_SHORT).show();
                }

                // The dialog is dismissed and showLoader is called whether or not the request was
                // sent; in this class showLoader and hideLoader have empty bodies.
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
     * Code set by the last operator button tapped; null before any button has been tapped.
     */
    @Override
    public String getOperatorId() {
        return operatorCode;
    }


    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    public void resetFields() {
        numberField.setText("");
        amountField.setText("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles the contact picked through the dialog's phone-book icon. Any result other than
     * RESULT_OK, such as a cancelled pick, leaves the number field as it was.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                Uri contactData = data.getData();
                // managedQuery hands the cursor to the activity, which closes it with its own
                // lifecycle; an empty cursor skips the update below.
                Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {
                    String no = cleanNumber(c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DATA1)));
                    // Keeps the last 10 digits, dropping a country code, e.g. "919876543210" gives
                    // "9876543210"; a number shorter than 10 characters is kept whole.
                    pickedNumber = no.substring(Math.max(0, no.length() - 10));
                    numberField.setText(pickedNumber);
                }
                break;
        }
    }

    /**
     * Inflates the layout through data binding and creates the message helper and both presenters,
     * with this fragment as their listener, before wiring the six operator buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_postpaid_operator, container, false);
        rootView = binding.getRoot();
        rechargePresenter = new RechargePresenterImpl(this);
        messageHelper = new MessageDialog(getActivity());
        balancePresenter = new BalanceCheckPresenter(this);
        binding.airtelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler sets code, icon and name before calling showRechargeDialog, which
                // reads the icon and name; the name is the button's own label, so the dialog title
                // follows the layout text.
                operatorCode = "34";
                operatorIcon = R.mipmap.airtel;
                operatorName = binding.airtelButton.getText().toString();
                showRechargeDialog();
            }
        });
        binding.ideaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "32";
                operatorIcon = R.drawable.idea;
                operatorName = binding.ideaButton.getText().toString();
                showRechargeDialog();
            }
        });
        binding.vodafoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "PV";
                operatorIcon = R.drawable.vodafone;
                operatorName = binding.vodafoneButton.getText().toString();
                showRechargeDialog();
            }
        });
        binding.bsnlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "19";
                operatorIcon = R.drawable.bsnl;
                operatorName = binding.bsnlButton.getText().toString();
                showRechargeDialog();
            }
        });
        binding.aircelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "33";
                operatorIcon = R.drawable.aircel;
                operatorName = binding.aircelButton.getText().toString();
                showRechargeDialog();
            }
        });
        binding.docomoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "31";
                operatorIcon = R.drawable.docomo;
                operatorName = binding.docomoButton.getText().toString();
                showRechargeDialog();
            }
        });
        return rootView;
    }
}
