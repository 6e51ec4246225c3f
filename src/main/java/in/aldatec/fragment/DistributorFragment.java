/*
 * Builds the distributor dashboard: inflates fragment_distributor through data binding and gives
 * each icon a click listener that starts one screen, such as complaint, stock, balance and
 * commission reports, number search, profile, password and mobile changes, help and the downline
 * list. The logout icon instead opens a confirmation dialog whose confirm button starts
 * LoginActivity and finishes the hosting activity. All wiring happens in onCreateView, and the
 * only state kept is the binding and its root view.
 */
package in.aldatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.HelpActivity;
import in.aldatec.R;
import in.aldatec.balanceTransfer.BalanceReverseActivity;
import in.aldatec.changeMobileNumber.ChangeMobileNumberActivity;
import in.aldatec.changePassword.ChangePasswordActivity;
import in.aldatec.databinding.FragmentDistributorBinding;
import in.aldatec.downlinelist.DownlineListActivity;
import in.aldatec.login.LoginActivity;
import in.aldatec.report.StockReport.StockReportActivity;
import in.aldatec.report.balanceReport.BalanceReportActivity;
import in.aldatec.report.commissionStructure.ComissionStructure;
import in.aldatec.report.complaintReport.ComplaintReportActivity;
import in.aldatec.report.searchMobile.SearchNumberActivity;
import in.aldatec.userContent.UserProfile;

public class DistributorFragment extends Fragment {
    /**
     * Root of the inflated binding; it is what onCreateView returns.
     */
    View rootView;
    FragmentDistributorBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("Inside Distributor", "Yes");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor, container, false);
        rootView = binding.getRoot();
        // Listeners use getContext(), which is the hosting activity while the fragment is
        // attached.
        binding.viewCompliantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ComplaintReportActivity.class);
                startActivity(intent);
            }
        });
        binding.stockReportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), StockReportActivity.class);
                startActivity(intent);
            }
        });

        binding.balanceReverseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BalanceReverseActivity.class);
                startActivity(intent);
            }
        });
        binding.balanceReportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), BalanceReportActivity.class);
                startActivity(i);
            }
        });
        binding.changeMobileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ChangeMobileNumberActivity.class);
                startActivity(i);
            }
        });
        binding.commissionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ComissionStructure.class);
                startActivity(i);

            }
        });
        // A view holds one click listener, so this replaces the stockReportIcon listener set
        // above; both open StockReportActivity, so the behaviour is the same.
        binding.stockReportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), StockReportActivity.class);
                startActivity(i);

            }
        });
        binding.searchNumberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), SearchNumberActivity.class);
                startActivity(i);

            }
        });
        binding.helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), HelpActivity.class);
                startActivity(i);

            }
        });

        binding.changePasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ChangePasswordActivity.class);
                startActivity(i);

            }
        });
        binding.userProfileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), UserProfile.class);
                startActivity(i);

            }
        });

        // DownlineListActivity loads its list on creation, so no data is passed in the intent.
        binding.downlineIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), DownlineListActivity.class);
                startActivity(i);
            }
        });
        binding.logoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap, with its own buttons and listeners.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside touches do nothing; only the cancel and confirm buttons
                // close it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.confirm_dialog);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                text.setText("             Are you sure to Logout?              ");

                // Both ids must exist in confirm_dialog, or findViewById returns null and setting
                // a listener throws.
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


                        // Login is started before the hosting activity finishes, so Back from the
                        // login screen does not return to this dashboard's activity.
                        Intent homeIntent = new Intent(getContext(), LoginActivity.class);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                        getActivity().finish();
                        // finish() only schedules destruction, so the dialog is still dismissed
                        // while its window is valid.
                        dialog.dismiss();


                    }
                });

                dialog.show();

            }
        });

        return rootView;
    }
}
