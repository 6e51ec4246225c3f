/*
 * Reads the sign-up form, checks only that the terms box is ticked, and passes the trimmed values
 * to the presenter. The presenter sends them and calls back showMessage, showProgress and
 * hideProgress. Both the server's reply and any error reach the user as a single message dialog.
 */
package in.aldatec.freeUserRegistration;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.databinding.FreeUserRegistrationBinding;
import in.aldatec.progress.ProgressIndicator;

/**
 * Sign-up screen for a free user, opened by Sign Up on the login screen.
 */
public class FreeUserRegistrationActivity extends AppCompatActivity implements FreeUserRegistrationView {
    FreeUserRegistrationBinding binding;
    FreeUserRegistrationPresenter presenter;
    ProgressIndicator progressHelper;
    MessageDialog messageDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_free_user_ragistration);
        messageDisplay = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        presenter = new FreeUserRegistrationPresenterImpl(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sign Up");
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms check is the only validation done on this side, so empty fields are
                // sent as empty strings.
                if (!binding.checkBox.isChecked()) {
                    messageDisplay.showAlertDialog("Please accept the Terms and Conditions");
                } else {
                    // Gender is Female only when that radio button is checked; otherwise,
                    // including when neither button is checked, Male is sent.
                    presenter.register(text(binding.editFirstName), text(binding.editLastName),
                            binding.radioBtnFemale.isChecked() ? "Female" : "Male", text(binding.editMobileNo),
                            text(binding.editEmail), text(binding.editPin), text(binding.editPassword));
                }
            }
        });
    }

    /**
     * Trims the text before it is sent, so spaces around any field are dropped, including the
     * password and the PIN.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String message) {
        messageDisplay.showMessageDialog(message);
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
