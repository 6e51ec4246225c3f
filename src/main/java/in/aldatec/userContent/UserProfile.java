package in.aldatec.userContent;

// PLACEHOLDER: replaced by the real screen
public class UserProfile extends android.support.v7.app.AppCompatActivity {
}
