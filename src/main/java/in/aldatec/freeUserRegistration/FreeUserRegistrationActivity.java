package in.aldatec.freeUserRegistration;

// PLACEHOLDER: replaced by the real screen
public class FreeUserRegistrationActivity extends android.support.v7.app.AppCompatActivity {
}
