/*
 * Drives the retailer's recharge flows end to end in Robolectric. Each test logs in as ret1
 * through the login screen, then fills either the RechargeActivity form (opened with a btnPress
 * extra) or the entry dialog that an operator button on one of the home screen's grid pages opens.
 * After each step it checks the text of the message dialog that step left. The helpers type into
 * fields, pick the operator from the spinner, confirm and settle, so the server's reply dialog is
 * showing before the next assertion. Expected transaction IDs start at RC1001 in every test, and
 * expected balances follow from the 5000.0 read in the first test.
 */
package in.aldatec.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import in.aldatec.AppTestBase;
import in.aldatec.Home.HomeActivity;
import in.aldatec.Phone;
import in.aldatec.R;
import in.aldatec.login.LoginActivity;
import in.aldatec.userContent.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mobile, postpaid and DTH recharges on the recharge forms and the operator grids, as a retailer.
 */
public class RechargeTest extends AppTestBase {

    @Test
    public void prepaidRechargeFromTheForm() {
        login();
        View form = open("Prepaid");
        // The balance label shows the raw number, 5000.0, not the two-decimal form used in the
        // success messages.
        assertEquals("5000.0", text(form, R.id.txtBalance));

        // Nine digits fail the mobile check before the amount is looked at; a failing click only
        // shows a message, so the same form is refilled and clicked again.
        type(form, R.id.editNumber, "987654321");
        form.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter a valid mobile number", dialogText());
        type(form, R.id.editNumber, "9876543210");
        form.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter a valid amount", dialogText());
        // A comma makes the amount fail in a different way, with a message ending in a full stop,
        // unlike the message for an empty amount above.
        type(form, R.id.editAmonut, "1,000");
        form.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter a valid amount.", dialogText());

        // A recharge of 100 costs 97.50 here: 5000.00 less 97.50 leaves 4902.50. The next one
        // takes 49.00 for 50, leaving 4853.50.
        recharge(form, "9876543210", "AIRTEL", "100");
        assertEquals("Recharge of Rs 100.00 for 9876543210 (AIRTEL) successful. Txn ID RC1001, balance Rs 4902.50", dialogText());
        recharge(form, "9812345678", "JIO", "50");
        assertEquals("Recharge of Rs 50.00 for 9812345678 (JIO) successful. Txn ID RC1002, balance Rs 4853.50", dialogText());
        // A newly opened form reads the balance again, so it shows the 4853.5 left by both
        // recharges.
        assertEquals("4853.5", text(open("Prepaid"), R.id.txtBalance));
    }

    @Test
    public void prepaidRechargeFromTheGrid() {
        HomeActivity home = login();
        View header = home.getWindow().getDecorView();
        // Page 0 of the grid holds the prepaid operators; its JIO button opens an entry dialog,
        // not a new screen.
        page(home, 0).findViewById(R.id.btnJIO).performClick();
        View entry = dialog();
        // The grid dialog words its number check as a demand for 10 digits, unlike the form's
        // 'valid mobile number'.
        type(entry, R.id.editNumber, "98123");
        entry.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter 10 digit mobile number", dialogText());
        type(entry, R.id.editNumber, "9812345678");
        entry.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter amount", dialogText());

        type(entry, R.id.editAmonut, "200");
        entry.findViewById(R.id.btnRecharge).performClick();
        // Unlike the form helper, this path checks the confirmation text, listing number and
        // amount, before Yes is tapped.
        assertEquals("Number: 9812345678\nAmount: 200", dialogText());
        yes();
        // A recharge of 200 costs 196.00: 5000.00 less 196.00 gives 4804.00.
        assertEquals("Recharge of Rs 200.00 for 9812345678 (JIO) successful. Txn ID RC1001, balance Rs 4804.00", dialogText());
        // The home header updates its balance after a delay, so the main looper's clock is moved
        // on 2 seconds before the header is read.
        later(2);
        assertEquals("\u20B9 4804.0", text(header, R.id.txtAccountBalance));
        // The profile screen shows the same new balance, 4804.0, without any delay.
        assertEquals("4804.0", text(launch(UserProfile.class, new Intent()).findViewById(android.R.id.content), R.id.txtBalance));
    }

