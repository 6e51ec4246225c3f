/*
 * Lets the user pick one of three balance reports and a date range, then asks
 * BalanceReportPresenterImpl for it and shows the rows it sends back. The spinner index picks the
 * matching entry of screens, so types and screens must stay the same length and order. Both date
 * fields start as today in dd/MM/yyyy, and each opens a date picker on tap. Pressing Show clears
 * the list before the request, so an old report is not left visible while the new one loads.
 */
package in.aldatec.report.balanceReport;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.adapter.BalanceReportAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.databinding.ActivityBalanceReportBinding;
import in.aldatec.model.PurchaseReport;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Balance transfer, receive and wallet reports between two dates, which start as today.
 */
public class BalanceReportActivity extends AppCompatActivity implements BalanceReportView {
    // The report types of the spinner and the screen each one is asked for.
    static final String[] types = {"Balance Transfer", "Balance Receive", "Wallet Transfer"};
    /**
     * Index i of this array is the screen name sent for types[i]; a type added without a matching
     * screen would make the Show button throw ArrayIndexOutOfBoundsException when that type is
     * chosen.
     */
    static final String[] screens = {"BalanceTransReport", "BalanceReceiveReport", "WalletTranReport"};
    ActivityBalanceReportBinding binding;
    BalanceReportPresenter presenter;
    MessageDialog messageHelper;
    ProgressIndicator progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_report);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Balance Report");
        messageHelper = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        presenter = new BalanceReportPresenterImpl(this);
        binding.listv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.spType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, types));
        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The "Received Balance" heading belongs to the receive report only.
                binding.LayReceiveText.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            // Nothing is done when the selection is cleared, so the heading keeps its last
            // visibility.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both fields start as today's date in the same dd/MM/yyyy form that the picker writes, so
        // a report can be requested without opening a picker.
        binding.txtFromDate.setText(DateUtils.todayCompact());
        binding.txtToDate.setText(DateUtils.todayCompact());
        pickDateOnClick(binding.txtFromDate);
        pickDateOnClick(binding.txtToDate);
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the adapter first means a failed or empty reply leaves the list blank
                // instead of showing the previous report.
                binding.listv.setAdapter(null);
                presenter.requestReport(screens[binding.spType.getSelectedItemPosition()],
                        binding.txtFromDate.getText().toString(), binding.txtToDate.getText().toString());
            }
        });
    }

    /**
     * The picker opens on today and writes the chosen day into the field as dd/MM/yyyy.
     */
    private void pickDateOnClick(final TextView field) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar on each tap means the picker opens on today, not on the date
                // already in the field.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(BalanceReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // DatePicker months are zero-based, hence m + 1; d 5 and m 2 write 05/03,
                        // and the four-digit year follows unpadded.
                        field.setText(String.format("%02d/%02d/%d", d, m + 1, y));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showReport(ArrayList<PurchaseReport> records) {
        // A new adapter is built for each reply, so the list shows only the latest report.
        binding.listv.setAdapter(new BalanceReportAdapter(records));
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
