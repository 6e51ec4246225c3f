/*
 * Logs in through the real login screen as retailer, distributor, master distributor, account and
 * admin users, and checks the home each one gets: header values, tab titles, and the screen
 * started by each icon. It also covers balance refresh with and without a network, the
 * recent-recharge list, logout confirmation, Back handling and the admin options menu. The helpers
 * find views by walking view groups: tabs reads each tab's first child, page picks a pager child
 * by index, and tap clicks text that matches a label. Delayed work runs only when later moves the
 * main looper's clock forward. offline marks the networks disconnected for the rest of a test.
 */
package in.aldatec.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import in.aldatec.Addcomplaint.AddComplaintActivity;
import in.aldatec.AppTestBase;
import in.aldatec.HelpActivity;
import in.aldatec.Home.HomeActivity;
import in.aldatec.MainActivity;
import in.aldatec.R;
import in.aldatec.balanceTransfer.BalanceReverseActivity;
import in.aldatec.balanceTransfer.WalletToWalletTransferActivity;
import in.aldatec.changeMobileNumber.ChangeMobileNumberActivity;
import in.aldatec.changePassword.ChangePasswordActivity;
import in.aldatec.downlinelist.DownlineListActivity;
import in.aldatec.login.LoginActivity;
import in.aldatec.purchaseReport.PurchaseReportActivity;
import in.aldatec.recharge.RechargeActivity;
import in.aldatec.report.StockReport.StockReportActivity;
import in.aldatec.report.balanceReport.BalanceReportActivity;
import in.aldatec.report.commissionStructure.ComissionStructure;
import in.aldatec.report.complaintReport.ComplaintReportActivity;
import in.aldatec.report.dayreport.DayReportActivity;
import in.aldatec.report.lasttransaction.LastTransactionActivity;
import in.aldatec.report.searchMobile.SearchNumberActivity;
import in.aldatec.stockRequest.StockRequestActivity;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of each user type, its menus and the screens they open, through a real login.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void headerShowsTheUserAndRefreshesTheBalance() throws Exception {
        login("ret1", "ret@123");
        // Built with its own controller, unlike the screen that login returns, so the test can
        // later drive pause and resume on this instance.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        settle();
        View root = home.getWindow().getDecorView();
        assertEquals("ret1(Retailer)", text(root, R.id.txtUserName));
        assertEquals("(Retailer)", text(root, R.id.txtUserType));
        assertEquals("9800000005", text(root, R.id.txtMobileNo));
        assertEquals("\u20B9 5000.0", text(root, R.id.txtAccountBalance));
        assertEquals("DTH recharges earn 3.5% commission this month", text(root, R.id.txtNotification));

        root.findViewById(R.id.btnRefresh).performClick();
        // Refresh blanks the balance at once and fills it only after a delay, so this blank check
        // must come before later(2).
        assertEquals("", text(root, R.id.txtAccountBalance));
        later(2);
        assertEquals("\u20B9 5000.0", text(root, R.id.txtAccountBalance));

        // Back on the screen with no network: the balance stays blank and a toast says why
        offline();
        // The network is switched off before this cycle, so the reload that follows the resume
        // finds no connection.
        controller.pause().resume().postResume();
        later(2);
        assertEquals("", text(root, R.id.txtAccountBalance));
        // Compared against the app's own constant, so changing that message does not break the
        // test.
        assertEquals(Messages.noInternetConnection, toast());
    }

    @Test
    public void retailerHomeHasItsTabsAndEachMoreIconOpensItsScreen() throws Exception {
        HomeActivity home = login("ret1", "ret@123");
        // Each tab title is followed by a bar, so four tabs give four bars, in view order.
        assertEquals("Recharge|More|Home|Utility|", tabs(home));
        // Index 1 is the More page, matching More as the second tab title.
        View more = page(home, 1);
        // All three recharge icons open the same activity; only the toolbar title tells prepaid,
        // DTH and postpaid apart.
        assertEquals("Prepaid Recharge", title(opens(home, more, R.id.btnMobile, RechargeActivity.class)));
        assertEquals("DTH Recharge", title(opens(home, more, R.id.btnDTH, RechargeActivity.class)));
        assertEquals("Postpaid Recharge", title(opens(home, more, R.id.btnPostpaid, RechargeActivity.class)));
        opens(home, more, R.id.btnDayReport, DayReportActivity.class);
        opens(home, more, R.id.btnSearchNumber, SearchNumberActivity.class);
        opens(home, more, R.id.btnBalanceReport, BalanceReportActivity.class);
        opens(home, more, R.id.btnLastransaction, LastTransactionActivity.class);
        opens(home, more, R.id.btnCommiStructure, ComissionStructure.class);
        opens(home, more, R.id.btnStockRequest, StockRequestActivity.class);
        opens(home, more, R.id.btnWalletTransfer, WalletToWalletTransferActivity.class);
        opens(home, more, R.id.btnPurchaseReport, PurchaseReportActivity.class);
        opens(home, more, R.id.btnChangePassword, ChangePasswordActivity.class);
        // Change PIN opens the password screen as well, in its PIN mode.
        assertEquals("Change PIN", title(opens(home, more, R.id.btnChangePin, ChangePasswordActivity.class)));
        opens(home, more, R.id.btnComplaint, AddComplaintActivity.class);
        opens(home, more, R.id.btnChangeMobileNo, ChangeMobileNumberActivity.class);
        opens(home, more, R.id.btnHelp, HelpActivity.class);
        opens(home, more, R.id.btnUserProfile, UserProfile.class);
        // Landline has no screen
        more.findViewById(R.id.btnLandline).performClick();
        // Earlier follow calls consumed their intents, so a null here means the Landline click
        // started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void distributorsHaveHomeBalanceTransferAndMore() throws Exception {
        // Both distributor levels share one layout; each row holds the user name, the password and
        // the type shown in brackets in the header.
        for (String[] user : new String[][] {{"md1", "md@123", "MasterDistributor"}, {"dist1", "dist@123", "Distributor"}}) {
            HomeActivity home = login(user[0], user[1]);
            assertEquals("(" + user[2] + ")", text(home.getWindow().getDecorView(), R.id.txtUserType));
            assertEquals("Home|Balance Tx|More|", tabs(home));
            // More is the third tab for these users, so its page is index 2.
            View more = page(home, 2);
            opens(home, more, R.id.btnViewCompliant, ComplaintReportActivity.class);
            opens(home, more, R.id.btnStockReport, StockReportActivity.class);
            opens(home, more, R.id.btnBalanceReverse, BalanceReverseActivity.class);
            opens(home, more, R.id.btnBalanceReport, BalanceReportActivity.class);
            opens(home, more, R.id.btnChangeMobileNo, ChangeMobileNumberActivity.class);
            opens(home, more, R.id.btnCommiStructure, ComissionStructure.class);
            opens(home, more, R.id.btnSearchNumber, SearchNumberActivity.class);
            opens(home, more, R.id.btnHelp, HelpActivity.class);
            opens(home, more, R.id.btnChangePassword, ChangePasswordActivity.class);
            opens(home, more, R.id.btnUserProfile, UserProfile.class);
            opens(home, more, R.id.btnDownlineList, DownlineListActivity.class);
        }
    }

    @Test
    public void accountUserHasBalanceTransferAndMore() throws Exception {
        HomeActivity home = login("acc1", "acc@123");
        // The account user's tab title ends in a dot, unlike the distributors' Balance Tx.
        assertEquals("Balance Tx.|More|", tabs(home));
        View more = page(home, 1);
        opens(home, more, R.id.btnBalanceReport, BalanceReportActivity.class);
        opens(home, more, R.id.btnChangeMobileNo, ChangeMobileNumberActivity.class);
        opens(home, more, R.id.btnDownlineList, DownlineListActivity.class);
        opens(home, more, R.id.btnUserProfile, UserProfile.class);
        opens(home, more, R.id.btnHelp, HelpActivity.class);
    }

    @Test
    public void homeTabListsTheRecentRechargesAndRefreshes() throws Exception {
        HomeActivity home = login("ret1", "ret@123");
        // For a retailer the third tab, Home, holds the recent list and the available balance.
        View tab = page(home, 2);
        later(2);
        // Right after login this user's list has no rows.
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.listView)).getChildCount());
        // Each pass makes a prepaid recharge of 10 to a different number from the More page and
        // confirms it in the dialog, so the list should gain one row per number.
        for (String number : new String[] {"9876543210", "9123456780"}) {
            page(home, 1).findViewById(R.id.btnMobile).performClick();
            Activity recharge = follow(home);
            ((EditText) recharge.findViewById(R.id.editNumber)).setText(number);
            ((Spinner) recharge.findViewById(R.id.spOperator)).setSelection(1);
            ((EditText) recharge.findViewById(R.id.editAmonut)).setText("10");
            recharge.findViewById(R.id.btnRecharge).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
            settle();
        }
        // Like the header refresh, this blanks the balance first and reloads it after the delay.
        tab.findViewById(R.id.txtRefresh).performClick();
        assertEquals("", text(tab, R.id.txtAvailableBal));
        later(2);
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.listView)).getChildCount());
        // Two recharges of 10 take 5000.0 down to 4980.5, so 19.5 was deducted in all; this
        // balance ends in /-, unlike the header's.
        assertEquals("\u20B9 4980.5/-", text(tab, R.id.txtAvailableBal));

        // With no network the image refresh says so and leaves the list as it was
        offline();
        // The image refresh shows a different offline constant from the header's resume reload.
        tab.findViewById(R.id.imageRefresh).performClick();
        assertEquals(Messages.NO_INTERNET, toast());
        later(2);
        // The list still has both rows after the delay, so a failed refresh leaves it as it was.
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.listView)).getChildCount());
    }

    @Test
    public void logoutFromAMenuGoesBackToLogin() throws Exception {
        // Each row holds the user name, the password, the pager index of the page that holds
        // logout, and that button's id name.
        for (String[] user : new String[][] {{"ret1", "ret@123", "1", "btnLogout"}, {"acc1", "acc@123", "1", "btnLogout"},
                {"dist1", "dist@123", "2", "btnLogout"}}) {
            HomeActivity home = login(user[0], user[1]);
            View more = page(home, Integer.parseInt(user[2]));
            // getIdentifier looks the id up by name at run time and returns 0 for an unknown name,
            // so a typo shows up only when the test runs.
            more.findViewById(home.getResources().getIdentifier(user[3], "id", home.getPackageName())).performClick();
            // Cancel keeps the user at home
            ShadowDialog.getLatestDialog().findViewById(R.id.btncancel).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            more.findViewById(home.getResources().getIdentifier(user[3], "id", home.getPackageName())).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
            assertTrue(home.isFinishing());
            // follow returns the started screen, so this also shows the logout intent named the
            // login activity.
            assertTrue(follow(home) instanceof LoginActivity);
        }
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        HomeActivity home = login("dist1", "dist@123");
        // On the home screen Back asks first; No closes the dialog without finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to logout ?", text(dialog.getWindow().getDecorView(), R.id.text_dialog));
        dialog.findViewById(R.id.btnNo).performClick();
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(home.isFinishing());
        // Confirming leaves through a launcher intent with CATEGORY_HOME, not the login screen.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // Elsewhere Back must be pressed twice
        MainActivity main = launch(MainActivity.class, new Intent());
        // The first press only shows a toast; the second, with no delay between them here,
        // finishes.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", toast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adminHomeIsTheOptionsMenuAndChecksTheBalance() throws Exception {
        // An admin login passes through the home screen, which is already finishing when login
        // returns it.
        HomeActivity home = login("admin", "admin@123");
        assertTrue(home.isFinishing());
        Activity main = follow(home);
        assertTrue(main instanceof MainActivity);
        // MainActivity shows one tab, whose page is the options menu, so entries are reached by
        // their label with tap.
        assertEquals("Options Menu|", tabs(main));
        View menu = page(main, 0);
        // Balance Check shows the balance in a dialog and also writes it to txtBalance; settle
        // lets that reply arrive first.
        tap(menu, "Balance Check");
        settle();
        assertEquals("Your Current Balance is: 500000.0",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog));
        assertEquals("500000.0", text(main.getWindow().getDecorView(), R.id.txtBalance));
        tap(menu, "Search Number");
        assertTrue(follow(main) instanceof SearchNumberActivity);
        tap(menu, "Change Password");
        assertTrue(follow(main) instanceof ChangePasswordActivity);
        tap(menu, "Balance Report");
        assertTrue(follow(main) instanceof BalanceReportActivity);
        tap(menu, "Help");
        assertTrue(follow(main) instanceof HelpActivity);
        // Logout asks first; OK finishes the options screen and starts login.
        tap(menu, "Logout");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertTrue(main.isFinishing());
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void optionsMenuOpensTheHomeThatHoldsTheTransferPages() throws Exception {
        login("dist1", "dist@123");
        // Launched directly after a distributor login, to cover the menu entries the admin test
        // does not.
        MainActivity main = launch(MainActivity.class, new Intent());
        View menu = page(main, 0);
        // Balance Transfer and User Activation both land in HomeActivity; the first is recognised
        // by the distributor tab titles.
        tap(menu, "Balance Transfer");
        assertEquals("Home|Balance Tx|More|", tabs(follow(main)));
        tap(menu, "User Activation");
        assertTrue(follow(main) instanceof HomeActivity);
        tap(menu, "Balance Reverse");
        assertTrue(follow(main) instanceof BalanceReverseActivity);
        tap(menu, "DownLine List");
        assertTrue(follow(main) instanceof DownlineListActivity);
    }

    /**
     * Returns what login started, cast to HomeActivity; this holds for the admin too, whose home
     * screen then moves on to MainActivity.
     */
    private HomeActivity login(String user, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        settle();
        return (HomeActivity) follow(login);
    }

    /** Taps the icon and launches what it started, which must be a screen of the given type. */
    private Activity opens(Activity home, View menu, int icon, Class<? extends Activity> screen) throws Exception {
        menu.findViewById(icon).performClick();
        Activity next = follow(home);
        // The classes are compared exactly, so a subclass of the expected screen would fail.
        assertEquals(screen, next.getClass());
        return next;
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Each child of the tabs view is taken to be a group whose first child is the title TextView;
     * for tabs Home, Balance Tx and More the result is Home|Balance Tx|More|.
     */
    private static String tabs(Activity activity) {
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText()).append('|');
        }
        return titles.toString();
    }

    /**
     * getChildAt returns null for an index past the last child, so a wrong position fails in the
     * caller.
     */
    private static View page(Activity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.viewpager)).getChildAt(position);
    }

    /**
     * A depth-first walk that clicks every TextView, buttons included, whose whole text equals the
     * label; it does not stop at the first match, so two equal labels get two clicks.
     */
    private static void tap(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /**
     * Moves the main looper's clock forward and runs the tasks due within that many seconds, then
     * settles whatever they started.
     */
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * Types 0 and 1 are the ConnectivityManager mobile and Wi-Fi constants; both are marked
     * disconnected and stay so for the rest of the test.
     */
    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type = 0; type < 2; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