    @Test
    public void postpaidBillFromTheFormAndTheGrid() {
        HomeActivity home = login();
        View form = open("Postpaid");
        // On the postpaid form the submit button reads Payment, though it keeps the btnRecharge
        // id.
        assertEquals("Payment", ((Button) form.findViewById(R.id.btnRecharge)).getText().toString());
        form.findViewById(R.id.btnRecharge).performClick();
        // An empty postpaid number gets 'valid number' rather than the prepaid 'valid mobile
        // number'.
        assertEquals("Please enter a valid number", dialogText());
        recharge(form, "9822334455", "IDEA POSTPAID", "500");
        // A payment of 500 costs 495.00, leaving 4505.00.
        assertEquals("Recharge of Rs 500.00 for 9822334455 (IDEA POSTPAID) successful. Txn ID RC1001, balance Rs 4505.00", dialogText());

        // Page 1 holds the postpaid grid; its Vodafone button recharges under the operator name
        // VODAFONE POSTPAID.
        page(home, 1).findViewById(R.id.btnVodafone).performClick();
        View entry = dialog();
        type(entry, R.id.editNumber, "9833445566");
        type(entry, R.id.editAmonut, "300");
        entry.findViewById(R.id.btnRecharge).performClick();
        yes();
        // A payment of 300 costs 297.00: 4505.00 less 297.00 gives 4208.00, and the ID moves on to
        // RC1002.
        assertEquals("Recharge of Rs 300.00 for 9833445566 (VODAFONE POSTPAID) successful. Txn ID RC1002, balance Rs 4208.00", dialogText());
    }

    @Test
    public void dthRechargeFromTheFormAndTheGrid() {
        HomeActivity home = login();
        View form = open("DTH");
        form.findViewById(R.id.btnRecharge).performClick();
        // The DTH form words its empty-number message for DTH.
        assertEquals("Please enter a valid DTH number", dialogText());
        recharge(form, "1122334455", "TATA SKY", "300");
        // A recharge of 300 on TATA SKY costs 291.00, leaving 4709.00.
        assertEquals("Recharge of Rs 300.00 for 1122334455 (TATA SKY) successful. Txn ID RC1001, balance Rs 4709.00", dialogText());

        // Page 2 holds the DTH grid, whose entry dialog still uses the mobile-number wording when
        // given a three-digit number.
        page(home, 2).findViewById(R.id.btnDishTv).performClick();
        View entry = dialog();
        type(entry, R.id.editNumber, "123");
        entry.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please enter a valid mobile number", dialogText());
        // An 11-digit number starting with 0 passes the DTH grid's check, unlike the 10-digit rule
        // on the prepaid grid.
        type(entry, R.id.editNumber, "02512345678");
        type(entry, R.id.editAmonut, "200");
        entry.findViewById(R.id.btnRecharge).performClick();
        yes();
        // A recharge of 200 costs 193.00: 4709.00 less 193.00 gives 4516.00.
        assertEquals("Recharge of Rs 200.00 for 02512345678 (DISH TV) successful. Txn ID RC1002, balance Rs 4516.00", dialogText());
    }

