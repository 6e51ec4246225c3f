/*
 * Lets the user pick a DTH operator from a set of buttons and then opens a recharge dialog for a
 * subscriber number and an amount; the number can also be filled from the contacts list. Each
 * operator button writes the operator code, icon and name into static fields, so every instance
 * shares the most recently tapped operator. The dialog's recharge button checks the number length
 * and the network before calling presenter.onRechargeClicked. proceedRecharge asks for
 * confirmation and checks the network again before calling sendRechargeRequest. Result and error
 * callbacks close the recharge dialog and show a message, and a successful recharge also asks the
 * host HomeActivity to refresh the balance.
 */
package in.aldatec.recharge.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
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
import in.aldatec.databinding.DthOperatorDialogBinding;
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
 * Acts as the RechargeView and balance listener for the operator-button screen. The recharge
 * dialog is built on demand in showRechargeDialog.
 */
public class DthOperatorFragment extends Fragment implements BalanceCheckListener,RechargeView {

    DthOperatorDialogBinding binding;
    View root;
    /**
     * Static and set by the operator buttons in onCreateView. getOperatorId returns it, so the
     * request uses whichever operator was tapped last, on any instance.
     */
    static public  String operatorCode ;
    /**
     * A drawable resource id shown as the recharge dialog's left icon.
     */
    public static int operatorIcon ;
    /**
     * Taken from the tapped button's label and used in the dialog title.
     */
    public static String operatorName ;
    RechargePresenter presenter ;
    MessageDialog messageHelper;
    Dialog dialog;
    Button rechargeButton, clearButton;
    /**
     * Rebound to the views of each new recharge dialog, so the getters always read from the dialog
     * opened most recently.
     */
    EditText amountField,numberField;
    ImageView contactButton;
    String mobileNumber;
    Double balance ;
    BalanceCheckCallback balancePresenter;
    /**
     * Checked both before onRechargeClicked and before sendRechargeRequest, so losing the
     * connection between the two steps still stops the request.
     */
    ConnectionChecker connectivity = new ConnectionChecker();

