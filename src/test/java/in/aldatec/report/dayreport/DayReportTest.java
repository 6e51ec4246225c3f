package in.aldatec.report.dayreport;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import in.aldatec.AppTestBase;
import in.aldatec.R;

import static org.junit.Assert.assertEquals;

public class DayReportTest extends AppTestBase {

    /** Both dates start as today and the pickers always write one, so only a cleared date is empty. */
    @Test
    public void anEmptyDateIsAskedFor() {
        DayReportActivity screen = launch(DayReportActivity.class, new Intent());
        // toDate is cleared alone first, which shows that From is checked before To.
        screen.toDate = "";
        // The check runs before any request, so nothing is settled.
        screen.findViewById(R.id.btnShow).performClick();
        assertEquals("Please enter To Date", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog));
        screen.fromDate = "";
        screen.findViewById(R.id.btnShow).performClick();
        assertEquals("Please enter From Date", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_dialog));
    }
}
