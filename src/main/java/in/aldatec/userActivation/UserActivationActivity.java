/*
 * Collects a new member's details and ticked services on a fragment page and passes them to
 * ActivationPresenterImpl, which shows its progress and reply through this class's ActivationView
 * methods. Submit reads each field trimmed and joins the labels of the ticked boxes. Clear empties
 * the five text fields but leaves the boxes ticked. No field is checked here before sending.
 */
package in.aldatec.userActivation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.databinding.ActivityActivationBinding;
import in.aldatec.progress.ProgressIndicator;

/**
 * "Add User" page of the balance transfer tabs: registers a new member under the logged-in user.
 */
public class UserActivationActivity extends Fragment implements ActivationView {
    ActivityActivationBinding binding;
    ActivationPresenter presenter;
    ProgressIndicator progressHelper;
    MessageDialog messageDisplay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_activation, container, false);
        // The dialog and progress helpers are built from the fragment's context here, before any
        // click can need them.
        messageDisplay = new MessageDialog(getContext());
        progressHelper = new ProgressIndicator(getContext());
        presenter = new ActivationPresenterImpl(this);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The services sent are the labels of the ticked boxes, for example "Mobile,DTH".
                String services = "";
                // Boxes are read in this fixed order, so the joined text follows this order, not
                // the order in which they were ticked; with All and Mobile ticked, the result is
                // the All label, a comma, then the Mobile label.
                for (CheckBox box : new CheckBox[]{binding.allCheckBox, binding.mobileCheckBox, binding.dthCheckBox,
                        binding.dataCardCheckBox, binding.postpaidCheckBox, binding.electricityCheckBox,
                        binding.mobileNewCheckBox, binding.insuranceCheckBox}) {
                    if (box.isChecked()) {
                        // The comma goes before every label except the first, so no leading or
                        // trailing comma appears.
                        services += (services.isEmpty() ? "" : ",") + box.getText();
                    }
                }
                presenter.activate(text(binding.nameEditText),
                        text(binding.proprietorNameEditText), text(binding.mobileNoEditText),
                        text(binding.addressEditText), text(binding.marsIdEditText), services);
            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EditText field : new EditText[]{binding.nameEditText, binding.proprietorNameEditText,
                        binding.mobileNoEditText, binding.addressEditText, binding.marsIdEditText}) {
                    field.setText("");
                }
            }
        });
        return binding.getRoot();
    }

    private static String text(EditText field) {
        // Trims spaces, so a field of only spaces is sent as an empty string.
        return field.getText().toString().trim();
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
