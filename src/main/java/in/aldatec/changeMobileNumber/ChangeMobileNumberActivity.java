/*
 * Screen for changing the account's mobile number. The old number is filled from
 * UserSession.mobileNumber and cannot be edited, and the user types the new number twice. The
 * change button checks the network, then calls presenter.requestChange. That method validates the
 * fields through this view's getters and required-field callbacks, then calls showConfirmDialog.
 * Confirming calls sendChangeRequest, which sends the new number. On success, the presenter writes
 * it into UserSession and calls showSuccessMessage.
 */
package in.aldatec.changeMobileNumber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.h.DebugLogger;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

/**
 * The activity class which asks user to enter old, new & confirm mobile numbers.
 */
public class ChangeMobileNumberActivity extends android.support.v7.app.AppCompatActivity implements ChangeMobileNumberView {
    EditText oldMobileInput;
    EditText newMobileInput;
    EditText confirmMobileInput;
    Button changeButton;
    ChangeMobileNumberPresenter presenter;
    ProgressIndicator progressHelper;
    MessageDialog messageDisplay;
    /**
     * Captures the activity so that click listeners, where this means the listener, can still pass
     * it to Dialog and Toast.
     */
    Context context = this;
    DebugLogger logger = new DebugLogger();
    ConnectionChecker networkChecker = new ConnectionChecker();

    /**
     * A callback method which shows error message during input validation.
     * @param message - The error message to show.
     */
    @Override
    public void showErrorMessage(String message) {
        messageDisplay.showAlertDialog(message);
    }

    /**
     * A callback method which shows success message on getting success response from server.
     * @param message - The success message to show.
     */
    @Override
    public void showSuccessMessage(String message) {
        messageDisplay.showMessageDialog(message);
    }

    @Override
    public void showConfirmDialog() {
        final Dialog confirmDialog = new Dialog(context);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Setting cancelable to false means back presses and outside taps don't close the dialog,
        // so only the two buttons close it.
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.warning_dialog);
        TextView confirmText = (TextView) confirmDialog.findViewById(R.id.text_dialog);
        confirmText.setText("Please confirm you want\nto change mobile number...");
        Button confirmButton = (Button) confirmDialog.findViewById(R.id.btn_dialog);
        Button cancelButton = (Button) confirmDialog.findViewById(R.id.btnNo);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before dismissal. sendChangeRequest reads the new number
                // from the still-present input field.
                presenter.sendChangeRequest();
                confirmDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks for the soft keyboard again, so the user can go on editing the
                // numbers.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showOldMobileRequired() {
        // The label is put into Messages.requiredFormat. The other required-field methods use the
        // same format with their own label.
        messageDisplay.showAlertDialog(String.format(Messages.requiredFormat, "Old mobile no"));
    }

    @Override
    public String getOldMobile() {
        // Trimming means a field holding only spaces reads as empty, so the presenter's isEmpty
        // check treats it as missing. For example, " 98 " becomes "98".
        return oldMobileInput.getText().toString().trim();
    }

    @Override
    public String getNewMobile() {
        return newMobileInput.getText().toString().trim();
    }

    @Override
    public String getConfirmMobile() {
        return confirmMobileInput.getText().toString().trim();
    }

    @Override
    public void showProgress() {
        progressHelper.showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_number);

        oldMobileInput = (EditText) findViewById(R.id.editOldMobilNo);
        // Not focusable, so the user cannot type into it. It shows the number held in UserSession.
        oldMobileInput.setFocusable(false);
        oldMobileInput.setText(UserSession.mobileNumber);
        newMobileInput = (EditText) findViewById(R.id.editNewMobilNo);
        confirmMobileInput = (EditText) findViewById(R.id.editConfirmMobilNo);
        changeButton = (Button) findViewById(R.id.btnChange);
        messageDisplay = new MessageDialog(this);
        // The dialog and progress helpers exist before the presenter, so its callbacks have
        // objects to use.
        progressHelper = new ProgressIndicator(this);

        presenter = new ChangeMobileNumberPresenterImpl(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, and the title, icon and up-arrow setup is skipped
        // in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Change Mobile Number");
            SpannableString spanString = new SpannableString("Change Mobile Number");
            // The span covers all 20 characters of the title and colors the whole text white. The
            // next line replaces the plain title set above with this span.
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Mobile Number".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spanString);
            getSupportActionBar().setIcon(R.mipmap.ic_launcher);

            Drawable drawable=getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection, only a toast appears: no validation runs and no request is
                // sent.
                if (networkChecker.isNetworkConnected(context)) {
                    presenter.requestChange();
                } else {
                    Toast.makeText(context, Messages.noInternet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow closes the screen, and the event is still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideProgress() {
        // Skips when progressHelper has not been created yet, for example if this is called before
        // onCreate.
        if (progressHelper != null) {
            progressHelper.hideProgress();
        }
    }

    @Override
    public void showNewMobileRequired() {
        messageDisplay.showAlertDialog(String.format(Messages.requiredFormat, "New mobile no"));
    }

    @Override
    public void showConfirmMobileRequired() {
        messageDisplay.showAlertDialog(String.format(Messages.requiredFormat, "Confirm mobile no"));
    }

}