    /**
     * Removes parentheses, dashes, spaces and plus signs; for example "+1 (234) 567-8901" becomes
     * "12345678901". A null number fails at the first replace and comes back as null.
     */
    private String normalizeNumber(String number) {
        try {
            number = number.replace("(", "");
            number = number.replace(")", "");
            number = number.replace("-", "");
            number = number.replace(" ", "");
            number = number.replace("+", "");

        } catch (Exception ex) {
            return number;
        }
        return number;
    }
    private void showRechargeDialog(){
        // A new dialog is built on every operator tap and stored in rechargeDialog. The null
        // checks elsewhere cover the time before the first tap.
        rechargeDialog = new Dialog(getActivity(), R.style.RechargeBackground);
        // Android requires a window feature to be requested before setContentView, and the left
        // icon set on the next lines depends on that feature.
        rechargeDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        rechargeDialog.setContentView(R.layout.recharge_dialog_custom);
        rechargeDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, operatorIcon);
        rechargeDialog.setTitle(operatorName + " Recharge");
        rechargeButton = (Button) rechargeDialog.findViewById(R.id.btnRecharge);
        clearButton = (Button) rechargeDialog.findViewById(R.id.btnClear);
        numberField = (EditText) rechargeDialog.findViewById(R.id.editNumber);
        InputFilter[] FilterArray = new InputFilter[1];
        // Limits the number field to 15 characters.
        FilterArray[0] = new InputFilter.LengthFilter(15);
        numberField.setFilters(FilterArray);
        amountField = (EditText) rechargeDialog.findViewById(R.id.editAmonut);
        contactButton = (ImageView) rechargeDialog.findViewById(R.id.phnBook);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is checked without trimming. "123" is rejected with the number
                // error, while "1234" goes on to the network check.
                if(numberField.getText().toString().length() < 4){
                    showConsumerNoError();
                }else
                {
                   // With no connection, a short toast with Messages.noConnection is shown and the
                   // presenter is not called.
                   if(connectivity.isNetworkConnected(DthOperatorFragment.this.getActivity()))
                        presenter.onRechargeClicked();
                   else
                       Toast.makeText(DthOperatorFragment.this.getActivity(), Messages.noConnection,Toast.LENGTH_SHORT).show();
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both dialog fields.
                resetFields();
            }
        });
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Opens the system picker for phone entries. The chosen entry's URI comes back
                    // in the result Intent.
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Started from this fragment, so the result arrives at this fragment's
                    // onActivityResult. Request code 1 is used.
                    startActivityForResult(contactPickerIntent, 1);
                } catch (Exception ex) {
                    Toast.makeText(DthOperatorFragment.this.getActivity(), "Number is not format" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rechargeDialog.show();

    }
    @Override
    public String getConsumerNo() {
        // Returned untrimmed, as typed.
        return numberField.getText().toString();
    }
    /**
     * Null until the first operator button is tapped. showMessage, showRechargeResult, showLoader
     * and hideLoader each check for null before dismissing it.
     */
    Dialog rechargeDialog ;
    @Override
    public void showMessage(String mes) {
        hideLoader();
        // The recharge dialog is closed before the alert opens.
        if (rechargeDialog!=null)
            rechargeDialog.dismiss();
        messageHelper.showAlertDialog(mes);
    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // Each entry overwrites the one before it, so the last one wins. The values are stored
        // before the cast to MainActivity, so they are kept even when that cast throws and the
        // exception is swallowed.
        for (Balance balance : balances){
            try {
                this.balance = balance.getCurrentBalance();
                UserSession.currentBalance = balance.getCurrentBalance();
                ((MainActivity) getActivity()).showBalance();
            }catch (Exception ex){
            }

        }
    }
    @Override
    public String getAmount() {
        return amountField.getText().toString();
    }

    @Override
    public void showRechargeResult(String transactionDetails) {
        // Shows the result, empties the fields and closes the recharge dialog. It then casts the
        // host to HomeActivity to refresh the balance.
        messageHelper.showMessageDialog(transactionDetails);
        resetFields();
        if(rechargeDialog!=null)
            rechargeDialog.dismiss();

        ((HomeActivity)getActivity()).refreshBalance();
    }
    @Override
    public void showLastTransactions(ArrayList<SearchResult> transactions) {

    }

    @Override
    public void showConsumerNoError() {
        // The field label "mobile number" fills the placeholder in Messages.invalidInput.
        messageHelper.showAlertDialog(String.format(Messages.invalidInput,"mobile number"));
        numberField.requestFocus();
    }

    @Override
    public void showOperators(ArrayList<Object> opTypes) {

    }

    @Override
    public void showAmountError() {
        messageHelper.showAlertDialog(String.format(Messages.invalidInput,"amount"));
        amountField.requestFocus();
    }

    @Override
    public String getServiceId() {
        // Fixed service id sent with every recharge from this screen.
        return "2";
    }
    @Override
    public void proceedRecharge() {
        //If user selected recharge button show warning dialog for user confirmation
        final Dialog warningDialog = new Dialog(getContext());
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the yes or no button closes the dialog.
        warningDialog.setCancelable(false);
        warningDialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) warningDialog.findViewById(R.id.text_dialog);
        text.setText(String.format("Number: %s\nAmount: %s",getConsumerNo(),getAmount())) ;
        Button yesBtn = (Button) warningDialog.findViewById(R.id.btn_dialog);
        Button noBtn = (Button) warningDialog.findViewById(R.id.btnNo);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //If user selected ok call presenter sendRechargeRequest
                if(connectivity.isNetworkConnected(DthOperatorFragment.this.getActivity())) {
                    presenter.sendRechargeRequest();

                }else
                    Toast.makeText(DthOperatorFragment.this.getActivity(), Messages.noConnection,Toast.LENGTH_SHORT).show();
                warningDialog.dismiss();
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
        // Returns the static code written by the last operator button tapped.
        return operatorCode;
    }

    @Override
    public void showLoader() {
        // On this screen there is no progress indicator, so both showing and hiding the loader
        // just close the recharge dialog.
        if(rechargeDialog!=null)
            rechargeDialog.dismiss();
    }

    @Override
    public void hideLoader() {
        if(rechargeDialog!=null)
            rechargeDialog.dismiss();

    }
    //When recharge success clear all fields
    public void resetFields(){
        // Empties the number and amount fields of the current recharge dialog.
        numberField.setText("");
        amountField.setText("");
        if (dialog != null)
            dialog.dismiss();

    }
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only a confirmed pick is handled. The request code is not checked, so any successful
        // result from this fragment is read as a contact pick.
        if (resultCode == Activity.RESULT_OK) {
            // Queries the picked phone entry's URI. If the cursor is empty, moveToFirst is false
            // and the field is left unchanged.
            Cursor c = getActivity().managedQuery(data.getData(), null, null, null, null);
            if (c.moveToFirst()) {
                // For example, "+1 (234) 567-8901" normalizes to "12345678901", which is 11
                // digits, so the next step keeps "2345678901". A number of 10 digits or fewer is
                // kept whole.
                String firstPhoneNumber = normalizeNumber(c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                // keep the last 10 digits of the picked number
                mobileNumber = firstPhoneNumber.length() > 10
                        ? firstPhoneNumber.substring(firstPhoneNumber.length() - 10)
                        : firstPhoneNumber;
                numberField.setText(mobileNumber);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, and the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.dth_operator_dialog, container, false);
        root = binding.getRoot();
       presenter = new RechargePresenterImpl(this);
        messageHelper = new MessageDialog(getActivity());
        balancePresenter = new BalanceCheckPresenter(this);
        // Each operator button follows the same pattern: set operatorCode, operatorIcon and
        // operatorName, then open the recharge dialog. The codes are passed to the presenter as
        // given.
        binding.btnBigTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "29";
                operatorIcon = R.mipmap.big;
                // The name is the button's visible label, so the dialog title reads that label
                // followed by " Recharge".
                operatorName = binding.btnBigTv.getText().toString();
                showRechargeDialog();
            }
        });
        binding.btnSunDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "30";
                operatorIcon = R.drawable.sundirect;
                operatorName = binding.btnSunDirect.getText().toString();
                showRechargeDialog();
            }
        });
        binding.btnVideocon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "8";
                operatorIcon = R.drawable.videocondth;
                operatorName = binding.btnVideocon.getText().toString();
                showRechargeDialog();
            }
        });
        binding.btnAirtelDth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "4";
                operatorIcon = R.drawable.airtel;
                operatorName = binding.btnAirtelDth.getText().toString();
                showRechargeDialog();
            }
        });
        binding.btnTataSky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "5";
                operatorIcon = R.drawable.tatasky;
                operatorName = binding.btnTataSky.getText().toString();
                showRechargeDialog();
            }
        });
        binding.btnDishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "28";
                operatorIcon = R.drawable.dishtv;
                operatorName = binding.btnDishTv.getText().toString();
                showRechargeDialog();
            }
        });
        return root;
    }
}
