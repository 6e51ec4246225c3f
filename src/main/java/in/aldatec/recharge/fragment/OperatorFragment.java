/*
 * Runs a mobile recharge screen as a fragment that serves as the view for RechargePresenterImpl.
 * Each operator button stores a fixed operator id, name and icon in static state, then opens a
 * dialog for number and amount. That dialog's recharge button checks for 10 characters and a
 * network before calling onRechargeClicked. proceedRecharge shows a confirmation that sends the
 * request, and showRechargeResult or showMessage close the dialog and hide the loader when the
 * outcome arrives. A picked contact fills the number field through onActivityResult after the
 * number is cleaned.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.Home.HomeActivity;
import in.aldatec.MainActivity;
import in.aldatec.R;
import in.aldatec.ConnectionChecker;
import in.aldatec.b.MessageDialog;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.FragmentOperatorBinding;
import in.aldatec.model.Balance;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.recharge.RechargePresenter;
import in.aldatec.recharge.RechargePresenterImpl;
import in.aldatec.recharge.RechargeView;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

public class OperatorFragment extends Fragment implements BalanceCheckListener, RechargeView {

    /**
     * Static, so shared by every instance and kept across fragment recreation. The operator
     * buttons set both before opening the dialog, and getOperatorId and showRechargeDialog read
     * them.
     */
    public static String operatorId, operatorName;

    ImageView contactButton;
    Button rechargeButton, clearButton;
    EditText amountField, numberField;
    FragmentOperatorBinding binding;
    View rootView;
    /**
     * Replaced on each operator click; showMessage and showRechargeResult dismiss whichever dialog
     * is current.
     */
    Dialog rechargeDialog;
    /**
     * Last picked contact number, after cleaning and trimming to its final 10 characters.
     */
    String mobileNumber;
    BalanceCheckCallback balancePresenter;
    RechargePresenter presenter;
    /**
     * Holds the last balance passed to onBalancesLoaded.
     */
    Double balance;
    ConnectionChecker connectivity = new ConnectionChecker();
    MessageDialog messages;
    ProgressIndicator loader;

    private void showRechargeDialog() {

        rechargeDialog = new Dialog(getActivity(), R.style.RechargeBackground);
        rechargeDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        Log.i("OpId:", operatorName.toString());
        rechargeDialog.setContentView(R.layout.recharge_dialog_custom);
        rechargeDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, UserSession.operatorIcon);
        rechargeDialog.setTitle(operatorName + " RECHARGE");


        ImageView operatorImage = (ImageView) rechargeDialog.findViewById(R.id.imgOperator);
        rechargeButton = (Button) rechargeDialog.findViewById(R.id.btnRecharge);
        clearButton = (Button) rechargeDialog.findViewById(R.id.btnClear);
        numberField = (EditText) rechargeDialog.findViewById(R.id.editNumber);

        // Caps typed input at 10 characters, and the recharge button then requires exactly 10.
        InputFilter[] fileterArray = new InputFilter[1];
        fileterArray[0] = new InputFilter.LengthFilter(10);
        numberField.setFilters(fileterArray);

        amountField = (EditText) rechargeDialog.findViewById(R.id.editAmonut);
        contactButton = (ImageView) rechargeDialog.findViewById(R.id.phnBook);

        rechargeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // For example, "98765" has length 5 and goes to showConsumerNoError; only a
                // 10-character entry continues to the connectivity check and onRechargeClicked.
                // The check counts characters, not digits.
                if (numberField.getText().toString().length() == 10) {

                    if (connectivity.isNetworkConnected(getActivity())) {
                        presenter.onRechargeClicked();
                    } else {
                        Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    showConsumerNoError();
                }
            }
        });

        // Clears both fields without closing the dialog.
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                numberField.setText("");
                amountField.setText("");
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If the picker cannot be started, for example when no app handles the intent, a
                // toast shows the exception message.
                try {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Started from this fragment with request code 1, so the result comes back
                    // to its onActivityResult.
                    startActivityForResult(contactPickerIntent, 1);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Number is not format" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        rechargeDialog.show();
    }

    @Override
    public String getConsumerNo() {
        return numberField.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        if (rechargeDialog != null)
            rechargeDialog.dismiss();
        hideLoader();
        messages.showAlertDialog(message);
    }

    @Override
    public void showOperators(ArrayList<Object> operators) {
    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> list) {
        for (Balance balance : list) {
            try {
                this.balance = balance.getCurrentBalance();
                UserSession.currentBalance = balance.getCurrentBalance();
                ((MainActivity) getActivity()).showBalance();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public String getAmount() {
        return amountField.getText().toString();
    }

    @Override
    public void showRechargeResult(String message) {
        hideLoader();
        if (rechargeDialog != null)
            rechargeDialog.dismiss();
        messages.showMessageDialog(message);
        resetFields();
        ((HomeActivity) getActivity()).refreshBalance();
    }

    @Override
    public void showLastTransactions(ArrayList<SearchResult> transactions) {

    }

    @Override
    public void showConsumerNoError() {
        messages.showAlertDialog(String.format("Please enter 10 digit mobile number"));
        numberField.requestFocus();
    }

    @Override
    public void showAmountError() {
        messages.showAlertDialog(String.format(Messages.requiredField, "amount"));
        amountField.requestFocus();
    }

    @Override
    public String getServiceId() {
        return "1";
    }

    @Override
    public void proceedRecharge() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(String.format("Number: %s\nAmount: %s", getConsumerNo(), getAmount()));

        Button btnProceed = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivity.isNetworkConnected(getActivity())) {
                    presenter.sendRechargeRequest();
                } else {
                    Toast.makeText(getActivity(), Messages.noInternet, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                showLoader();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public String getOperatorId() {
        return operatorId;
    }

    @Override
    public void showLoader() {
        if (loader != null)
            loader.showProgress();
    }

    @Override
    public void hideLoader() {
        if (loader != null)
            loader.hideProgress();
    }


    /**
     * Clears the current dialog's fields, so the dialog must already have been built.
     */
    public void resetFields() {
        numberField.setText("");
        amountField.setText("");
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Acts as an if: the loop breaks after one pass, also when the cursor is empty.
        while (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            // managedQuery ties the cursor to the activity's lifecycle, and getColumnIndexOrThrow
            // throws if the row lacks the phone number column.
            Cursor cur = getActivity().managedQuery(contactData, null, null, null, null);
            if (cur.moveToFirst()) {
                int columnIndex = cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String mobileNumber = cur.getString(columnIndex);
                // For example, "+91 98765-43210" cleans to "919876543210", and the trim below
                // keeps "9876543210".
                mobileNumber = normalizeNumber(mobileNumber);
                // A cleaned number shorter than 10 characters is kept whole.
                this.mobileNumber = mobileNumber.substring(Math.max(0, mobileNumber.length() - 10));
                numberField.setText(this.mobileNumber);
            }
            break;
        }
    }

    /**
     * Removes only parentheses, hyphens, spaces and plus signs, so other characters stay; for
     * example, "(022) 1234-5678" becomes "02212345678". A null input throws in replace and comes
     * back as null through the catch.
     */
    private String normalizeNumber(String mobileNumber) {
        String number = mobileNumber;
        try {
            number = number.replace("(", "");
            number = number.replace(")", "");
            number = number.replace("-", "");
            number = number.replace(" ", "");
            number = number.replace("+", "");
            return number;
        } catch (Exception e) {
            return number;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_operator, container, false);
        rootView = binding.getRoot();

        presenter = new RechargePresenterImpl(this);
        messages = new MessageDialog(getActivity());
        balancePresenter = new BalanceCheckPresenter(this);
        loader = new ProgressIndicator(getActivity());

        // Every operator button follows this order: set the static id that getOperatorId sends,
        // set the dialog icon, take the name from the button text, then open the dialog, which
        // reads the name and the icon.
        binding.airtelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "2";
                UserSession.operatorIcon = R.drawable.airtel;
                operatorName = binding.airtelButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.ideaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "6";
                UserSession.operatorIcon = R.drawable.idea;
                operatorName = binding.ideaButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.vodafoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "21";
                UserSession.operatorIcon = R.drawable.vodafone;
                operatorName = binding.vodafoneButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.bsnlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "37";
                UserSession.operatorIcon = R.drawable.bsnl;
                operatorName = binding.bsnlButton.getText().toString();
                showRechargeDialog();
            }
        });

        // Shares its icon with the button above but sends its own id.
        binding.bsnlTopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "7";
                UserSession.operatorIcon = R.drawable.bsnl;
                operatorName = binding.bsnlTopupButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.aircelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "22";
                UserSession.operatorIcon = R.drawable.aircel;
                operatorName = binding.aircelButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.docomoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "1";
                UserSession.operatorIcon = R.drawable.docomo;
                operatorName = binding.docomoButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.docomoSpecialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "39";
                UserSession.operatorIcon = R.drawable.docomo;
                operatorName = binding.docomoButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.tataIndicomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "18";
                UserSession.operatorIcon = R.drawable.indicom;
                operatorName = binding.tataIndicomButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.telenorTopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "3";
                UserSession.operatorIcon = R.drawable.uninor;
                operatorName = binding.telenorTopupButton.getText().toString();
                showRechargeDialog();
            }
        });

        // Shares the icon of the button above under a different id.
        binding.telenorTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "20";
                UserSession.operatorIcon = R.drawable.uninor;
                operatorName = binding.telenorTvButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.jioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "15";
                UserSession.operatorIcon = R.drawable.jio;
                operatorName = binding.jioButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.mtnlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "26";
                UserSession.operatorIcon = R.drawable.mtnl;
                operatorName = binding.mtnlButton.getText().toString();
                showRechargeDialog();
            }
        });

        binding.mtnlMumbaiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorId = "16";
                UserSession.operatorIcon = R.drawable.mtnl;
                operatorName = binding.mtnlMumbaiButton.getText().toString();
                showRechargeDialog();
            }
        });
        // The recharge dialog is its own window, built on each operator click, and is not part of
        // this returned view.
        return rootView;
    }
}
