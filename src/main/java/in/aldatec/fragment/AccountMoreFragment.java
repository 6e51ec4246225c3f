/*
 * Inflates the super-distributor menu layout in place of the retailer's, then wires its five
 * screen buttons through the inherited open helper and its logout button through the shared static
 * logout. Because onCreateView is replaced as a whole, the parent's retailer binding field is
 * never set in this subclass.
 */
package in.aldatec.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.aldatec.HelpActivity;
import in.aldatec.R;
import in.aldatec.changeMobileNumber.ChangeMobileNumberActivity;
import in.aldatec.databinding.SuperDistributorFragmentBinding;
import in.aldatec.downlinelist.DownlineListActivity;
import in.aldatec.report.balanceReport.BalanceReportActivity;
import in.aldatec.userContent.UserProfile;

/**
 * The account user's "More" tab: each icon opens the screen of its name. Opening and logging out
 * work as in the retailer's menu, whose helpers it uses.
 */
public class AccountMoreFragment extends MoreFragment2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperDistributorFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_distributor, container, false);

        open(binding.btnBalanceReport, new Intent(getContext(), BalanceReportActivity.class));
        open(binding.btnChangeMobileNo, new Intent(getContext(), ChangeMobileNumberActivity.class));
        open(binding.btnDownlineList, new Intent(getContext(), DownlineListActivity.class));
        open(binding.btnUserProfile, new Intent(getContext(), UserProfile.class));
        open(binding.btnHelp, new Intent(getContext(), HelpActivity.class));
        // getActivity is read when the button is tapped, so logout acts on whichever activity
        // hosts the fragment at that moment.
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout(getActivity());
            }
        });
        return binding.getRoot();
    }
}
