/*
 * Shows money-transfer transactions between two dates the user picks, and acts as the ReportView
 * for a ReportServiceImpl presenter. Tapping Show asks the presenter to fetch the report, and the
 * presenter reads the range back through getFromDate and getToDate. Replies come back through
 * showReport or showMessage, and both hide the spinner that Show started. The list adapter is
 * given this activity, and submitOtp and requestRefund forward to the same presenter.
 */
package in.aldatec.moneyTransfer.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import in.aldatec.R;
import in.aldatec.databinding.MoneyTxReportBinding;
import in.aldatec.b.MessageDialog;
import in.aldatec.moneyTransfer.data.model.TransactionDetails;
import in.aldatec.moneyTransfer.transfer.TransferReportAdapter;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MoneyTxReportActivity extends android.support.v7.app.AppCompatActivity implements ReportView {

    MoneyTxReportBinding binding;
    MessageDialog messenger;
    /**
     * Created in onCreate with this activity as its view, so every request and reply for this
     * screen goes through this one instance.
     */
    ReportService presenter;
    ProgressIndicator progress;

    /**
     * Holds the activity itself, and is passed to each new report adapter.
     */
    Context context = this;

    /**
     * Both dates start as today in onCreate and the pickers later replace them, always as
     * "dd/MM/yyyy" text.
     */
    String fromDate = "";
    String toDate = "";
    /**
     * Assigned near the end of onCreate, after the click handlers that use them are registered.
     * This works because each handler reads the field only when the date text is tapped.
     */
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;
    /**
     * Replaced on every tap, so each picker opens on the current date rather than on the last date
     * chosen.
     */
    Calendar calendar;


    /**
     * Hides the spinner first, so any reply that ends in a message also ends the wait that Show
     * started.
     */
    @Override
    public void showMessage(String message) {
        progress.hideProgress();
        messenger.showMessageDialog(message);
    }

    public void submitOtp(String moneyTransId, String otp) {
        presenter.submitOtp(moneyTransId, otp);
    }

    public void requestRefund(String senderNumber, String txId, Integer moneyTransId) {
        presenter.requestRefund(senderNumber, txId, moneyTransId);
    }

    /**
     * Builds a new adapter for each report instead of updating the old one, and hands it this
     * activity as well as the context.
     */
    @Override
    public void showReport(ArrayList<TransactionDetails> report) {
        progress.hideProgress();
        TransferReportAdapter adapter = new TransferReportAdapter(context, this, report);
        binding.listView.setAdapter(adapter);
    }


    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of binding, because it inflates the layout and returns the
        // generated binding for it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);
        presenter = new ReportServiceImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        SpannableString s = new SpannableString("Report");
        // The white colour span covers the whole title, from 0 up to the title's length.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);


        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());

        messenger = new MessageDialog(this);

        progress = new ProgressIndicator(this);

        // Sets both dates to today, so Show can fetch a report before either picker has been used.
        binding.txtToDate.setText(DateUtils.todayDisplay());
        toDate = DateUtils.todayCompact();

        binding.txtFromDate.setText(DateUtils.todayDisplay());
        fromDate = DateUtils.todayCompact();


        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this,
                        fromDateListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                new DatePickerDialog(MoneyTxReportActivity.this, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Builds ddMMyyyy text for DateUtils, adding one to the picker's zero-based month.
                // For example, day 5 with month index 2 gives "0503" followed by the year.
                String date = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                // The presenter sends this form, while the longer month-name form is only
                // displayed.
                fromDate = DateUtils.formatDate(date, "ddMMyyyy", "dd/MM/yyyy");
                String dateDisplay = DateUtils.formatDate(date, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtFromDate.setText(dateDisplay);
                // Clears any error shown on the field once a valid date is picked.
                binding.txtFromDate.setError(null);
            }
        };


        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String date = String.format("%02d%02d%d", dayOfMonth, monthOfYear + 1, year);
                toDate = DateUtils.formatDate(date, "ddMMyyyy", "dd/MM/yyyy");
                String dateDisplay = DateUtils.formatDate(date, "ddMMyyyy", "dd MMMM yyyy");
                binding.txtToDate.setText(dateDisplay);

                binding.txtToDate.setError(null);
            }
        };


        // Starts the request, clears the old rows and then shows the spinner. The spinner is
        // hidden again only by showReport or showMessage.
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchReport();
                binding.listView.setAdapter(null);
                progress.showProgress();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
