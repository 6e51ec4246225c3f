// Stand-in for the support library's FragmentStatePagerAdapter: this ViewPager keeps every page, so it works as FragmentPagerAdapter does.
package android.support.v4.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
