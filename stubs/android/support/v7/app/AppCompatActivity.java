// Stand-in for the support library's AppCompatActivity: an activity whose action bar is a Toolbar from its own layout.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    /**
     * The framework's Toolbar action bar shows the title and the Up button; a tap on Up reaches
     * onOptionsItemSelected as an item with the id android.R.id.home.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        android.app.ActionBar actionBar = getActionBar();
        supportActionBar = actionBar == null ? null : new ActionBar(actionBar);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }
}
