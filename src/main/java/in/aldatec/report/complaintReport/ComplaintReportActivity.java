/*
 * Displays the complaint records in a vertical list. onCreate looks up the views, creates the
 * dialog and progress helpers and then the presenter, and starts loading at once. The presenter
 * reports back through the ComplaintView methods. showComplaints closes the progress indicator
 * itself and replaces the adapter with one built on the new records. The toolbar shows a white
 * title and an up arrow that closes the screen.
 */
package in.aldatec.report.complaintReport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.adapter.ComplaintReportAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.RechargeRecord;
import in.aldatec.progress.ProgressIndicator;

import java.util.ArrayList;

public class ComplaintReportActivity extends AppCompatActivity implements ComplaintView {

    ComplaintPresenter presenter;
    TextView searchEditText;
    Context context = this;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;
    RecyclerView recyclerView;
    ComplaintReportAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void showMessage(String message) {
        messageHelper.showAlertDialog(message);
    }

    @Override
    public void showComplaints(ArrayList<RechargeRecord> records) {
        // Hiding progress here means a successful load closes the indicator even if nothing else
        // does.
        hideProgress();
        // A new adapter on each call means the list shows only the latest records.
        adapter = new ComplaintReportAdapter(context, records);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        // There is no null check here, so progressHelper must exist before anything calls this.
        // onCreate ensures that by creating it before loadComplaints runs.
        progressHelper.showProgress();
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        searchEditText = (TextView) findViewById(R.id.editSearch);
        recyclerView = (RecyclerView)findViewById(R.id.listView);
        messageHelper = new MessageDialog(this);
        // The helpers come before the presenter and loadComplaints, because loading calls
        // showProgress straight away.
        progressHelper = new ProgressIndicator(this);

        presenter = new ComplaintPresenterImpl(this);
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        presenter.loadComplaints();
        // Leaves the list without an adapter until showComplaints supplies one.
        recyclerView.setAdapter(null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Complaint View");

        // Title text in white
        SpannableString s = new SpannableString("Complaint View");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain title with a spanned copy coloured white across its whole length.
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item finishes the activity, but every item still goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
