package in.aldatec.userActivation;

// PLACEHOLDER: replaced by the real screen
public class UserActivationActivity extends android.support.v4.app.Fragment {
}
