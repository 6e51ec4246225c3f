/*
 * Inflates the retailer menu and gives each icon a click listener that starts a prebuilt Intent.
 * Icons are reached through a binding field, or by id lookup for views the binding lacks. Logout
 * is a static helper so that AccountMoreFragment can reuse it with any Activity; it asks for
 * confirmation, starts the login screen and finishes that activity.
 */
package in.aldatec.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.Addcomplaint.AddComplaintActivity;
import in.aldatec.HelpActivity;
import in.aldatec.R;
import in.aldatec.balanceTransfer.WalletToWalletTransferActivity;
import in.aldatec.changeMobileNumber.ChangeMobileNumberActivity;
import in.aldatec.changePassword.ChangePasswordActivity;
import in.aldatec.databinding.FragmentRetailerBinding;
import in.aldatec.login.LoginActivity;
import in.aldatec.purchaseReport.PurchaseReportActivity;
import in.aldatec.recharge.RechargeActivity;
import in.aldatec.report.balanceReport.BalanceReportActivity;
import in.aldatec.report.commissionStructure.ComissionStructure;
import in.aldatec.report.dayreport.DayReportActivity;
import in.aldatec.report.lasttransaction.LastTransactionActivity;
import in.aldatec.report.searchMobile.SearchNumberActivity;
import in.aldatec.stockRequest.StockRequestActivity;
import in.aldatec.userContent.UserProfile;

/**
 * The retailer's "More" tab: each icon opens the screen of its name. Landline has no screen.
 */
public class MoreFragment2 extends Fragment {

    /**
     * Kept as a field, but AccountMoreFragment inflates its own binding and leaves this one unset.
     */
    FragmentRetailerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_retailer, container, false);

        // All three recharge icons open the same RechargeActivity; only the btnPress extra
        // (Prepaid, DTH or Postpaid) tells it which one was tapped.
        open(binding.mobileIcon, new Intent(getContext(), RechargeActivity.class).putExtra("btnPress", "Prepaid"));
        open(binding.dthIcon, new Intent(getContext(), RechargeActivity.class).putExtra("btnPress", "DTH"));
        open(binding.postpaidIcon, new Intent(getContext(), RechargeActivity.class).putExtra("btnPress", "Postpaid"));
        open(binding.dayReportIcon, new Intent(getContext(), DayReportActivity.class));
        open(binding.searchNumberLayout, new Intent(getContext(), SearchNumberActivity.class));
        open(binding.balanceReportIcon, new Intent(getContext(), BalanceReportActivity.class));
        open(binding.lastTransactionIcon, new Intent(getContext(), LastTransactionActivity.class));
        open(binding.commissionIcon, new Intent(getContext(), ComissionStructure.class));
        open(binding.stockRequestIcon, new Intent(getContext(), StockRequestActivity.class));
        // Wallet transfer, the purchase (received balance) report and Change PIN have no icon in the binding.
        open(binding.getRoot().findViewById(R.id.btnWalletTransfer), new Intent(getContext(), WalletToWalletTransferActivity.class));
        // findViewById returns null when the id is missing from fragment_retailer, and open then
        // throws on setOnClickListener, so these ids must stay in that layout.
        open(binding.getRoot().findViewById(R.id.btnPurchaseReport), new Intent(getContext(), PurchaseReportActivity.class));
        open(binding.changePasswordIcon, new Intent(getContext(), ChangePasswordActivity.class));
        // Opens the same activity as Change Password; the Type extra set to Pin switches it to PIN
        // mode.
        open(binding.getRoot().findViewById(R.id.btnChangePin), new Intent(getContext(), ChangePasswordActivity.class).putExtra("Type", "Pin"));
        open(binding.complaintIcon, new Intent(getContext(), AddComplaintActivity.class));
        open(binding.changeMobileIcon, new Intent(getContext(), ChangeMobileNumberActivity.class));
        open(binding.helpIcon, new Intent(getContext(), HelpActivity.class));
        open(binding.userProfileIcon, new Intent(getContext(), UserProfile.class));
        binding.logoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout(getActivity());
            }
        });
        return binding.getRoot();
    }

    /**
     * Each Intent is built once when the view is created and is reused for every tap on its icon.
     */
    void open(View icon, final Intent intent) {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent);
            }
        });
    }

    /**
     * Asks first, then goes back to the login screen and closes the home screen, as the
     * distributor's menu does.
     */
    static void logout(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        // The confirm_dialog layout must contain text_dialog, btn_dialog and btncancel, or the
        // casts and listener setup below fail.
        dialog.setContentView(R.layout.confirm_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Are you sure to Logout?");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button dialogcancel = (Button) dialog.findViewById(R.id.btncancel);
        dialogcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(activity, LoginActivity.class);
                // Starts the login screen with FLAG_ACTIVITY_NEW_TASK, then finishes only the
                // given activity. This code does not clear any other activity already on the
                // stack.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(homeIntent);
                activity.finish();
                // finish only schedules the activity's destruction, so the dialog is still
                // attached when it is dismissed here.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
