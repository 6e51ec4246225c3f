/*
 * Tests the account-settings screens after a real login as a distributor: changing the password
 * and PIN, changing the mobile number and seeing it on the profile, reading every profile field,
 * and leaving help through Up. Each test launches its screen directly and reads the outcome from
 * the message of the newest dialog, so each check depends on the last click having opened that
 * dialog.
 */
package in.aldatec.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import in.aldatec.AppTestBase;
import in.aldatec.HelpActivity;
import in.aldatec.R;
import in.aldatec.changeMobileNumber.ChangeMobileNumberActivity;
import in.aldatec.changePassword.ChangePasswordActivity;
import in.aldatec.login.LoginActivity;
import in.aldatec.userContent.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts logged in with this password; the password and
     * PIN tests treat these values as the current ones.
     */
    @Before
    public void logIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.editUserName, "dist1");
        type(login, R.id.editPassword, "dist@123");
        login.findViewById(R.id.btnSignIn).performClick();
        settle();
    }

    @Test
    public void changesThePassword() {
        Activity change = launch(ChangePasswordActivity.class, new Intent());
        assertEquals("Change Password", title(change));
        // The cases go from a mismatched confirmation, to a wrong old password with a matching
        // pair, to a valid change; each assertion reads the dialog raised by that submit.
        submit(change, "dist@123", "dist@456", "dist@465");
        assertEquals("New Password And Confirm Password Should be Same", dialogText());
        submit(change, "dist@000", "dist@456", "dist@456");
        assertEquals("Old password is wrong", dialogText());
        submit(change, "dist@123", "dist@456", "dist@456");
        assertEquals("Password changed successfully", dialogText());
        // the old password is now the one just set
        submit(change, "dist@456", "dist@789", "dist@789");
        assertEquals("Password changed successfully", dialogText());
    }

    @Test
    public void changesThePin() {
        // The Type extra set to Pin puts the same change screen into PIN mode, and the toolbar
        // title shows which mode is active.
        Activity change = launch(ChangePasswordActivity.class, new Intent().putExtra("Type", "Pin"));
        assertEquals("Change PIN", title(change));
        submit(change, "", "4321", "4321");
        assertEquals("Please enter Old PIN", dialogText());
        submit(change, "1234", "4321", "4321");
        assertEquals("PIN changed successfully", dialogText());
        // After the change above, 1234 is no longer the current PIN, so the same request is
        // refused.
        submit(change, "1234", "5678", "5678");
        assertEquals("Old PIN is wrong", dialogText());
    }

    @Test
    public void changesTheMobileNumberAndTheProfileShowsIt() {
        Activity change = launch(ChangeMobileNumberActivity.class, new Intent());
        // The old-number field is expected to be prefilled with the logged-in distributor's
        // current number rather than typed by the test.
        assertEquals("9800000004", text(change.findViewById(android.R.id.content), R.id.editOldMobilNo));
        type(change, R.id.editNewMobilNo, "9811111111");
        type(change, R.id.editConfirmMobilNo, "9811111112");
        change.findViewById(R.id.btnChange).performClick();
        assertEquals("New Mobile No And Confirm Mobile No Should be Same", dialogText());

        type(change, R.id.editConfirmMobilNo, "9811111111");
        change.findViewById(R.id.btnChange).performClick();
        // A matching pair changes nothing yet: it only opens a confirmation, and the request goes
        // out when its OK button is clicked, hence the settle after that click.
        assertEquals("Please confirm you want\nto change mobile number...", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        settle();
        assertEquals("Mobile number changed to 9811111111", dialogText());

        // A freshly launched profile must show the new number, so the change has to reach the data
        // the profile loads.
        Activity profile = launch(UserProfile.class, new Intent());
        assertEquals("9811111111", text(profile.findViewById(android.R.id.content), R.id.txtMobileNo));
    }

    @Test
    public void showsTheUserProfile() {
        Activity profile = launch(UserProfile.class, new Intent());
        android.view.View page = profile.findViewById(android.R.id.content);
        // The six fields are joined with single spaces so one assertion checks them all; the
        // balance is shown as a decimal, 25000.0.
        assertEquals("dist1 Distributor 9800000004 dist1@example.com md1 25000.0",
                text(page, R.id.txtUserName) + " " + text(page, R.id.txtUserType) + " " + text(page, R.id.txtMobileNo)
                        + " " + text(page, R.id.txtEmail) + " " + text(page, R.id.txtParentName) + " "
                        + text(page, R.id.txtBalance));
    }

    @Test
    public void showsHelpUntilUp() {
        Activity help = launch(HelpActivity.class, new Intent());
        assertEquals("Help", title(help));
        // Sends the Up item (android.R.id.home) straight to the menu handler rather than tapping
        // the toolbar; the activity should then be finishing.
        help.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(help.isFinishing());
    }

    /**
     * Fills the fields in the order old, new, confirm, clicks Change, then settles so the dialog
     * shows the result of this submit.
     */
    private void submit(Activity change, String old, String fresh, String confirm) {
        type(change, R.id.editOldPassword, old);
        type(change, R.id.editNewPassword, fresh);
        type(change, R.id.editConfirmPassword, confirm);
        change.findViewById(R.id.btnChange).performClick();
        settle();
    }

    /**
     * The toolbar view must be an android.widget.Toolbar, or the cast fails.
     */
    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * If the last click opened no dialog, this returns the text of an earlier one, because
     * getLatestDialog gives the newest dialog shown.
     */
    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }
}
