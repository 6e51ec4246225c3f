// Stand-in for the support library's PagerAdapter: the pages a ViewPager shows and their titles.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // Where a page has moved to after a data change; this ViewPager's pages never change.
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /**
     * Puts page position into container and returns the object that stands for it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Called with the page the ViewPager now shows.
     */
    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);
}
