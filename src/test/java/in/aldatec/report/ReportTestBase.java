/*
 * Gives the report tests two steps that go through the app's own screens. The login signs in and
 * settles without moving to the home screen. The prepaid recharge selects the operator by name,
 * confirms and settles, so the server has recorded it before the next step. dialogText reads the
 * message of the newest dialog.
 */
package in.aldatec.report;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.shadows.ShadowDialog;

import in.aldatec.AppTestBase;
import in.aldatec.R;
import in.aldatec.login.LoginActivity;
import in.aldatec.recharge.Operator;
import in.aldatec.recharge.RechargeActivity;

/**
 * Logs in and makes prepaid recharges through the app's own screens, for the report tests.
 */
abstract class ReportTestBase extends AppTestBase {

    void login(String user, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        // settle lets the sign-in reply arrive before the next screen is launched.
        settle();
    }

    /** A prepaid recharge on the recharge screen: number, operator, amount, Recharge, Yes. */
    void recharge(String number, String operator, String amount) {
        RechargeActivity screen = launch(RechargeActivity.class, new Intent().putExtra("btnPress", "Prepaid"));
        ((EditText) screen.findViewById(R.id.editNumber)).setText(number);
        Spinner operators = screen.findViewById(R.id.spOperator);
        // With no operator of that name the spinner keeps its current selection; with several
        // matches the last one is selected.
        for (int i = 0; i < operators.getCount(); i++) {
            if (operator.equals(((Operator) operators.getItemAtPosition(i)).getName())) {
                operators.setSelection(i);
            }
        }
        ((EditText) screen.findViewById(R.id.editAmonut)).setText(amount);
        screen.findViewById(R.id.btnRecharge).performClick();
        // Taps the confirm button of the confirmation dialog without checking its text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        settle();
    }

    /** The text of the message dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return text(dialog.getWindow().getDecorView(), R.id.text_dialog);
    }
}
