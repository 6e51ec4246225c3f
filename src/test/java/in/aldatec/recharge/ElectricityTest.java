/*
 * Signs in as the retailer and exercises bill payment on the electricity form: the empty-consumer
 * error, a board whose bill is fetched when it is chosen, a board paid with a typed amount, and a
 * consumer with nothing due. login returns the home activity, and choose, type and dialogText act
 * on the form's root view and on the latest dialog.
 */
package in.aldatec.recharge;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import in.aldatec.AppTestBase;
import in.aldatec.Home.HomeActivity;
import in.aldatec.R;
import in.aldatec.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fetching and paying electricity bills on the retailer's Utility tab.
 */
public class ElectricityTest extends AppTestBase {

    @Test
    public void fetchAndPayElectricityBills() throws Exception {
        HomeActivity home = login();
        // The form's root view is reached from the operator spinner and holds every field used
        // below.
        View page = home.findViewById(R.id.spSelectOp).getRootView();
        page.findViewById(R.id.btnPay).performClick();
        assertEquals("Please enter Consumer Number", ((EditText) page.findViewById(R.id.editConsumerNo)).getError().toString());

        // MSEB fetches the bill as soon as it is chosen
        type(page, R.id.editConsumerNo, "170012345678");
        // Index 1 of the operator spinner is MSEB; choosing it fills the name, cycle and amount.
        choose(page, 1);
        assertEquals("R Sharma", text(page, R.id.txtConsName));
        assertEquals("07", text(page, R.id.txtPCycle));
        assertEquals("1240.00", text(page, R.id.edtAmount));
        page.findViewById(R.id.btnPay).performClick();
        settle();
        assertEquals("Bill payment of Rs 1240.00 for 170012345678 (MSEB) successful. Txn ID RC1001, balance Rs 3766.20", dialogText());
        // Advances the main looper two seconds so work posted with a delay of up to that long runs
        // before the balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals("\u20B9 3766.2", text(page, R.id.txtAccountBalance));

        // Other boards are paid with the details typed in
        type(page, R.id.editConsumerNo, "900055566677");
        choose(page, 4);
        type(page, R.id.edtAmount, "2315");
        page.findViewById(R.id.btnPay).performClick();
        settle();
        assertEquals("Bill payment of Rs 2315.00 for 900055566677 (BEST UNDERTAKING - MUMBAI) successful. Txn ID RC1002, balance Rs 1462.78", dialogText());

        // A consumer with nothing due is offered the manual entry
        type(page, R.id.editConsumerNo, "170098765432");
        // Moving to 0 and back to 1 makes index 1 a new selection, so the fetch runs again for the
        // new consumer number.
        choose(page, 0);
        choose(page, 1);
        assertEquals("Please check consumer Number or Fill Details Manually", dialogText());
    }

    private HomeActivity login() throws ClassNotFoundException {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        View root = login.getWindow().getDecorView();
        type(root, R.id.editUserName, "ret1");
        type(root, R.id.editPassword, "ret@123");
        root.findViewById(R.id.btnSignIn).performClick();
        settle();
        return (HomeActivity) follow(login);
    }

    private void choose(View page, int operator) {
        ((Spinner) page.findViewById(R.id.spSelectOp)).setSelection(operator);
        settle();
    }

    /**
     * Unlike the money-transfer helper, this does not settle; the callers here settle afterwards
     * or rely on the next choose.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String dialogText() {
        // Reads the message of the latest dialog, whether or not it is still showing.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }
}
