/*
 * Home screen after login. It shows the session's user name and balance, a scrolling notification
 * line, and a tabbed ViewPager whose pages and tab labels depend on UserSession.currentRole.
 * onCreate asks NotificationFetcher for notifications and then sets up the pager and the tabs.
 * Notification results arrive through onNotifications and balance results through
 * onBalancesLoaded, and each updates the header views. setupViewPager must run before
 * setupWithViewPager and setupTabs, because tabs are created from the adapter's pages and
 * setupTabs dresses them by index. A back press closes the drawer first; otherwise exiting needs a
 * second press within two seconds.
 */
package in.aldatec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.b.MessageDialog;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.fragment.MoreFragment;
import in.aldatec.fragment.RechargeFragment2;
import in.aldatec.model.Balance;
import in.aldatec.model.Notification;
import in.aldatec.i.NotificationFetcher;
import in.aldatec.i.NotificationListener;
import in.aldatec.i.NotificationsCallback;
import in.aldatec.presenter.PresenterView;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements BalanceCheckListener, NotificationsCallback, PresenterView {

    /**
     * Set by the first back press and cleared by a Handler two seconds later; a second press while
     * it is true exits.
     */
    boolean backPressedOnce = false;

    TextView userNameText, notificationText, balanceText;
    ImageView refreshButton;
    NotificationListener notificationPresenter;
    BalanceCheckCallback balancePresenter;
    MessageDialog alertHelper;
    Context context = this;
    private TabLayout tabLayout;
    ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * Holds the last balance from onBalancesLoaded and is null until then.
     */
    Double balance;
    /**
     * Tab order depends on role: RETAILER gets recharge then options menu; MASTER_DISTRIBUTOR,
     * ADMIN and DISTRIBUTOR get only the options menu.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Any other role, or a null role whose equals call throws and is caught, leaves the
        // adapter empty, so the pager shows no pages.
        try{
            if(UserSession.currentRole.equals(UserRole.RETAILER)){
                // Empty titles are passed because the tab labels come from the custom views set in
                // setupTabs.
                adapter.addFragment(new RechargeFragment2(), "");
            adapter.addFragment(new MoreFragment(), "");
        }
            else if(UserSession.currentRole.equals(UserRole.MASTER_DISTRIBUTOR)){
                adapter.addFragment(new MoreFragment(), "");
            }
            else  if(UserSession.currentRole.equals(UserRole.ADMIN))
            {
                adapter.addFragment(new MoreFragment(), "");
            }
            else if(UserSession.currentRole.equals(UserRole.DISTRIBUTOR))
            {
                adapter.addFragment(new MoreFragment(), "");
            }
        }catch (Exception e){
        }

        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        // Each tab gets an inflated custom_tab TextView with an icon above the text. If a tab
        // index is missing, getTabAt returns null and the exception is caught, so the tabs not yet
        // reached keep no custom view.
        try {
            if(UserSession.currentRole.equals(UserRole.RETAILER))
            {
                TextView rechargeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                rechargeTab.setText("Recharge");
                rechargeTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.mobile_icon, 0, 0);
                // For RETAILER, index 0 is the recharge page and index 1 the options menu, as added
                // in setupViewPager.
                tabLayout.getTabAt(0).setCustomView(rechargeTab);

                TextView optionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                optionsTab.setText("Options Menu");
                optionsTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                tabLayout.getTabAt(1).setCustomView(optionsTab);
            }
            else  if(UserSession.currentRole.equals(UserRole.MASTER_DISTRIBUTOR))
            {
                // The three non-retailer roles each have a single page, so only index 0 exists.
                TextView optionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                optionsTab.setText("Options Menu");
                optionsTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                tabLayout.getTabAt(0).setCustomView(optionsTab);
            }
            else if(UserSession.currentRole.equals(UserRole.ADMIN))
            {
                TextView optionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                optionsTab.setText("Options Menu");
                optionsTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                tabLayout.getTabAt(0).setCustomView(optionsTab);
            }
            else if(UserSession.currentRole.equals(UserRole.DISTRIBUTOR))
            {
                TextView optionsTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
                optionsTab.setText("Options Menu");
                optionsTab.setCompoundDrawablesWithIntrinsicBounds( 0, R.mipmap.more_icon, 0, 0);
                tabLayout.getTabAt(0).setCustomView(optionsTab);
            }


        }
        catch (Exception e)
        {

        }
    }


    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // Each balance in the list overwrites the field and the header text and shows its own
        // dialog. A list of two entries therefore shows two dialogs and leaves the second amount
        // on screen. A failing entry logs the previous balance value, and the loop goes on.
        for (Balance balanceItem : balances) {
            try {
                balance = balanceItem.getCurrentBalance();
                balanceText.setText(String.valueOf(balance));
                alertHelper.showMessageDialog(String.format("Your Current Balance is: %s", String.valueOf(balanceItem.getCurrentBalance())));

            } catch (Exception ex) {
                Log.i("Exception Output", String.valueOf(balance));
            }
        }
    }

    @Override
    public void onNotifications(ArrayList<Notification> notifications) {
        Log.i ("Main","received");
        // Each notification replaces the text in turn, so only the last one in the list stays
        // visible; an empty list leaves the earlier text.
        for(Notification notification : notifications){
            try {
                String newNotification = String.valueOf(notification.getNotificationText());
                notificationText.setText(newNotification);
            }catch (Exception e){
            }
        }
    }

    /**
     * Keeps pages and titles in two parallel lists filled by addFragment, so the page at index i
     * pairs with title i. Pages must be added before the adapter is set on the pager, as
     * setupViewPager does.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int index) {
            return titles.get(index);
        }

    }
    public void showBalance(){
        // Looks the view up again and shows the balance stored in UserSession rather than the one
        // from onBalancesLoaded.
        balanceText = (TextView)findViewById(R.id.txtBalance);
        balanceText.setText(String.valueOf(UserSession.currentBalance));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // An open drawer takes the back press without setting the exit flag.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (backPressedOnce){
            // On exit, the normal back handling runs, the home screen is launched as a new task,
            // and this activity is finished.
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // The first press only sets the flag and shows a hint; the posted runnable clears it
            // after 2000 ms.
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both presenters get this activity as their listener. Only notifications are requested in
        // this method, and no balance request is made here.
        notificationPresenter = new NotificationFetcher(this);
        balancePresenter = new BalanceCheckPresenter(this);
        notificationText = (TextView)findViewById(R.id.txtNotification);
        alertHelper = new MessageDialog(MainActivity.this);
        refreshButton = (ImageView)findViewById(R.id.btnAutoRefresh);
        userNameText = (TextView)findViewById(R.id.txtUserName);
        balanceText = (TextView)findViewById(R.id.txtBalance);
        userNameText.setText(UserSession.userName);

        notificationText = (TextView)findViewById(R.id.txtNotification);
        // Marquee scrolling runs only while the TextView is selected, and it needs single-line
        // text with marquee ellipsizing.
        notificationText.setSelected(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationText.setSingleLine(true);
        notificationText.setSelected(true);
        notificationPresenter.fetchNotifications();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Tabs are built from the adapter set in setupViewPager, so the custom tab views can only
        // be applied after setupWithViewPager.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The press plays the rotate animation on the button itself; no data is reloaded
                // here.
                Animation rotation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);
                refreshButton.startAnimation(rotation);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Nothing is done once the delay has passed
                    }
                }, 2000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

}
