/*
 * Lets the user pick a date range and shows the transactions for it. Both range fields start at
 * today's date. Tapping a field opens a date picker whose listener stores the chosen date in
 * dd/MM/yyyy for the request and shows a longer form in the field. The Show button checks
 * connectivity and then asks DayReportPresenterImpl to load, which reads the range back through
 * getFromDate and getToDate and reports through the DayReportView methods. Results arrive in
 * showDayReport as SearchResult items, which a LastTransactionAdapter displays.
 */
package in.aldatec.report.dayreport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.adapter.LastTransactionAdapter;
import in.aldatec.databinding.DayReportBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.DateUtils;
import in.aldatec.userContent.Messages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayReportActivity extends AppCompatActivity implements DayReportView {

    /**
     * Refilled with the current time on each tap, so the picker opens on today rather than on the
     * last choice.
     */
    Calendar calendar;
    /**
     * Assigned near the end of onCreate. The click handlers read these fields only when a field is
     * tapped, so both are set by then.
     */
    DatePickerDialog.OnDateSetListener fromDateListener,toDateListener;
    /**
     * Written by the date pickers and by setTodayDate; the request reads them through getFromDate
     * and getToDate.
     */
    String fromDate = "", toDate = "";
    LastTransactionAdapter adapter;
    DayReportBinding binding;
    /**
     * Typed as the implementation because loadDayReport is not declared in DayReportPresenter.
     */
    DayReportPresenterImpl presenter;
    Context context = this;
    MessageDialog messageHelper;
    ConnectionChecker connectionChecker = new ConnectionChecker();
    ProgressIndicator progressHelper;

    private void setTodayDate() {
        // Today's date goes into both fields in the same dd/MM/yyyy form that is sent, so the
        // default range is a single day. Until a picker is used, the field text and the request
        // value are identical.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String today = sdf.format(new Date());
        toDate = today;
        fromDate = today;

        binding.txtToDate.setText(today);
        // Clears any error marker left on the field.
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(today);
        binding.txtFromDate.setError(null);
    }

    @Override
    public void showMessage(String message) {
        messageHelper.showAlertDialog(message);
    }

    @Override
    public void showDayReport(ArrayList<SearchResult> rechargeDetailsArrayList) {
        // Builds a new adapter each time, so the list shows only the latest results.
        adapter = new LastTransactionAdapter(context,rechargeDetailsArrayList);
        binding.listView.setAdapter(adapter);
    }

    /**
     * Returns the picked date in dd/MM/yyyy, which is what goes into the request; the text field
     * shows the long "dd MMMM yyyy" form.
     */
    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public void showFromDateError() {
        // The field label is passed as the format argument to Messages.fieldRequired.
        messageHelper.showAlertDialog(String.format(Messages.fieldRequired,"From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public void showToDateError() {
        messageHelper.showAlertDialog(String.format(Messages.fieldRequired,"To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    public void hideProgress() {
        progressHelper.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_day_report);
        // progressHelper and the presenter exist before any button press can start a load that
        // calls showProgress.
        progressHelper = new ProgressIndicator(this);
        presenter = new DayReportPresenterImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Day Report");

        // Title text in white
        SpannableString s = new SpannableString("Day Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(lm);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        // Ready before the user can press Show, which is the first point at which an error dialog
        // can be needed.
        messageHelper = new MessageDialog(this);
        // Needs binding to be set already, since it writes both text fields.
        setTodayDate();
        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                // DatePickerDialog takes the zero-based month that Calendar.MONTH returns, so no
                // adjustment is made here.
                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this,
                        fromDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE));
                datePickerDialog.show();
            }
        });
        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this,
                        toDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE));
                datePickerDialog.show();
            }
        });

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network no request is made, and only a short toast is shown.
                if(connectionChecker.isNetworkConnected(context)) {
                    presenter.loadDayReport();
                }
                else {
                    Toast.makeText(context, Messages.noInternet,Toast.LENGTH_SHORT).show();
                }
                // Clears any earlier results on every press, whether or not a request was sent.
                binding.listView.setAdapter(null);
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker gives a zero-based month, hence month+1. For example, day 5 with
                // month 2 yields the prefix 0503 followed by the year digits, which matches the
                // ddMMyyyy pattern read next.
                String compactDate = String.format("%02d%02d%d",day,(month+1),year);
                // Only this dd/MM/yyyy value is stored for the request; the long form below is for
                // display only.
                fromDate = DateUtils.formatDate(compactDate,"ddMMyyyy","dd/MM/yyyy");
                String s = DateUtils.formatDate(compactDate,"ddMMyyyy","dd MMMM yyyy");
                binding.txtFromDate.setText(s);
                binding.txtFromDate.setError(null);
            }
        };
        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Same conversion as the from-date listener, but it writes toDate and the to-date
                // field.
                String compactDate = String.format("%02d%02d%d",day,(month+1),year);
                toDate = DateUtils.formatDate(compactDate,"ddMMyyyy","dd/MM/yyyy");
                String s = DateUtils.formatDate(compactDate,"ddMMyyyy","dd MMMM yyyy");
                binding.txtToDate.setText(s);
                binding.txtToDate.setError(null);
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