    @Test
    public void recentRechargesShowAndRefreshOnPull() throws Exception {
        login();
        View prepaid = open("Prepaid");
        ViewGroup list = prepaid.findViewById(R.id.listViewInPrepaid);
        // The prepaid form's list of recent recharges starts with no rows.
        assertEquals(0, list.getChildCount());
        // The recharge goes through a second form, for DTH, so the prepaid form, already open, has
        // to refresh before it can show it.
        recharge(open("DTH"), "1122334455", "TATA SKY", "300");

        // No swipe is simulated: the listener stored in the layout's onRefreshListener field is
        // read by reflection and called, as a pull would call it.
        SwipeRefreshLayout swipe = prepaid.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "onRefreshListener")).onRefresh();
        // The reload lands after a delay, so 3 seconds of main-looper time pass before the rows
        // are counted.
        later(3);
        // The list holds recharges of every kind, so the DTH recharge appears on the prepaid page.
        assertEquals(1, list.getChildCount());
        assertEquals("1122334455", text(list.getChildAt(0), R.id.txtMobileNo));
        assertEquals("TATA SKY", text(list.getChildAt(0), R.id.txtOperatorName));
        // The postpaid page loads the same list through LastTransactionInRecharge
        assertEquals("SUCCESS", text(((ViewGroup) open("Postpaid").findViewById(R.id.listViewInPrepaid)).getChildAt(0), R.id.txtStatus));
    }

    @Test
    public void numberComesFromThePhoneContacts() throws Exception {
        HomeActivity home = login();
        // Registers the test contacts provider under the platform contacts authority, so the app's
        // query after the pick reaches it.
        Robolectric.setupContentProvider(Phone.Contacts.class, "com.android.contacts");
        // The number is stored with a country code, a space and a dash; the field is expected to
        // hold 9876543210, so the app drops +91 and the separators.
        ReflectionHelpers.setStaticField(Phone.Contacts.class, "number", "+91 98765-43210");
        RechargeActivity screen = launch(RechargeActivity.class, new Intent().putExtra("btnPress", "Postpaid"));
        View form = screen.getWindow().getDecorView();
        // The phone-book button starts a pick activity for a result, which pickContact answers.
        form.findViewById(R.id.phnBook).performClick();
        pickContact(screen);
        assertEquals("9876543210", text(form, R.id.editNumber));

        // The same cleanup holds in the grid dialog, whose pick result is delivered to
        // HomeActivity rather than to a RechargeActivity.
        page(home, 0).findViewById(R.id.btnAirtel).performClick();
        View entry = dialog();
        entry.findViewById(R.id.phnBook).performClick();
        pickContact(home);
        assertEquals("9876543210", text(entry, R.id.editNumber));
    }

    @Test
    public void aShortContactNumberIsKeptWhole() throws Exception {
        HomeActivity home = login();
        Robolectric.setupContentProvider(Phone.Contacts.class, "com.android.contacts");
        // A three-digit number has no country code to drop and is expected back unchanged.
        ReflectionHelpers.setStaticField(Phone.Contacts.class, "number", "198");
        // Runs the pick on the prepaid grid (page 0) and the postpaid grid (page 1), each through
        // its Idea button.
        for (int grid = 0; grid < 2; grid++) {
            page(home, grid).findViewById(R.id.btnIdea).performClick();
            View entry = dialog();
            entry.findViewById(R.id.phnBook).performClick();
            pickContact(home);
            assertEquals("198", text(entry, R.id.editNumber));
        }
        RechargeActivity screen = launch(RechargeActivity.class, new Intent().putExtra("btnPress", "Prepaid"));
        View form = screen.getWindow().getDecorView();
        form.findViewById(R.id.phnBook).performClick();
        pickContact(screen);
        assertEquals("198", text(form, R.id.editNumber));
    }

    @Test
    public void aPickedContactWithNoNumberRowLeavesTheField() {
        HomeActivity home = login();
        // GoneContact answers the query with no rows.
        Robolectric.setupContentProvider(GoneContact.class, "com.android.contacts");
        page(home, 0).findViewById(R.id.btnAirtel).performClick();
        View entry = dialog();
        // A partial number is typed first, so the test can tell that the field was left alone.
        type(entry, R.id.editNumber, "98765");
        entry.findViewById(R.id.phnBook).performClick();
        pickContact(home);
        // The empty cursor leaves the typed text in place, and the provider's throw on a second
        // query fails the test if the app reads the contact again.
        assertEquals("98765", text(entry, R.id.editNumber));
    }

    /** Contacts whose picked row is gone when the app reads it; a second read would mean a loop. */
    public static class GoneContact extends ContentProvider {
        /**
         * Counts query calls, so a repeated read can be detected.
         */
        int queries;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The first query gets a cursor with only the NUMBER column and no rows; any later
            // query throws.
            if (++queries > 1) {
                throw new IllegalStateException("the picked contact was read again");
            }
            return new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
        }
        /**
         * Reports a single phone item as the type of any URI.
         */
        @Override public String getType(Uri uri) { return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE; }
        /**
         * The write methods change nothing and report nothing written.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void shareSendsOneTransactionsDetails() {
        login();
        RechargeActivity screen = launch(RechargeActivity.class, new Intent().putExtra("btnPress", "Prepaid"));
        View form = screen.getWindow().getDecorView();
        // The RechargeActivity is kept, so the chooser it starts can be read from its shadow.
        recharge(form, "9876543210", "AIRTEL", "100");
        ViewGroup list = form.findViewById(R.id.listViewInPrepaid);
        // Row 0 is the only recharge made in this test: AIRTEL for 100.
        list.getChildAt(0).findViewById(R.id.imgShareImage).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share goes through a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String share = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text has one line per field, each starting with '>', and the amount appears as ₹
        // 100.0.
        assertTrue(share, share.startsWith(">Mobile Number : 9876543210\n>Operator name : AIRTEL\n>Amount : \u20B9 100.0\n"));
        assertTrue(share, share.contains(">Tx.Id : RC1001\n>Recharge Status : SUCCESS"));
    }

    @Test
    public void operatorListComesFromTheServer() {
        login();
        // The operator list is static and shared across screens, so it is cleared first to prove
        // that opening a screen fills it again.
        RechargeOperators.operatorList.clear();
        open("DTH");
        // Opening the DTH screen loads 33 operators, with AIRTEL first; the entries are maps whose
        // values are strings.
        assertEquals(33, RechargeOperators.operatorList.size());
        Map<?, ?> first = (Map<?, ?>) RechargeOperators.operatorList.get(0);
        assertEquals("AIRTEL", first.get("OperatorName"));
        assertEquals("2", first.get("OperatorID"));
    }

    private HomeActivity login() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        View root = login.getWindow().getDecorView();
        type(root, R.id.editUserName, "ret1");
        type(root, R.id.editPassword, "ret@123");
        root.findViewById(R.id.btnSignIn).performClick();
        settle();
        try {
            // follow returns the activity the login screen started, here the home screen. Its
            // checked ClassNotFoundException is turned into an AssertionError, so tests need not
            // declare it.
            return (HomeActivity) follow(login);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The recharge screen the retailer's menu opens for btnPress, as its root view. */
    private View open(String btnPress) {
        // Each call launches a new activity, so two calls give two separate screens.
        return launch(RechargeActivity.class, new Intent().putExtra("btnPress", btnPress)).getWindow().getDecorView();
    }

    /** A page of the Recharge tab's operator grids. */
    private static View page(HomeActivity home, int index) {
        // Reads the pager's child at that index; in these tests pages 0, 1 and 2 hold the prepaid,
        // postpaid and DTH grids.
        return ((ViewPager) home.findViewById(R.id.viewpagerrecharge)).getChildAt(index);
    }

    /** Number, operator and amount on a recharge form, then Recharge and Yes. */
    private void recharge(View form, String number, String operator, String amount) {
        type(form, R.id.editNumber, number);
        Spinner operators = form.findViewById(R.id.spOperator);
        // Spinner items are Operator objects compared by name. With no match the selection is left
        // as it was; with several matches the last one wins.
        for (int i = 0; i < operators.getCount(); i++) {
            if (operator.equals(((Operator) operators.getItemAtPosition(i)).getName())) {
                operators.setSelection(i);
            }
        }
        type(form, R.id.editAmonut, amount);
        form.findViewById(R.id.btnRecharge).performClick();
        // yes() confirms and settles, so the server's reply dialog is showing when this returns.
        yes();
    }

    private void pickContact(Activity from) {
        // Takes the pick intent the activity started for a result, then feeds back a contact row
        // URI (row 1 under Phone.CONTENT_URI) as an OK result.
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
    }

    private void yes() {
        // btn_dialog is the confirm button of the app's message dialog.
        dialog().findViewById(R.id.btn_dialog).performClick();
        settle();
    }

    private void later(int seconds) {
        // idleFor moves the main looper's clock forward and runs the delayed messages due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static View dialog() {
        // Takes the most recently shown dialog, which the app's message and confirmation dialogs
        // are in these tests.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static String dialogText() {
        return text(dialog(), R.id.text_dialog);
    }
}
