/*
 * Form screen for filing a complaint. The user picks a subject from a spinner, which decides which
 * operator list is loaded and which inputs are shown, then fills in text fields and presses
 * submit. Submission is handed to AddComplaintPresenterImpl, which reads the form back through the
 * AddComplaintView getters, validates it, and calls the show methods to report a missing field or
 * the server's reply. The subject and operator are kept as strings captured in spinner listeners
 * rather than read from the spinners on demand, so the getters return whatever was last selected.
 * Reset and either kind of reply clear the text fields and set both spinners back to their first
 * item.
 */
package in.aldatec.Addcomplaint;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.b.MessageDialog;

public class AddComplaintActivity extends AppCompatActivity implements AddComplaintView{
    Spinner subjectSpinner, operatorSpinner;
    ArrayAdapter<String> operatorAdapter;
    TextView transactionNoLabel,operatorLabel, customerNumberLabel, customerNumberLabelAlt;
    EditText customerNumberField, transactionNoField, descriptionField;
    Button addComplaintButton, resetButton;
    /**
     * Set only by the spinner listeners and null until the first selection callback runs;
     * getSubject and getOperator return them as they stand.
     */
    String selectedOperator, selectedSubject, selectedSubjectItem;
    AddComplaintPresenter complaintPresenter;
    LinearLayout operatorLayout;
    MessageDialog alertHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The presenter keeps this activity as its view. It is created before any listener is
        // attached, so it exists by the time submit can be pressed.
        complaintPresenter = new AddComplaintPresenterImpl(this);
        alertHelper = new MessageDialog(AddComplaintActivity.this);
        addComplaintButton = (Button)findViewById(R.id.btnAddComplaint);
        resetButton = (Button)findViewById(R.id.btnReset);
        descriptionField = (EditText) findViewById(R.id.edtDescription);
        transactionNoField = (EditText) findViewById(R.id.edtTransactionNo);
        customerNumberField = (EditText) findViewById(R.id.edtCustomernumber);
        subjectSpinner = (Spinner)findViewById(R.id.spSubject);
        operatorSpinner = (Spinner)findViewById(R.id.spOperatorr);
        customerNumberLabel = (TextView)findViewById(R.id.txtcustno);
        transactionNoLabel = (TextView)findViewById(R.id.txttranno);
        operatorLabel = (TextView)findViewById(R.id.txtoperator);
        customerNumberLabelAlt = (TextView)findViewById(R.id.txtcustno);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        operatorLayout = (LinearLayout) findViewById(R.id.layoutOperator);
        // Hidden until a subject is chosen; showOperatorOptions makes it visible for each of the
        // five recognised subjects.
        operatorLayout.setVisibility(View.GONE);
        getSupportActionBar().setTitle("Add Complaint");
        // The title is set again as a span so the text is drawn in the white colour resource; the
        // span covers the whole string, from 0 to its length.
        SpannableString s = new SpannableString("Add Complaint");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Add Complaint".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon= this.getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        // Items come from the subject string array, so the position passed to the listener indexes
        // the same array that onItemSelected reads again.
        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.txt,getResources().getStringArray(R.array.subject));
        subjectSpinner.setAdapter(subjectAdapter);
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // selectedSubject and selectedSubjectItem come from the same array by two routes
                // and hold the same text. showOperatorOptions reads selectedSubject, so it must be
                // set before that call.
                selectedSubject = getResources().getStringArray(R.array.subject)[i];
                showOperatorOptions();
                selectedSubjectItem = (String)subjectSpinner.getItemAtPosition(i);
                // For Other Complaint the operator, transaction and customer number inputs are
                // hidden, matching validateInput, which then asks only for a description.
                // showOperatorOptions has already made operatorLayout visible for this subject,
                // and this branch hides the operator spinner and label one by one.
                if (selectedSubjectItem.equalsIgnoreCase("Other Complaint")) {
                    operatorSpinner.setVisibility(View.GONE);
                    transactionNoField.setVisibility(View.GONE);
                    operatorLabel.setVisibility(View.GONE);
                    transactionNoLabel.setVisibility(View.GONE);
                    customerNumberField.setVisibility(View.GONE);
                    customerNumberLabelAlt.setVisibility(View.GONE);
                } else {
                    operatorSpinner.setVisibility(View.VISIBLE);
                    transactionNoField.setVisibility(View.VISIBLE);
                    operatorLabel.setVisibility(View.VISIBLE);
                    transactionNoLabel.setVisibility(View.VISIBLE);
                    customerNumberField.setVisibility(View.VISIBLE);
                    customerNumberLabelAlt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        addComplaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Validation and sending both happen in the presenter; nothing is sent if
               // validateInput finds a missing field.
               complaintPresenter.submitComplaint();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handling the action bar clicks
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the operator list by a case-insensitive match on the subject text; for example, Dth
     * Complaint loads opDth. A subject that matches none of the five, such as the placeholder,
     * leaves the layout and the current operator adapter as they were.
     */
    private void showOperatorOptions(){
       if (selectedSubject.equalsIgnoreCase("Prepaid Complaint")) {
           operatorLayout.setVisibility(View.VISIBLE);
           setupOperatorSpinner(operatorAdapter, getResources().getStringArray(R.array.opPrepaid));
       }
        else if(selectedSubject.equalsIgnoreCase("Postpaid Complaint")) {
           operatorLayout.setVisibility(View.VISIBLE);
           setupOperatorSpinner(operatorAdapter, getResources().getStringArray(R.array.opPostpaid));
       }
        else if(selectedSubject.equalsIgnoreCase("Dth Complaint")) {
           operatorLayout.setVisibility(View.VISIBLE);
           setupOperatorSpinner(operatorAdapter, getResources().getStringArray(R.array.opDth));
       }
        else if(selectedSubject.equalsIgnoreCase("Electricity Complaint")){
           operatorLayout.setVisibility(View.VISIBLE);
           setupOperatorSpinner(operatorAdapter, getResources().getStringArray(R.array.opElectricity));
       }
        else if(selectedSubject.equalsIgnoreCase("Other Complaint")){
           operatorLayout.setVisibility(View.VISIBLE);
           setupOperatorSpinner(operatorAdapter, getResources().getStringArray(R.array.operator));
       }
    }
    /**
     * Replaces the operator spinner's adapter and listener each time a subject is chosen. The
     * listener indexes the operators array it was created with, so selectedOperator always comes
     * from the list currently shown.
     */
    private void setupOperatorSpinner(ArrayAdapter<String> operatorAdapter, final String[] operators) {
        operatorAdapter = new ArrayAdapter<String>(AddComplaintActivity.this, R.layout.spinner_layout, R.id.txt, operators);
        operatorSpinner.setAdapter(operatorAdapter);
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedOperator = operators[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Setting position 0 on the subject spinner lets its listener run again for the first subject
     * when the position changes; the text fields are emptied directly.
     */
    private void clearForm() {
        descriptionField.setText("");
        transactionNoField.setText("");
        customerNumberField.setText("");
        subjectSpinner.setSelection(0);
        operatorSpinner.setSelection(0);
    }

    /**
     * Called by the presenter with the decrypted server reply. The form is cleared here and in
     * showErrorMessage, so it is cleared on both success and failure.
     */
    @Override
    public void showSuccessMessage(String message) {
        alertHelper.showMessageDialog(message);
        clearForm();
    }

    @Override
    public void showErrorMessage(String message) {
        alertHelper.showAlertDialog(message);
        clearForm();
    }

    /**
     * Returns the stored subject text, not a fresh read of the spinner.
     */
    @Override
    public String getSubject() {
        return this.selectedSubject;
    }

    @Override
    public String getOperator() {
        return this.selectedOperator;
    }

    @Override
    public String getDescription() {
        return this.descriptionField.getText().toString();
    }

    @Override
    public String getCustomerNumber() {
        return this.customerNumberField.getText().toString();
    }

    @Override
    public String getTransactionNumber() {
        return this.transactionNoField.getText().toString();
    }

    /**
     * Each of these error methods shows one fixed alert and leaves the form as entered, unlike
     * showErrorMessage.
     */
    @Override
    public void showSubjectError() {
        alertHelper.showAlertDialog("Please select subject");
    }

    @Override
    public void showOperatorError() {
        alertHelper.showAlertDialog("Please select operator");
    }

    @Override
    public void showDescriptionError() {
        alertHelper.showAlertDialog("Please enter description");
    }

    @Override
    public void showCustomerNumberError() {
        alertHelper.showAlertDialog("Please enter cunstomer number");
    }

    @Override
    public void showTransactionNumberError() {
        alertHelper.showAlertDialog("Please enter transaction number");
    }
}
