/*
 * Builds a TabPagerAdapter on the child fragment manager holding the prepaid, postpaid and DTH
 * operator fragments, and attaches it to the layout's ViewPager. setupWithViewPager then creates
 * one tab per page, each titled with the name passed to addFragment.
 */
package in.aldatec.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.aldatec.R;
import in.aldatec.adapter.TabPagerAdapter;
import in.aldatec.recharge.fragment.DthOperatorFragment;
import in.aldatec.recharge.fragment.OperatorFragment;
import in.aldatec.recharge.fragment.PostpaidRechargeFragment;

// The retailer's "Recharge" tab: the operator grids as pages, laid out as RechargeFragment lays out its pages.
public class RechargeFragment2 extends Fragment {

    //Adding the prepaid, postpaid and DTH operator grids to the viewpager
    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the pages to this fragment's lifecycle, because they are
        // nested inside it and not in the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // The order of insertion is the page and tab order: Prepaid is index 0, Postpaid 1 and DTH
        // 2.
        adapter.addFragment(new OperatorFragment(), "Prepaid");
        adapter.addFragment(new PostpaidRechargeFragment(), "Postpaid");
        adapter.addFragment(new DthOperatorFragment(), "DTH");
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpagerrecharge);
        setupViewPager(viewPager);
        ((TabLayout) rootView.findViewById(R.id.tabs_recharge)).setupWithViewPager(viewPager);
        return rootView;
    }
}
