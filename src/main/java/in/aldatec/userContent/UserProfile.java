/*
 * Displays the logged-in user's name, type, mobile number, email, parent name and current balance,
 * all read from UserSession's static fields when the screen is created. A toolbar with an Up arrow
 * closes the screen.
 */
package in.aldatec.userContent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import in.aldatec.R;

/**
 * Shows the logged-in user's details as the session holds them.
 */
public class UserProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() is only non-null here because setSupportActionBar ran on the line
        // before, so these two calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("User Profile");
        ((TextView) findViewById(R.id.txtUserName)).setText(UserSession.userName);
        ((TextView) findViewById(R.id.txtUserType)).setText(UserSession.userType);
        ((TextView) findViewById(R.id.txtMobileNo)).setText(UserSession.mobileNumber);
        ((TextView) findViewById(R.id.txtEmail)).setText(UserSession.emailId);
        ((TextView) findViewById(R.id.txtParentName)).setText(UserSession.parentName);
        ((TextView) findViewById(R.id.txtBalance)).setText(String.valueOf(UserSession.currentBalance));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the item id that the toolbar's Up arrow sends.
        if (item.getItemId() == android.R.id.home) {
            // finish() closes this screen, so the activity below it comes back.
            finish();
        }
        // Every item, including Up, is still passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
