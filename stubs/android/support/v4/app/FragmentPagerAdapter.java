// Stand-in for the support library's FragmentPagerAdapter: each ViewPager page is a Fragment added to the given FragmentManager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private Fragment primaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs every time; the support library reuses a fragment already added under the
        // page's tag.
        Fragment fragment = getItem(position);
        fragmentManager.add(fragment, container);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setUserVisibleHint(false);
            }
            primaryItem = (Fragment) object;
            primaryItem.setUserVisibleHint(true);
        }
    }
}
