/*
 * Chooses the PIN or the password layout from the Type extra, copies that binding's three fields
 * and its button into shared fields, and builds the presenter with a matching screen name. A tap
 * on the change button hands control to the presenter, which reads the fields back through the
 * getters and answers through the show methods. The fields are package-visible and are filled in
 * onCreate, so a subclass such as ChangeInitialPassword can prefill them after calling
 * super.onCreate.
 */
package in.aldatec.changePassword;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.databinding.ActivityChangePasswordBinding;
import in.aldatec.databinding.ChangePinBinding;
import in.aldatec.progress.ProgressIndicator;

/**
 * Changes the password, or the PIN when started with the extra "Type" = "Pin": the same old, new
 * and confirm fields in the layout activity_change_password or activity_change_pin.
 */
public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordView {
    EditText oldInput, newInput, confirmInput;
    ChangePasswordPresenter presenter;
    ProgressIndicator progressHelper;
    MessageDialog messageDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling equals on the literal tolerates a missing extra: no Type, or any value other
        // than Pin, gives the password mode.
        boolean pin = "Pin".equals(getIntent().getStringExtra("Type"));
        Button changeButton;
        if (pin) {
            ChangePinBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin);
            oldInput = binding.editOldPassword;
            newInput = binding.editNewPassword;
            confirmInput = binding.editConfirmPassword;
            changeButton = binding.btnChange;
        } else {
            ActivityChangePasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
            oldInput = binding.editOldPassword;
            newInput = binding.editNewPassword;
            confirmInput = binding.editConfirmPassword;
            changeButton = binding.btnChange;
            // Only the password layout's binding has the show buttons, so the PIN screen has no
            // reveal-while-held behaviour.
            showWhileHeld(binding.show, oldInput);
            showWhileHeld(binding.shownew, newInput);
            showWhileHeld(binding.showconfirm, confirmInput);
        }
        messageDisplay = new MessageDialog(this);
        progressHelper = new ProgressIndicator(this);
        // The screen name travels with the request and also chooses the label in the presenter's
        // messages: ChangePin gives PIN and ChangePassword gives Password.
        presenter = new ChangePasswordPresenterImpl(this, pin ? "ChangePin" : "ChangePassword");

        // Both layouts must contain a Toolbar with the id toolbar, because it is found by id and
        // not through either binding. getSupportActionBar returns a usable bar only after this
        // call.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(pin ? "Change PIN" : "Change Password");
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestChange();
            }
        });
    }

    // Holding a show button shows its field's text, as the eye icon does on the login screen.
    private void showWhileHeld(Button button, final EditText field) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_DOWN switches to the plain text input type so the characters show.
                // ACTION_UP restores the password variation so they are masked again.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    field.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Returning true consumes every touch on the button, so it never fires a click.
                return true;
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
    public String getOldPassword() {
        // All three getters trim their text, so leading or trailing spaces never reach the
        // presenter's empty and equality checks, nor the request.
        return oldInput.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return newInput.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return confirmInput.getText().toString().trim();
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors use the alert form of MessageDialog and success uses its message form.
        messageDisplay.showAlertDialog(message);
    }

    @Override
    public void showSuccessMessage(String message) {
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
