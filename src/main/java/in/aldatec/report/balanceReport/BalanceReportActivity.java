package in.aldatec.report.balanceReport;

// PLACEHOLDER: replaced by the real screen
public class BalanceReportActivity extends android.support.v7.app.AppCompatActivity {
}
