/*
 * Builds the More tab's role-dependent menu and shows it with OptionListAdapter. setupMenu adds
 * LabeledValue entries, each with a label, a string code and an icon, in display order; the codes
 * are not sequential, so items are told apart by code, not position. onCreateView sets the layout
 * manager before setupMenu attaches the adapter.
 */
package in.aldatec.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.aldatec.R;
import in.aldatec.adapter.OptionListAdapter;
import in.aldatec.databinding.FragmentMoreBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.LabeledValue;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

public class MoreFragment extends Fragment {


    View rootView;
    FragmentMoreBinding binding;
    /**
     * Filled in display order by setupMenu; codes such as "4" and "9" do not follow that order.
     */
    ArrayList<LabeledValue> menuItems = new ArrayList<>();
    MessageDialog messageDialog;


    private void setupMenu() {

        // A null userRole throws on the first equals and the catch skips all role entries, leaving
        // Balance Check and the shared items.
        try {
            menuItems.add(new LabeledValue("Balance Check", "0", R.mipmap.icon_mobile));
            // API users and retailers get Last Transaction and Day Report; distributors and master
            // distributors get the four transfer and downline entries; any other role gets
            // neither.
            if (UserSession.userRole.equals(UserRole.API_USER) ||
                    UserSession.userRole.equals(UserRole.RETAILER)) {
                menuItems.add(new LabeledValue("Last Transaction", "1", R.mipmap.icon_mobile));
                menuItems.add(new LabeledValue("Day Report", "2", R.mipmap.icon_mobile));

            } else {
                if (UserSession.userRole.equals(UserRole.DISTRIBUTOR) || UserSession.userRole.equals(UserRole.MASTER_DISTRIBUTOR)) {
                    menuItems.add(new LabeledValue("Balance Transfer", "4", R.mipmap.icon_mobile));
                    menuItems.add(new LabeledValue("Balance Reverse", "9", R.mipmap.icon_mobile));
                    menuItems.add(new LabeledValue("User Activation", "6", R.mipmap.icon_mobile));
                    menuItems.add(new LabeledValue("DownLine List", "7", R.mipmap.icon_mobile));

                }

            }
        } catch (Exception e) {

        }
        // Added for every role, even after a failure above; a retailer sees Balance Check, Last
        // Transaction, Day Report, then these five, eight items in all.
        menuItems.add(new LabeledValue("Search Number", "3", R.mipmap.icon_mobile));
        menuItems.add(new LabeledValue("Change Password", "10", R.mipmap.icon_mobile));
        menuItems.add(new LabeledValue("Balance Report", "5", R.mipmap.icon_mobile));
        menuItems.add(new LabeledValue("Help", "11", R.mipmap.icon_mobile));

        // Added after every other entry, so Logout is always last.
        menuItems.add(new LabeledValue("Logout", "8", R.mipmap.icon_mobile));

        OptionListAdapter adapter = new OptionListAdapter(getContext(), menuItems);
        binding.itemList.setAdapter(adapter);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        rootView = binding.getRoot();
        messageDialog = new MessageDialog(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setItemAnimator(new DefaultItemAnimator());
        setupMenu();

        return rootView;
    }
}
