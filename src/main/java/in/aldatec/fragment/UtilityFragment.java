package in.aldatec.fragment;

// PLACEHOLDER: replaced by the real screen
public class UtilityFragment extends android.support.v4.app.Fragment {
}
