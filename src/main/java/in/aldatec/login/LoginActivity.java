/*
 * Login screen that collects credentials, can store them in the "loginPrefs" preferences, and
 * passes each action to LoginPresenterImpl, which answers through the LoginView methods to show
 * errors, progress or the OTP dialog, or to open the next screen. onCreate sets things up in
 * order: preferences and saved credentials, then the presenter and progress dialog, then the
 * device-id lookup and the button handlers. An OTP can be typed or arrive through the local "otp"
 * broadcast, which is registered only between onResume and onPause. A successful login copies the
 * response into UserSession statics and opens the initial-password screen or HomeActivity.
 */
package in.aldatec.login;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.Home.HomeActivity;
import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.changePassword.ChangeInitialPassword;
import in.aldatec.databinding.LoginBinding;
import in.aldatec.model.LoginResponse;
import in.aldatec.device.ImeiFetcher;
import in.aldatec.freeUserRegistration.FreeUserRegistrationActivity;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, LoginView {


    /**
     * Static, and set only in onCreate; saveCredentials and clearCredentials must not run before
     * then, or the editor is null.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * saveLogin holds the stored "saveLogin" flag and decides whether onCreate refills the
     * username and password fields.
     */
    public Boolean saveLogin = false, logoutStatus;
    Context context = this;
    /**
     * Sent as UserType with every password login; nothing on this screen changes it.
     */
    String userType = "Partner";
    ConnectionChecker networkChecker = new ConnectionChecker();
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; only a second
     * press inside that window leaves the app.
     */
    Boolean exitPending = false;
    /**
     * Points at the edit field of the most recent OTP dialog and stays null until showOtpDialog
     * runs, which is why the receiver checks it.
     */
    EditText otpField;
    ProgressIndicator progressIndicator;
    LoginBinding binding;
    String currentPassword;
    MessageDialog messenger;
    LoginPresenter loginPresenter;
    /**
     * Replaced each time the forgot-password dialog is built; getMobileNo reads mobileField, so
     * the presenter's mobile check needs that dialog to have been shown.
     */
    EditText mobileField, memberIdField;
    Dialog forgotPasswordDialog, otpDialog;
    ImeiFetcher imeiFetcher;
    /**
     * The "message" extra is already the trimmed code produced by IncommingOTP, so it is written
     * into the field as it comes.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equalsIgnoreCase("otp"))
            {
                if (otpField != null) otpField.setText(intent.getStringExtra("message"));
            }
        }
    };

    /**
     * Checks RECEIVE_SMS, READ_SMS and SEND_SMS one at a time and asks only for those not yet
     * granted, all in one request with code 1. Returns true only when all three are already
     * granted; for example with just READ_SMS missing the request array is [READ_SMS] and false is
     * returned.
     */
    private boolean requestSmsPermissions() {
        boolean hasPermissions;
        int permissionSendMessage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS);
        int permissionReceiveMessage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECEIVE_SMS);
        int permissionReadMessage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS);
        List<String> neededPermissions = new ArrayList<>();
        // check permission
        hasPermissions = (permissionReceiveMessage ==
                PackageManager.PERMISSION_GRANTED);

        if (!hasPermissions) {
            neededPermissions.add(Manifest.permission.RECEIVE_SMS);
        }

        hasPermissions = (permissionReadMessage ==
                PackageManager.PERMISSION_GRANTED);

        if (!hasPermissions) {
            neededPermissions.add(Manifest.permission.READ_SMS);
        }

        hasPermissions = (permissionSendMessage ==
                PackageManager.PERMISSION_GRANTED);

        if (!hasPermissions) {
            neededPermissions.add(Manifest.permission.SEND_SMS);
        }
        // check if permission is required or not
        if (!neededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    neededPermissions.toArray(new String[neededPermissions.size()]),
                    1 );
            return false;
        } else {
            return true;
        }
    }
    /**
     * Both the server text "Invalid User" and "FAILURE" map to the app's own invalid-user message;
     * the match is exact, so any other text, including another casing, is shown as received.
     */
    @Override
    public void showLoginError(String error) {
        if (error.equals("Invalid User") || error.equals("FAILURE")) {
            messenger.showAlertDialog(Messages.invalidUserMessage);
        } else {
            messenger.showAlertDialog(error);
        }
    }

    /**
     * Fields are written per entry, so with several entries the last one overwrites the session
     * values and each entry may start a screen. The password comes from the field on screen, not
     * from the response.
     */
    @Override
    public void onLoginSuccess(ArrayList<LoginResponse> response) {
        if (otpDialog != null) {
            otpDialog.dismiss();
        }
        for (LoginResponse loginResponse : response) {
            UserSession.userName = loginResponse.getUserName();
            UserSession.emailId = loginResponse.getEmailId();
            // The same user type is copied into four session fields in one chained assignment.
            UserSession.userType = UserSession.userRole = UserSession.currentRole = UserSession.role = loginResponse.getUserType();
            UserSession.parentName = loginResponse.getParentName();
            UserSession.mobileNumber = loginResponse.getMobileNumber();
            UserSession.token = loginResponse.getToken();
            UserSession.parentId = loginResponse.getParentId();
            UserSession.userId =  loginResponse.getUserId();
            UserSession.currentBalance =loginResponse.getCurrentBalance();
            UserSession.password = getPassword();
            try {
                // false opens ChangeInitialPassword and true opens HomeActivity; a null value
                // throws from equals, the empty catch takes it, and the user stays on this screen
                // with the session already filled.
                if(loginResponse.isInitialPassword().equals(false)) {
                    Log.i("Inside Change :","Change");
                    Intent intent = new Intent(this, ChangeInitialPassword.class);
                    Bundle mBundle = new Bundle();
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    finish();
                }
                else  if(loginResponse.isInitialPassword().equals(true)) {
                    Log.i("Inside Home :","HOme");
                    Intent intent = new Intent(this, HomeActivity.class);
                    Bundle mBundle = new Bundle();
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    finish();
                }
            }
            catch (Exception e){

            }
        }
    }

    /**
     * Read from the field at call time, so the OTP login later sends whatever is typed then.
     */
    @Override
    public String getPassword() {
        return binding.editPassword.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        messenger.showMessageDialog(message);
    }

    @Override
    public void showUsernameError() {
        binding.editUserName.setError(String.format(Messages.requiredFieldFormat, "Username"));
        binding.editUserName.requestFocus();
    }

    @Override
    public String getUsername() {
        // Trimmed, unlike the password, which keeps leading and trailing spaces.
        return binding.editUserName.getText().toString().trim();
    }

    @Override
    public void showPasswordError() {
        binding.editPassword.setError(String.format(Messages.requiredFieldFormat, "Password"));
        binding.editPassword.requestFocus();
    }

    @Override
    public void showProgress() {
        progressIndicator.showProgress();
    }

    @Override
    public void hideProgress() {
        progressIndicator.hideProgress();
    }

    /**
     * Reads the forgot-password dialog's field, so showForgotPasswordDialog must have run first or
     * mobileField is null.
     */
    @Override
    public String getMobileNo() {
        return mobileField.getText().toString().trim();
    }

    @Override
    public String getUserType() {
        return userType;
    }

    @Override
    public void showMobileError() {

        messenger.showAlertDialog(String.format(Messages.requiredFieldFormat, "Mobile No"));
        mobileField.requestFocus();
    }

    /**
     * Confirmation between the checked mobile number and the reset request: Yes sends the request
     * and shows the progress dialog, which handleResetPasswordResponse or the error path later
     * hides; No only closes the dialog.
     */
    @Override
    public void showResetPasswordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable( false );
        dialog.setContentView(R.layout.warning_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
        textView.setText(String.format("Are you sure to reset password?"));
        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPresenter.sendForgotPasswordRequest();
                dialog.dismiss();
                progressIndicator.showProgress();

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds a new non-cancelable dialog on each call and points otpField and otpDialog at it;
     * Submit passes the typed code to the presenter without closing the dialog, which
     * onLoginSuccess dismisses.
     */
    @Override
    public void showOtpDialog() {
        otpDialog = new Dialog(this);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setCancelable( false );
        otpDialog.setContentView(R.layout.login_otp_screen);
        otpField = (EditText) otpDialog.findViewById(R.id.edtOTP);
        Button submitButton = (Button) otpDialog.findViewById(R.id.btn_dialog);
        Button cancelButton = (Button) otpDialog.findViewById(R.id.btnNo);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPresenter.loginWithOtp(otpField.getText().toString());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });
        otpDialog.show();
    }

    @Override
    public void showOtpEmptyError() {
        messenger.showAlertDialog("Please enter OTP here");
    }

    /**
     * Stores the typed username and password with saveLogin set to true; commit writes
     * synchronously, so they are saved before the login request starts.
     */
    public void saveCredentials() {

        prefsEditor.putBoolean("saveLogin", true);
        prefsEditor.putString("username", binding.editUserName.getText().toString());
        prefsEditor.putString("password", binding.editPassword.getText().toString());
        prefsEditor.commit();
    }

    /**
     * Clears every key in "loginPrefs", logoutStatus included, not only the credentials.
     */
    public void clearCredentials() {
        prefsEditor.clear();
        prefsEditor.commit();
    }

    /**
     * The send button asks the presenter to check the mobile number only when a network is
     * available, and closes the dialog in both cases, so with no network nothing further is shown.
     */
    public void showForgotPasswordDialog() {

        forgotPasswordDialog = new Dialog(context, R.style.ThemeWithCorners);
        forgotPasswordDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        forgotPasswordDialog.setContentView(R.layout.activity_forgot_password);
        forgotPasswordDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        forgotPasswordDialog.setTitle("Reset Password");
        Button forgetButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_forget);
        Button cancelButton = (Button) forgotPasswordDialog.findViewById(R.id.btn_cancel);
        memberIdField = (EditText) forgotPasswordDialog.findViewById(R.id.editMemberId);
        mobileField = (EditText) forgotPasswordDialog.findViewById(R.id.editMobileNo);
        forgotPasswordDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        forgotPasswordDialog.show();
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkChecker.isNetworkConnected(context)) {
                    loginPresenter.onForgotPasswordClicked();
                }
                forgotPasswordDialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPasswordDialog.dismiss();
            }
        });
    }

    /**
     * The first press arms exitPending and shows a hint; a second press within 2000 ms finishes
     * this activity and moves to the home screen through an ACTION_MAIN intent with CATEGORY_HOME.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit"
                    , Toast.LENGTH_SHORT)
                    .show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Checked masks the password and unchecked shows it as plain text.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        saveLogin = prefs.getBoolean("saveLogin", false);
        logoutStatus = prefs.getBoolean("logoutStatus", false);
        prefsEditor = prefs.edit();
        // The result is not used, so the screen goes on whether or not the SMS permissions are
        // granted.
        requestSmsPermissions();
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Holding the button shows the password as plain text and releasing it masks it again;
        // returning true consumes the touch, so no click reaches the button.
        binding.btnShowImage.setOnTouchListener(new View.OnTouchListener() {
         @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
         switch (motionEvent.getAction()) {

             case MotionEvent.ACTION_DOWN:
                 binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                 break;
             case MotionEvent.ACTION_UP:
                 binding.editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                 break;
         }
         return true;

             }
         });


        messenger = new MessageDialog(this);
        // UserSession.password is set from the field both before and after the saved values are
        // applied, so it holds the stored password when saveLogin is set and the field's starting
        // text otherwise.
        currentPassword = binding.editPassword.getText().toString();
        UserSession.password = currentPassword;
        if (saveLogin == true) {
            binding.editUserName.setText(prefs.getString("username", ""));
            binding.editPassword.setText(prefs.getString("password", ""));
            // Only put into the editor; it reaches storage with a later commit, such as the one in
            // saveCredentials.
            prefsEditor.putBoolean("logoutStatus", true);
            binding.checkBox.setChecked(true);
            currentPassword = binding.editPassword.getText().toString();
            UserSession.password = currentPassword;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        }
        binding.editUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editUserName.requestFocus();
                binding.editUserName.setHint("");
            }
        });
        binding.editPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editPassword.requestFocus();
                binding.editPassword.setHint("");
            }
        });

        try {
            // If the package lookup fails, the empty catch leaves the version label as the layout
            // has it.
            String currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            binding.txtAndroidAppVerion.setText("Android app Version :" + currentVersion);
        } catch (Exception ex) {

        }
        // Both are created before the click handlers below, which use them.
        loginPresenter = new LoginPresenterImpl( this  );
        progressIndicator = new ProgressIndicator( this  );

        imeiFetcher = new ImeiFetcher(this);
        // The id is asked for at start and again on each sign-in, so a permission granted in
        // between is used before the presenter reads UserSession.deviceId.
        imeiFetcher.requestImei();
        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imeiFetcher.requestImei();
                // The checkbox decides on every sign-in whether credentials are stored or all
                // preferences are wiped, and this happens before the network check, so it applies
                // even when offline.
                if (binding.checkBox.isChecked()) {
                    saveCredentials();
                } else {
                    clearCredentials();
                }
                if (networkChecker.isNetworkConnected(context)) {
                    loginPresenter.login();
                } else {
                    messenger.showAlertDialog(Messages.noInternetMessage);
                }
            }
        });
        binding.txtForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });
        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FreeUserRegistrationActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here and registered in onResume, so a code that arrives while the screen is
        // in the background is not written into the field.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("otp"));
    }

}
