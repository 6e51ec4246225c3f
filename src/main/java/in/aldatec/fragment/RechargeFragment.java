/*
 * Hosts a two-page ViewPager, Balance Transfer and Add User, with a TabLayout above it.
 * onCreateView fills the pager first, then links the tabs to it, and only then replaces tab views
 * with custom TextViews in the Muli font. That order matters because setupWithViewPager creates
 * the tabs that setupTabs looks up by index.
 */
package in.aldatec.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.adapter.TabPagerAdapter;
import in.aldatec.balanceTransfer.BalanceTransferActivity;
import in.aldatec.userActivation.UserActivationActivity;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

public class RechargeFragment extends Fragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    View rootView;
    Typeface tabTypeface;

    private void setupTabs() {
        //Setting font and tab name to tab
        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText("Balance Transfer");
        tabOne.setTypeface(tabTypeface);
        tabOne.setTextColor(getResources().getColor(R.color.blue));
        tabOne.setTextSize(12);
        // getTabAt(0) is non-null only after setupWithViewPager has created tabs from the adapter.
        tabLayout.getTabAt(0).setCustomView(tabOne);
        // Only distributors and master distributors, compared ignoring case, get a styled second
        // tab; for other roles the Add User page still exists with the default tab view.
        String userRole = UserSession.userRole;
        if (userRole.equalsIgnoreCase(UserRole.MASTER_DISTRIBUTOR) ||
                userRole.equalsIgnoreCase(UserRole.DISTRIBUTOR)) {
            TextView tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            tabTwo.setText("Add User");
            tabTwo.setTypeface(tabTypeface);

            tabTwo.setTextColor(getResources().getColor(R.color.blue));
            tabTwo.setTextSize(12);
            tabLayout.getTabAt(1).setCustomView(tabTwo);
        }

    }

    //Adding the Balance Transfer and Add User pages to the viewpager

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new BalanceTransferActivity(), "Balance Transfer");
        adapter.addFragment(new UserActivationActivity(), "Add User");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recharge, container, false);

        // Loaded from assets/font/Muli.ttf each time the view is created; a missing file makes
        // createFromAsset throw.
        tabTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Muli.ttf");

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpagerrecharge);
         //setting up view pager
        setupViewPager(viewPager);
        // Asks the window to show the soft keyboard when it gains focus; the setting applies to
        // the whole activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs_recharge);
        //setting tabs to the viewpager
        tabLayout.setupWithViewPager(viewPager);
         //setting up tabs
        setupTabs();

        return rootView;
    }
}
