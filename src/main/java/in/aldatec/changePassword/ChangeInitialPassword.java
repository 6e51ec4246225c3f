package in.aldatec.changePassword;

// PLACEHOLDER: replaced by the real screen
public class ChangeInitialPassword extends android.support.v7.app.AppCompatActivity {
}
