/*
 * Runs the signed-in user's main screen. The header shows name, mobile number, role, balance and a
 * scrolling notification line, and below it sits a tabbed ViewPager whose pages and tab order
 * depend on UserSession.userType. onCreate builds the pager and tabs, wires the refresh button,
 * and sends one notification fetch and one balance request. The presenters answer through
 * onBalancesLoaded and onNotifications, which write into the header views. Each onPostResume
 * schedules another balance request behind a two-second spinner, and the back button asks for
 * confirmation before leaving. UserSession must hold userType, userName and mobileNumber before
 * this activity is created.
 */
package in.aldatec.Home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.MainActivity;
import in.aldatec.NetworkChecker;
import in.aldatec.R;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.fragment.AccountMoreFragment;
import in.aldatec.fragment.DistributorFragment;
import in.aldatec.fragment.HomeFragment;
import in.aldatec.fragment.MoreFragment2;
import in.aldatec.fragment.RechargeFragment;
import in.aldatec.fragment.RechargeFragment2;
import in.aldatec.fragment.UtilityFragment;
import in.aldatec.model.Balance;
import in.aldatec.model.Notification;
import in.aldatec.i.NotificationListener;
import in.aldatec.i.NotificationsCallback;
import in.aldatec.presenter.PresenterView;
import in.aldatec.i.NotificationFetcher;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements BalanceCheckListener, NotificationsCallback, PresenterView {

    /**
     * Header views, found in onCreate; the presenter callbacks write into accountBalanceText and
     * notificationText.
     */
    TextView userNameText, mobileNoText, userTypeText, accountBalanceText, notificationText;

    Context context = this;
    /**
     * Both presenters are created in onCreate with this activity as their listener, so their
     * answers arrive in onBalancesLoaded and onNotifications.
     */
    BalanceCheckCallback balancePresenter;
    /**
     * Holds the last balance received, and is mirrored into UserSession.currentBalance.
     */
    Double accountBalance;
    NetworkChecker networkChecker = new NetworkChecker();
    Animation rotateAnimation;
    ImageView refreshButton;
    Typeface typeface;
    NotificationListener notificationPresenter;

    /**
     * Keeps fragments and titles as parallel lists, so index i gives both the page and its title.
     * The order of the addFragment calls is the page order, and setupTabs relies on that order.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the instances created once in setupViewPager; no new fragment is built
            // here.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private ViewPager viewPager;

    /**
     * A userType matching none of the roles has no tabs here: that user goes on to MainActivity.
     */
    private void setupViewPager(ViewPager viewPager) {

        // A fresh adapter on each call, backed by this activity's support fragment manager.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // A null userType throws here, so the session must be filled first. The role comparisons
        // ignore case, so "Retailer" and "retailer" both match.
        if(UserSession.userType.equalsIgnoreCase(UserRole.retailer)){

            // Retailer page indexes: Recharge 0, More 1, Home 2, Utility 3. setupTabs addresses
            // the tabs by exactly these numbers.
            adapter.addFragment(new RechargeFragment2(),"Recharge");
            adapter.addFragment(new MoreFragment2(), "More");
            adapter.addFragment(new HomeFragment(),"Home");
            adapter.addFragment(new UtilityFragment(),"Utility");
        }

        else if(UserSession.userType.equalsIgnoreCase(UserRole.masterDistributor) || UserSession.userType.equalsIgnoreCase(UserRole.distributor)){

            adapter.addFragment(new HomeFragment(),"Home");
            adapter.addFragment(new RechargeFragment(), "Balance Tx.");
            adapter.addFragment(new DistributorFragment(),"More");
        }

        else if(UserSession.userType.equalsIgnoreCase(UserRole.account)){

            adapter.addFragment(new RechargeFragment(), "Balance Tx.");
            adapter.addFragment(new AccountMoreFragment(),"More");
        }

        // No tabs here for any other user type (admin): its home is MainActivity.
        else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // When the parent saves state, the pager's own hierarchy is skipped, so a recreated
        // activity builds its pages from scratch instead of restoring them.
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAdapter(adapter);
    }

    private TabLayout tabLayout;

    /**
     * Replaces each tab's default title with an inflated custom_tab TextView carrying text,
     * typeface and a top icon. It must run after tabLayout.setupWithViewPager has created the tabs
     * and after typeface is loaded. Indexes mirror setupViewPager, and an index beyond the tab
     * count makes getTabAt return null. For an unmatched user type no tab is touched.
     */
    private void setupTabs(){

        if(UserSession.userType.equalsIgnoreCase(UserRole.retailer)){

            TextView rechargeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            rechargeTab.setText("Recharge");
            rechargeTab.setTypeface(typeface);
            rechargeTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_mobile,0,0);
            tabLayout.getTabAt(0).setCustomView(rechargeTab);

            TextView homeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            homeTab.setText("Home");
            homeTab.setTypeface(typeface);
            homeTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_home,0,0);
            tabLayout.getTabAt(2).setCustomView(homeTab);

            TextView utilityTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            utilityTab.setText("Utility");
            utilityTab.setTypeface(typeface);
            utilityTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_electricity,0,0);
            tabLayout.getTabAt(3).setCustomView(utilityTab);

            TextView moreTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            moreTab.setText("More");
            moreTab.setTypeface(typeface);
            moreTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_more,0,0);
            // More goes to index 1 although it is styled last: only the index has to match the
            // pager order, not the order of these blocks.
            tabLayout.getTabAt(1).setCustomView(moreTab);

        }

        else if(UserSession.userType.equalsIgnoreCase(UserRole.masterDistributor) || UserSession.userType.equalsIgnoreCase(UserRole.distributor)){

            TextView homeTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            homeTab.setText("Home");
            homeTab.setTypeface(typeface);
            homeTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_home,0,0);
            tabLayout.getTabAt(0).setCustomView(homeTab);

            TextView baltxTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            baltxTab.setText("Balance Tx");
            baltxTab.setTypeface(typeface);
            baltxTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_baltx,0,0);
            tabLayout.getTabAt(1).setCustomView(baltxTab);

            TextView moreTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            moreTab.setText("More");
            moreTab.setTypeface(typeface);
            moreTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_more,0,0);
            tabLayout.getTabAt(2).setCustomView(moreTab);
        }

        else if(UserSession.userType.equalsIgnoreCase(UserRole.account)){

            TextView baltxTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            baltxTab.setText("Balance Tx.");
            baltxTab.setTypeface(typeface);
            baltxTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_baltx,0,0);
            tabLayout.getTabAt(0).setCustomView(baltxTab);

            TextView moreTab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab,null);
            moreTab.setText("More");
            moreTab.setTypeface(typeface);
            moreTab.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_more,0,0);
            tabLayout.getTabAt(1).setCustomView(moreTab);
        }
    }

    /**
     * Each element overwrites the previous one, so the last balance in the list ends up in the
     * header and in the session. An empty list leaves the text as it was, which is blank after a
     * refresh. An exception from one element is swallowed, and the loop moves on to the next.
     */
    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {

        for (Balance balance : balances) {

            try {
                accountBalance = balance.getCurrentBalance();
                UserSession.currentBalance = accountBalance;
                // The Double is concatenated unformatted: 1250.5 shows as "₹ 1250.5", not with two
                // decimals.
                String balanceText = "\u20B9 " + balance.getCurrentBalance();
                accountBalanceText.setText(balanceText);
            }
            catch (Exception e){}
        }
    }

    /**
     * Each notification replaces the marquee text, so only the last one stays visible. An empty
     * list leaves the previous text in place.
     */
    @Override
    public void onNotifications(ArrayList<Notification> notifications) {

        for (Notification notification : notifications) {

            try {
                String message = String.valueOf(notification.getNotificationText());
                notificationText.setText(message);
            }
            catch (Exception e){}
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Blanks the balance and spins the refresh icon. After 2000 ms it requests a new balance if
     * the network is up; otherwise it shows a toast and the balance stays blank. The Handler is
     * created on the UI thread, so run() also executes there.
     */
    public void refreshBalance(){

        accountBalanceText.setText("");
        rotateAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.rotate);
        refreshButton.startAnimation(rotateAnimation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkChecker.isNetworkConnected(context)) {
                    balancePresenter.requestBalance();
                }

                else {

                    Toast.makeText(context, Messages.noInternetConnection, Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    /**
     * Replaces the default back action with a non-cancelable dialog, so the user must press one of
     * the two buttons. Yes launches the device home screen as a new task and finishes this
     * activity; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        text_dialog.setText(String.format("Do you want to logout ?"));
        Button btnYes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Step order matters: the pager needs its adapter before tabLayout.setupWithViewPager, and
     * setupTabs needs both the tabs and the typeface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        viewPager= (ViewPager) findViewById(R.id.viewpager);
        // For other roles setupViewPager starts MainActivity and calls finish, but onCreate still
        // runs to its end.
        setupViewPager(viewPager);

        balancePresenter = new BalanceCheckPresenter(this);
        notificationPresenter = new NotificationFetcher(this);
        notificationPresenter.fetchNotifications();
        // The requests go out before the header views are looked up; their results come back later
        // through the listener callbacks.
        balancePresenter.requestBalance();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher);

        typeface=Typeface.createFromAsset(getAssets(),"font/Muli.ttf");
        userNameText = (TextView) findViewById(R.id.txtUserName);
        mobileNoText = (TextView) findViewById(R.id.txtMobileNo);
        accountBalanceText = (TextView) findViewById(R.id.txtAccountBalance);
        userTypeText = (TextView) findViewById(R.id.txtUserType);
        refreshButton = (ImageView) findViewById(R.id.btnRefresh);

        // With userName "Name" and a retailer role, this reads "Name(retailer)".
        String userName = UserSession.userName + "(" + UserSession.userType + ")";
        userNameText.setText(userName);
        // A marquee scrolls only while the TextView is selected, so setSelected(true) is what
        // makes the name move.
        userNameText.setSelected(true);
        userNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        userNameText.setSingleLine(true);

        notificationText = (TextView)findViewById(R.id.txtNotification);
        notificationText.setSelected(true);
        notificationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notificationText.setSingleLine(true);

        mobileNoText.setText(UserSession.mobileNumber);
        userTypeText.setText("(" + UserSession.userType + ")");
        userNameText.setTypeface(typeface);
        userTypeText.setTypeface(typeface);
        mobileNoText.setTypeface(typeface);

        // Same steps as refreshBalance, but the delayed request is sent without the network check.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                accountBalanceText.setText("");
                rotateAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.rotate);
                refreshButton.startAnimation(rotateAnimation);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        balancePresenter.requestBalance();
                    }
                }, 2000);
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page, titled by getPageTitle. setupTabs then
        // swaps those titles for custom views.
        tabLayout.setupWithViewPager(viewPager);

        setupTabs();
    }

    /**
     * Runs after every resume, first launch included. On first launch this adds a delayed request
     * after the one onCreate already sent.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        refreshBalance();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        hideKeyboard();

    }

    /**
     * onRestart is always followed by onResume, so after a restart hideKeyboard runs twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        hideKeyboard();

    }
}
