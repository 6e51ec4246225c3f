/*
 * Shows the commission table as a vertical list. onCreate builds the message dialog, the progress
 * indicator and a RecyclerView with no adapter, then asks a CommissionPresenterImpl to load the
 * data before it sets up the toolbar. The presenter reports back through the CommissionView
 * methods, and showCommissions puts in a new adapter over the items it receives. The toolbar's up
 * arrow closes the screen.
 */
package in.aldatec.report.commissionStructure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.adapter.CommissionStructureAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.progress.ProgressIndicator;

import java.util.ArrayList;

public class ComissionStructure extends AppCompatActivity implements CommissionView {

    /**
     * Created in onCreate with this activity as its view, so the presenter's callbacks land in the
     * methods below.
     */
    CommissionPresenter presenter;
    Context context = this;
    MessageDialog messageHelper;
    ConnectionChecker connectionChecker = new ConnectionChecker();
    ProgressIndicator progressHelper;
    RecyclerView recyclerView;
    CommissionStructureAdapter adapter;


    @Override
    public void showMessage(String message) {
        messageHelper.showAlertDialog(message);
    }

    @Override
    public void showCommissions(ArrayList<CommissionItem> commissionItemArrayList) {
        // Each call builds a fresh adapter instead of updating the old one, so the list shows only
        // the most recent items received.
        adapter = new CommissionStructureAdapter(commissionItemArrayList);
        recyclerView.setAdapter(adapter);
        Log.i("Comision", commissionItemArrayList.toString());
    }

    @Override
    public void showProgress() {
        // Guards against a call that arrives before onCreate has created progressHelper.
        if(progressHelper != null) {
            progressHelper.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (progressHelper != null) {
            progressHelper.hideProgress();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comission_structure);
        presenter = new CommissionPresenterImpl(this);
        messageHelper = new in.aldatec.b.MessageDialog(this);
        // The dialog and progress helpers are built before loadCommissionStructure runs, because
        // the presenter calls showProgress during that call.
        progressHelper = new ProgressIndicator(this);
        recyclerView = (RecyclerView)findViewById(R.id.listView);
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no adapter, so the list stays empty until showCommissions supplies one.
        recyclerView.setAdapter(null);

        presenter.loadCommissionStructure();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");

        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // Title text in white
        SpannableString s = new SpannableString("Commission Structure");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain title set above with a spanned copy whose colour span runs from 0 to
        // its full length.
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item closes the activity, but every item, that one included, is still
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
