package in.aldatec.changePassword;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import in.aldatec.Home.HomeActivity;
import in.aldatec.userContent.UserSession;

/**
 * First login with an initial password: the old password is the one just used to log in; once the
 * new one is set the user goes on to the home screen.
 */
public class ChangeInitialPassword extends ChangePasswordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Up arrow is turned off on this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // This runs after super.onCreate has bound oldInput. It fills the old field from the
        // session, so getOldPassword sends the login password.
        oldInput.setText(UserSession.password);
    }

    @Override
    public void showSuccessMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // On success the user goes on to the home screen instead of the parent's message dialog,
        // and this screen is finished.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
