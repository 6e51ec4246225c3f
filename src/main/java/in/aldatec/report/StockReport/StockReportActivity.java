package in.aldatec.report.StockReport;

// PLACEHOLDER: replaced by the real screen
public class StockReportActivity extends android.support.v7.app.AppCompatActivity {
}
