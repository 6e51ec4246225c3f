/*
 * Hosts one recharge page, chosen by the "btnPress" string extra. That extra sets the toolbar
 * title and decides which fragment is placed in content_recharge: the DTH, prepaid or postpaid
 * page. Values such as "BalanceReport" and "SaleSummary" only set a title, and no fragment is
 * added. showBalance lets the hosted page push the session balance into its own layout.
 */
package in.aldatec.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.recharge.fragment.DthFragment;
import in.aldatec.recharge.fragment.PrepaidFragment;
import in.aldatec.recharge.fragment.PrepaidRechargeFragment;
import in.aldatec.userContent.UserSession;

public class RechargeActivity extends AppCompatActivity {
    Bundle arguments;
    Context context = this;
    String pressedButton;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    String title;

    /**
     * A committed transaction cannot be reused, so each fragment swap calls this to begin a fresh
     * one.
     */
    private void initFragmentTransaction() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recharge);
        Bundle extras = getIntent().getExtras();
        // The activity must be started with extras, or getExtras returns null and this call
        // throws.
        pressedButton = extras.getString("btnPress");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Matching ignores case, so "dth" and "DTH" choose the same title and fragment.
            if (pressedButton.equalsIgnoreCase("Prepaid")) {
                title = "Prepaid Recharge";
            } else if (pressedButton.equalsIgnoreCase("Postpaid")) {
                title = "Postpaid Recharge";
            } else if (pressedButton.equalsIgnoreCase("DTH")) {
                title = "DTH Recharge";
            } else if (pressedButton.equalsIgnoreCase("BalanceReport")) {
                title = "Transfer Report";
            } else if (pressedButton.equalsIgnoreCase("SaleSummary")) {
                title = "SaleSummary Report";
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(title);
            SpannableString spannableString = new SpannableString(title);
            // Colours the whole title white, replacing the plain title set just above.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_PRIORITY);
            getSupportActionBar().setTitle(spannableString);
        }

        // The three checks are independent ifs, but the values differ, so at most one fragment is
        // committed. replace removes anything already in the container.
        if (pressedButton.equalsIgnoreCase("DTH")) {
            DthFragment dthFragment = new DthFragment();
            initFragmentTransaction();
            dthFragment.setArguments(arguments);
            fragmentTransaction.replace(R.id.content_recharge, dthFragment);
            fragmentTransaction.commit();
        }

        if (pressedButton.equalsIgnoreCase("Prepaid")) {
            PrepaidRechargeFragment prepaidRechargeFragment = new PrepaidRechargeFragment();
            initFragmentTransaction();
            prepaidRechargeFragment.setArguments(arguments);
            fragmentTransaction.replace(R.id.content_recharge, prepaidRechargeFragment);
            fragmentTransaction.commit();
        }

        if (pressedButton.equalsIgnoreCase("Postpaid")) {
            PrepaidFragment prepaidFragment = new PrepaidFragment();
            initFragmentTransaction();
            prepaidFragment.setArguments(arguments);
            fragmentTransaction.replace(R.id.content_recharge, prepaidFragment);
            fragmentTransaction.commit();
        }
    }

    // The hosted page calls this when its balance arrives; the page's layout holds txtBalance.
    public void showBalance() {
        ((TextView) findViewById(R.id.txtBalance)).setText(String.valueOf(UserSession.currentBalance));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
