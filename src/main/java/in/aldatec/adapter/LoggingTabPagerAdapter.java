/*
 * Serves a list of fragments and their tab titles to a ViewPager, appended in order through
 * addFragment, and logs each page request. Unlike a plain pager adapter, it reports every page as
 * changed.
 */
package in.aldatec.adapter;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LoggingTabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public LoggingTabPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // each page is rebuilt from getItem.
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        Log.d("Utility getItem: ",""+position);
        return this.fragments.get(position);
    }

    /**
     * Fragments and titles are parallel lists. Adding both together keeps index i of each list
     * matched, which getItem and getPageTitle rely on.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }




}
