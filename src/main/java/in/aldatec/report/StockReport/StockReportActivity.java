/*
 * Shows the stock request report in a list. On creation the screen builds its toolbar and its
 * dialog and progress helpers, then starts the presenter's request. The presenter later calls back
 * through StockReportView to show rows or a message, or to end the progress indicator. The request
 * runs only from onCreate, so the list loads once each time the screen is created.
 */
package in.aldatec.report.StockReport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import in.aldatec.R;
import in.aldatec.adapter.StockReportAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.StockReport;
import in.aldatec.progress.ProgressIndicator;

import java.util.ArrayList;

/**
 * Lists the stock requests the user made or received, loaded once when the screen opens.
 */
public class StockReportActivity extends AppCompatActivity implements StockReportView {
    RecyclerView recyclerView;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stock Report");
        // The helpers are made before the request starts, since the presenter calls showMessage or
        // hideProgress once the reply arrives.
        messageHelper = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        new StockReportPresenterImpl(this).loadReport();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showStocks(ArrayList<StockReport> stocks) {
        // Each call replaces the adapter, so a second list would replace the first rather than add
        // to it.
        recyclerView.setAdapter(new StockReportAdapter(this, stocks));
    }

    @Override
    public void showMessage(String message) {
        messageHelper.showAlertDialog(message);
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }
}
