package in.aldatec.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import in.aldatec.AppTestBase;
import in.aldatec.R;
import in.aldatec.login.LoginActivity;
import in.aldatec.model.UserInfo;

/**
 * Logs in through the login screen and works the transfer and report screens as a user would.
 */
public abstract class TransferTestBase extends AppTestBase {

    /** Signs in on the login screen; the session is then the user's. */
    protected LoginActivity login(String user, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.editUserName, user);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btnSignIn).performClick();
        settle();
        return login;
    }

    /** Signs in and returns the home screen the login opens. */
    protected Activity home(String user, String password) throws Exception {
        // The home screen is the activity that the sign-in starts from the login screen.
        return follow(login(user, password));
    }

    /** On the home screen's "Balance Tx" tab: picks the member, types the amount, Transfer, Yes. */
    protected void transfer(Activity home, String userName, String amount) {
        pickMember(home, userName);
        type(home, R.id.editAmount, amount);
        tap(home, R.id.btnTransfer);
        tapDialog(R.id.btn_dialog);
    }

    /**
     * setText fires the field's text watchers, just as typing would.
     */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view and waits for the replies. */
    protected void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Taps the home screen's tab (or a page's tab row) at the given place. */
    protected void tab(Activity screen, int tabsId, int index) {
        ((ViewGroup) screen.findViewById(tabsId)).getChildAt(index).performClick();
        settle();
    }

    /** Opens the member suggestions and taps the one with this user name. */
    protected void pickMember(Activity screen, String userName) {
        AutoCompleteTextView box = (AutoCompleteTextView) screen.findViewById(R.id.editMemberId);
        // Shows the suggestions and waits, so the adapter holds them before it is searched.
        box.showDropDown();
        settle();
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (((UserInfo) box.getAdapter().getItem(i)).getUserName().equals(userName)) {
                ((ListPopupWindow) ReflectionHelpers.getField(box, "mPopup")).performItemClick(i);
                settle();
                return;
            }
        }
        // A member that is not suggested fails the test instead of leaving the field empty.
        throw new AssertionError("no suggestion " + userName);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the dialog shown last. */
    protected static String dialogText() {
        return dialogLabel(R.id.text_dialog);
    }

    /** The text of a label of the dialog shown last. */
    protected static String dialogLabel(int id) {
        // Reads the latest dialog, so a check made when no new dialog opened sees the previous
        // one.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Taps a button of the dialog shown last and waits for the replies. */
    protected void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        settle();
    }

    /** Each row of a list as the texts of its labels joined by " | ". */
    protected static String rows(Activity screen, int listId) {
        StringBuilder out = new StringBuilder();
        ViewGroup list = (ViewGroup) screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row ends with a newline, so an empty list gives an empty string and a split
            // counts the rows.
            out.append(labels(list.getChildAt(i), new StringBuilder())).append('\n');
        }
        return out.toString();
    }

    private static StringBuilder labels(View v, StringBuilder out) {
        // Empty labels are left out, so a row has fewer columns when a label is blank.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                labels(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
