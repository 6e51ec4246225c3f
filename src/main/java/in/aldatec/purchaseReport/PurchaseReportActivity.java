/*
 * Runs the purchase report screen: the user picks a from date and a to date with date pickers and,
 * depending on role, a report type from a spinner, then taps show. The picks are kept in fromDate,
 * toDate and reportType, which the presenter reads back through the view getters when
 * requestReport runs. The presenter then drives the screen through showLoader, hideLoader,
 * showMessage and showReport. Which layouts are visible is decided once in onCreate from
 * UserSession.role.
 */
package in.aldatec.purchaseReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.adapter.PurchaseReportAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.model.PurchaseReport;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.DateUtils;
import in.aldatec.userContent.DropdownOptions;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseReportActivity extends android.support.v7.app.AppCompatActivity implements PurchaseReportView {
    Context context = this;
    Spinner typeSpinner;
    RecyclerView recyclerView;
    PurchaseReportPresenter presenter;
    DatePickerDialog.OnDateSetListener fromDateListener, toDateListener;
    TextView fromDateText, toDateText;
    /**
     * fromDate and toDate stay empty until a date is picked, and the presenter treats empty as
     * missing and shows the matching error. reportType starts as "Credit" and is overwritten with
     * the spinner's entry whenever the spinner reports a selection.
     */
    String fromDate = "", toDate = "", reportType = "Credit", debitType = "Debit";
    Button showButton;
    Calendar calendar;
    ConnectionChecker networkChecker = new ConnectionChecker();
    MessageDialog dialogHelper;
    LinearLayout spinnerLayout, receiveLayout, senderLayout;
    LinearLayout dateFieldLayout;
    ArrayAdapter<String> typeAdapter;
    PurchaseReportAdapter reportAdapter;
    ProgressIndicator progressHelper;

    @Override
    public void showLoader() {
        progressHelper.showProgress();
    }

    @Override
    public void showMessage(String message) {
        dialogHelper.showAlertDialog(message);
    }

    @Override
    public void showReport(ArrayList<PurchaseReport> recordArrayList) {
        // Each report builds a new adapter and swaps it in, so the previous results are replaced,
        // not merged.
        reportAdapter = new PurchaseReportAdapter(recordArrayList);
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    public void hideLoader() {
        progressHelper.hideProgress();
    }

    @Override
    public String getReportType() {
        return reportType;
    }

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
        // Both date errors reuse REQUIRED_FORMAT with the field's label as its single argument.
        dialogHelper.showAlertDialog(String.format(Messages.REQUIRED_FORMAT, "From Date"));
    }

    @Override
    public void showToDateError() {
        dialogHelper.showAlertDialog(String.format(Messages.REQUIRED_FORMAT, "To Date"));
    }

    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase_report);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        String title = "Purchase Report";

        getSupportActionBar().setTitle(title);

        // The title is first set as plain text and then replaced below by this copy, spanned white
        // across its whole length.
        SpannableString spannableString = new SpannableString(title);
        Drawable indicator = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(indicator);

        recyclerView = (RecyclerView) findViewById(R.id.listv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // There is no adapter until the first report arrives, so the list starts empty.
        recyclerView.setAdapter(null);

        typeSpinner = (Spinner) findViewById(R.id.spType);
        spinnerLayout = (LinearLayout) findViewById(R.id.LaySpinner);
        receiveLayout = (LinearLayout) findViewById(R.id.LayReceiveText);
        senderLayout = (LinearLayout) findViewById(R.id.LaySenderText);
        dateFieldLayout = (LinearLayout) findViewById(R.id.dateFieldBackground);
        fromDateText = (TextView) findViewById(R.id.txtFromDate);
        toDateText = (TextView) findViewById(R.id.txtToDate);
        showButton = (Button) findViewById(R.id.btnShow);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // The spinner is filled from DropdownOptions.options, and onItemSelected indexes that same
        // array, so spinner positions and reportType values line up.
        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, DropdownOptions.options);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        dialogHelper = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        presenter = new PurchaseReportPresenterImpl(this);
        // role must not be null here, or equals throws. The receive-view role gets the second type
        // preselected, with the spinner hidden and the receive text shown. The date-only role sees
        // only the dates. Every other role keeps the spinner. senderLayout is hidden in all three
        // branches.
        if (UserSession.role.equals(UserRole.RECEIVE_VIEW_ROLE)) {
            // This selection is made before the listener is attached, but it still reaches
            // reportType, because the spinner reports its current selection to the listener once
            // it is laid out.
            typeSpinner.setSelection(1);
            spinnerLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
        } else if (UserSession.role.equals(UserRole.DATE_ONLY_ROLE)) {
            spinnerLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
            receiveLayout.setVisibility(View.GONE);
        } else {
            receiveLayout.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
        }

        // The click handler reads fromDateListener when tapped, not when registered, so assigning
        // the listener further down in onCreate still works. Each tap opens the picker on today's
        // date, not on the last pick.
        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(PurchaseReportActivity.this, fromDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(PurchaseReportActivity.this, toDateListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // The picker's month is zero-based, hence m + 1. Day 5 of the first month gives
                // "0501" followed by the year, and both formatDate calls parse that ddMMyyyy
                // string. The slash form is what the presenter sends; the month-name form is only
                // displayed.
                String fD = String.format("%02d%02d%d", d, m + 1, y);
                fromDate = DateUtils.formatDate(fD, "ddMMyyyy", "dd/MM/yyyy");
                fD = DateUtils.formatDate(fD, "ddMMyyyy", "dd MMMM yyyy");
                fromDateText.setText(fD);
                // Clears any error marker left on the field.
                fromDateText.setError(null);
            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // Same conversion as the from date, written to toDate and its text view.
                String tD = String.format("%02d%02d%d", d, m + 1, y);
                toDate = DateUtils.formatDate(tD, "ddMMyyyy", "dd/MM/yyyy");
                tD = DateUtils.formatDate(tD, "ddMMyyyy", "dd MMMM yyyy");
                toDateText.setText(tD);
                toDateText.setError(null);
            }
        };

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears. requestReport is not called, so no
                // date errors are shown either.
                if (networkChecker.isNetworkConnected(context)) {
                    presenter.requestReport();
                } else {
                    Toast.makeText(context, Messages.NO_INTERNET, Toast.LENGTH_SHORT).show();
                }
            }
        });

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // reportType holds the exact entry text, which the presenter compares against
                // "Debit" and "Credit".
                reportType = DropdownOptions.options[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
