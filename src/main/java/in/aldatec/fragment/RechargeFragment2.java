package in.aldatec.fragment;

// PLACEHOLDER: replaced by the real screen
public class RechargeFragment2 extends android.support.v4.app.Fragment {
}
