package in.aldatec.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.a.n;
import android.support.v4.a.u;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import in.aldatec.R;
import in.aldatec.recharge.fragment.DthFragment;
import in.aldatec.recharge.fragment.PrepaidFragment;
import in.aldatec.recharge.fragment.PrepaidRechargeFragment;

/**
 * Hosts one recharge fragment chosen by the "btnPress" extra from the launching intent.
 */
public class RechargeActivity extends android.support.v7.app.c_2 {
    Bundle arguments;
    Context context = this;
    String pressedButton;
    n fragmentManager;
    u fragmentTransaction;
    String title;

    private void initFragmentTransaction() {
        fragmentManager = n_();
        fragmentTransaction = fragmentManager.a();
    }

    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recharge);
        Bundle bundle1 = getIntent().getExtras();
        // The "btnPress" extra is required; with no extras or no such key, the calls below throw.
        pressedButton = bundle1.getString("btnPress");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (e_() != null) {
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
            e_().b(true);
            e_().a(true);
            e_().a(title);
            SpannableString spannableString = new SpannableString(title);
            // If pressedButton matches none of the known values, title is null and title.length()
            // throws here.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_PRIORITY);
            e_().a(spannableString);
        }

        if (pressedButton.equalsIgnoreCase("DTH")) {
            DthFragment dthFragment = new DthFragment();
            initFragmentTransaction();
            // arguments is never assigned in this class, so the fragments get no arguments.
            dthFragment.setArguments(arguments);
            // Each matching branch starts its own transaction and replaces whatever is in
            // content_recharge.
            fragmentTransaction.b(R.id.content_recharge, dthFragment);
            fragmentTransaction.c();
        }

        if (pressedButton.equalsIgnoreCase("Prepaid")) {
            PrepaidRechargeFragment prepaidRechargeFragment = new PrepaidRechargeFragment();
            initFragmentTransaction();
            prepaidRechargeFragment.setArguments(arguments);
            fragmentTransaction.b(R.id.content_recharge, prepaidRechargeFragment);
            fragmentTransaction.c();
        }

        if (pressedButton.equalsIgnoreCase("Postpaid")) {
            PrepaidFragment prepaidFragment = new PrepaidFragment();
            initFragmentTransaction();
            prepaidFragment.setArguments(arguments);
            fragmentTransaction.b(R.id.content_recharge, prepaidFragment);
            fragmentTransaction.c();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
