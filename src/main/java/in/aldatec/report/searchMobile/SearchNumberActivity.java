/*
 * Lets the user search transactions by consumer number and lists the matches. The Show button
 * checks that the typed number has at least four characters and that the network is up.
 * startSearch then clears the list and asks the presenter to search. The presenter reads the
 * number back through getNumber, drives progress through showProgress and hideProgress, and
 * delivers rows to showResults, which attaches a new TransactionListAdapter; errors and invalid
 * input appear as alert dialogs.
 */
package in.aldatec.report.searchMobile;

import android.content.Context;
import android.databinding.DataBindingUtil;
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
import android.view.View;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.adapter.TransactionListAdapter;
import in.aldatec.databinding.SearchNumberBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class SearchNumberActivity extends AppCompatActivity implements SearchNumberView {

    SearchNumberBinding binding;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;
    /**
     * Typed as the implementation rather than the interface, because searchNumber is declared only
     * on SearchNumberPresenterImpl.
     */
    SearchNumberPresenterImpl presenter;
    Context context = this;
    ConnectionChecker networkChecker = new ConnectionChecker();
    TransactionListAdapter resultAdapter;

    @Override
    public String getNumber() {
        // Returns the raw text without trimming, so spaces count toward the length check and are
        // sent as typed.
        return binding.editSearchNumber.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        messageHelper.showAlertDialog(message);
    }

    @Override
    public void showResults(ArrayList<SearchResult> list) {
        // Each result list gets a new adapter, replacing the rows of any earlier search.
        resultAdapter = new TransactionListAdapter(context, list);
        binding.listView.setAdapter(resultAdapter);
    }

    @Override
    public void showInvalidNumber() {
        messageHelper.showAlertDialog(String.format(Messages.requiredFieldFormat, "valid number"));
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    public void startSearch() {
        // Clearing the adapter first removes the previous search's rows while the new request is
        // pending.
        binding.listView.setAdapter(null);
        presenter.searchNumber();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_number);
        // The presenter and helpers are created here, before the click listener is wired, so the
        // callbacks have them ready.
        presenter = new SearchNumberPresenterImpl(this);
        progressHelper = new ProgressIndicator(this);
        messageHelper = new MessageDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true); //show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Search Number");
        SpannableString s = new SpannableString("Search Number");
        // Replaces the plain title with a span colored by the white resource.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable indicator = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(indicator);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Four characters is the minimum: "123" has length 3 and shows the invalid-number
                // dialog, while "1234" goes on to the network check.
                if (binding.editSearchNumber.getText().toString().length() < 4) {
                    showInvalidNumber();
                } else {
                    if (networkChecker.isNetworkConnected(context)) {
                        startSearch();
                    } else {
                        // An offline tap only gets a short toast; no request is made and the
                        // current list stays.
                        Toast.makeText(context, Messages.noInternetConnection, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home id is the toolbar's up arrow; finishing the activity returns to the previous
        // screen.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
