package in.aldatec.changePassword;

// PLACEHOLDER: replaced by the real screen
public class ChangePasswordActivity extends android.support.v7.app.AppCompatActivity {
}
