/*
 * Tests the login screen against the test server: a normal sign-in and the session it fills, field
 * and server errors, an OTP step finished by typing or by an incoming SMS, the remember-me
 * checkbox, the hold-to-show password button, reset by SMS, the forced change at first login, and
 * free-user sign-up. One signIn overload launches a fresh screen; the other reuses a screen, so a
 * series of attempts sees each dialog in turn. OTP values are read back from the last SMS the
 * server recorded for the user's number.
 */
package in.aldatec.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.internal.telephony.GsmAlphabet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import in.aldatec.AppTestBase;
import in.aldatec.Home.HomeActivity;
import in.aldatec.R;
import in.aldatec.changePassword.ChangeInitialPassword;
import in.aldatec.freeUserRegistration.FreeUserRegistrationActivity;
import in.aldatec.userContent.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInAndOpensTheHomeScreen() {
        LoginActivity login = signIn("dist1", "dist@123");
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The session is kept in static fields, so the login's effect is read straight from the
        // class.
        assertEquals("Distributor", UserSession.userType);
        assertEquals("9800000004", UserSession.mobileNumber);
    }

    @Test
    public void checksTheFieldsAndShowsTheServersMessage() {
        LoginActivity login = signIn("", "dist@123");
        // Empty fields are caught on the screen as field errors; the other failures below come
        // back as dialog text.
        assertEquals("Please enter Username", field(login, R.id.editUserName).getError().toString());
        signIn(login, "dist1", "");
        assertEquals("Please enter Password", field(login, R.id.editPassword).getError().toString());
        signIn(login, "dist1", "wrong");
        // A known user with a wrong password and an unknown user get different messages.
        assertEquals("Invalid Password", dialogText());
        signIn(login, "nobody", "wrong");
        assertEquals("Invalid user name or password.", dialogText());
    }

    @Test
    public void finishesALoginThatNeedsAnOtp() {
        // This user's login does not go home at once but opens an OTP dialog.
        LoginActivity login = signIn("ret2", "ret2@123");
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // Confirming with the OTP field empty shows a prompt, and the OTP dialog stays usable for
        // the second try.
        otpDialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals("Please enter OTP here", dialogText());
        ((EditText) otpDialog.findViewById(R.id.edtOTP)).setText(otp());
        otpDialog.findViewById(R.id.btn_dialog).performClick();
        settle();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fillsTheOtpFromTheIncomingSms() throws Exception {
        LoginActivity login = signIn("ret2", "ret2@123");
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // Broadcasts SMS_RECEIVED with one 3gpp PDU carrying the text the server last sent to this
        // user's number; the OTP field is then expected to hold the code.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu(server.lastSms("9800000006"))}).putExtra("format", "3gpp"));
        settle();
        assertEquals(otp(), ((EditText) otpDialog.findViewById(R.id.edtOTP)).getText().toString());
        otpDialog.findViewById(R.id.btn_dialog).performClick();
        settle();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remembersTheLoginOnlyWhenAsked() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        // The box is ticked before signing in, so the next login screen should open with the name,
        // the password and the tick restored.
        signIn(login, "ret1", "ret@123");
        LoginActivity next = launch(LoginActivity.class, new Intent());
        assertEquals("ret1", field(next, R.id.editUserName).getText().toString());
        assertEquals("ret@123", field(next, R.id.editPassword).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.checkBox)).isChecked());

        ((CheckBox) next.findViewById(R.id.checkBox)).setChecked(false);
        // Signing in with the box cleared drops the stored values, so a new screen's user field is
        // empty.
        next.findViewById(R.id.btnSignIn).performClick();
        settle();
        assertEquals("", field(launch(LoginActivity.class, new Intent()), R.id.editUserName).getText().toString());
    }

    @Test
    public void showsThePasswordWhileTheEyeIsHeld() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        EditText password = field(login, R.id.editPassword);
        // ACTION_DOWN shows the password as plain text, and ACTION_UP restores the password
        // variation, so it is visible only while the button is held.
        login.findViewById(R.id.btnShow).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        login.findViewById(R.id.btnShow).dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void resetsAForgottenPasswordByMobileNumber() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.txtForgotPass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_forget).performClick();
        // With no number entered, the reset button shows a prompt instead of a confirmation.
        assertEquals("Please enter Mobile No", dialogText());

        login.findViewById(R.id.txtForgotPass).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.editMobileNo)).setText("9800000005");
        forgot.findViewById(R.id.btn_forget).performClick();
        assertEquals("Are you sure to reset password?", dialogText());
        // Only the confirmation's OK sends the reset request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        settle();
        assertEquals("A new password has been sent to 9800000005", dialogText());
        String sms = server.lastSms("9800000005");
        // The new password is the last space-separated word of the SMS, so a text ending in '
        // ab12' gives ab12; using it leads to the forced change screen.
        signIn(login, "ret1", sms.substring(sms.lastIndexOf(' ') + 1));
        assertEquals(ChangeInitialPassword.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setsANewPasswordAtTheFirstLoginAndGoesHome() throws Exception {
        // This user must set a new password at first login; follow returns the change screen with
        // the old password already filled in.
        Activity change = follow(signIn("ret3", "ret3@123"));
        assertEquals("ret3@123", field(change, R.id.editOldPassword).getText().toString());
        field(change, R.id.editNewPassword).setText("star@9");
        field(change, R.id.editConfirmPassword).setText("star@9");
        change.findViewById(R.id.btnChange).performClick();
        settle();
        assertEquals("Password changed successfully", toast());
        assertEquals(HomeActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // A later login with the new password goes straight home, so the forced change happens
        // only once.
        LoginActivity again = signIn("ret3", "star@9");
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signsUpAFreeUserWhoCanThenLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.btnSignUp).performClick();
        Activity signUp = follow(login);
        assertEquals(FreeUserRegistrationActivity.class, signUp.getClass());
        field(signUp, R.id.editFirstName).setText("Asha");
        field(signUp, R.id.editLastName).setText("Verma");
        field(signUp, R.id.editMobileNo).setText("9811122233");
        field(signUp, R.id.editEmail).setText("asha@example.com");
        field(signUp, R.id.editPin).setText("4321");
        field(signUp, R.id.editPassword).setText("asha@1");
        signUp.findViewById(R.id.btnSubmit).performClick();
        // The terms box is checked before any request is sent.
        assertEquals("Please accept the Terms and Conditions", dialogText());
        ((CheckBox) signUp.findViewById(R.id.checkBox)).setChecked(true);
        signUp.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Registration successful. Your user name is 9811122233", dialogText());
        // Submitting the same form again is refused, because the number is now registered.
        signUp.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertEquals("Registration failed: mobile number is invalid or already registered", dialogText());

        // The new user's mobile number serves as the user name.
        LoginActivity again = signIn("9811122233", "asha@1");
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private LoginActivity signIn(String user, String password) {
        return signIn(launch(LoginActivity.class, new Intent()), user, password);
    }

    private LoginActivity signIn(LoginActivity login, String user, String password) {
        field(login, R.id.editUserName).setText(user);
        field(login, R.id.editPassword).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        settle();
        return login;
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog);
    }

    private String otp() {
        String sms = server.lastSms("9800000006");
        // Takes the text after the first colon up to, but not including, the last character, so
        // 'code:123456.' gives 123456; this relies on exactly one character following the code.
        return sms.substring(sms.indexOf(':') + 1, sms.length() - 1);
    }

    private static MotionEvent touch(int action) {
        // Down time and event time are both now, at position (10, 10) with no meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }

    /** An SMS-DELIVER PDU from 9800000000: no service centre, GSM 7-bit text, a fixed timestamp. */
    private static byte[] pdu(String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0, 0x04, 10, (byte) 0x81, (byte) 0x89, 0, 0, 0, 0, 0, 0});
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0});
        // stringToGsm7BitPacked puts the septet count in its first byte, ahead of the packed text,
        // which serves as the PDU's user-data length.
        pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
        return pdu.toByteArray();
    }
}
