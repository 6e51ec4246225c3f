/*
 * Shows the most recent transactions report in a list. onCreate builds the views, helpers and a
 * LastTransactionPresenterImpl, and asks the presenter to load only when the network check passes.
 * The presenter later calls showLastTransactions with the parsed rows, which hides the progress
 * indicator and attaches a fresh RechargeReportAdapter. Errors reach the user as an alert dialog
 * through showMessage, and the toolbar's home button closes the activity.
 */
package in.aldatec.report.lasttransaction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.adapter.RechargeReportAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.progress.ProgressIndicator;

import java.util.ArrayList;

public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView {

    /**
     * The activity itself, used for the network check and as the context of each new adapter.
     */
    Context context = this;
    ConnectionChecker networkChecker = new ConnectionChecker();
    RechargeReportAdapter transactionAdapter;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;
    LastTransactionPresenter presenter;
    RecyclerView transactionList;
    TextView searchField;

    @Override
    public void showMessage(String message) {
        messageHelper.showAlertDialog(message);
    }

    @Override
    public void showLastTransactions(ArrayList<SearchResult> list) {
        hideProgress();
        // A new adapter is built for every delivered list instead of updating the old one, so each
        // call replaces whatever rows were shown.
        transactionAdapter = new RechargeReportAdapter(context, list);
        transactionList.setAdapter(transactionAdapter);
    }

    public void hideProgress(){
        progressHelper.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_transaction);

        searchField = (TextView) findViewById(R.id.editSearch);
        transactionList = (RecyclerView) findViewById(R.id.listView);
        messageHelper = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);

        presenter = new LastTransactionPresenterImpl(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        transactionList.setLayoutManager(layoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());
        // With no connection nothing is requested and the list stays empty; no message is shown
        // here.
        if (networkChecker.isNetworkConnected(context)){
            presenter.loadLastTransactions();
        }

        // Leaves the list empty until showLastTransactions attaches an adapter.
        transactionList.setAdapter(null);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true); //show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Toolbar
        getSupportActionBar().setTitle("Last Transaction");
        // The plain title set above is overwritten by this span, which draws the text in the white
        // color resource.
        SpannableString s = new SpannableString("Last Transaction");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable indicator = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(indicator);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen, and the call still falls through to the superclass.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
