/*
 * Fills the fragment_utility ViewPager with the ElectricityActivity page and the
 * SearchNumberFragment page through a TabPagerAdapter on the child fragment manager. It then links
 * the tab strip to the pager and makes the report text open MoneyTxReportActivity.
 */
package in.aldatec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.aldatec.R;
import in.aldatec.adapter.TabPagerAdapter;
import in.aldatec.moneyTransfer.adapter.SearchNumberFragment;
import in.aldatec.moneyTransfer.report.MoneyTxReportActivity;
import in.aldatec.recharge.electricity.ElectricityActivity;

// The retailer's "Utility" tab: bill-payment and money-transfer pages, laid out as RechargeFragment lays out its
// pages, and the way to the money-transfer report.
public class UtilityFragment extends Fragment {

    //Adding the utility pages to the viewpager, one line per page
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Electricity is page 0 and Money Transfer is page 1; the titles given here become the tab
        // labels.
        adapter.addFragment(new ElectricityActivity(), "Electricity");
        adapter.addFragment(new SearchNumberFragment(), "Money Transfer");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_utility, container, false);
        // fragment_utility reuses the ids viewpagerrecharge and tabs_recharge that the recharge
        // tab also looks up, so both lookups depend on those ids being present in this layout.
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        ((TabLayout) rootView.findViewById(R.id.tabs_recharge)).setupWithViewPager(viewPager);
        // The listener is set once here, and each tap starts a new MoneyTxReportActivity.
        rootView.findViewById(R.id.txtMoneyTxReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MoneyTxReportActivity.class));
            }
        });
        return rootView;
    }
}
