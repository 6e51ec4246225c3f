/*
 * Checks that complaints raised on AddComplaintActivity are listed on ComplaintReportActivity.
 * Spinners are set by their string items, and each submit clicks Add, settles and returns the text
 * of the dialog it left. The report is read row by row from its RecyclerView. The tests also check
 * the order in which missing fields are asked for and the server's replies.
 */
package in.aldatec.report;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import in.aldatec.Addcomplaint.AddComplaintActivity;
import in.aldatec.R;
import in.aldatec.report.complaintReport.ComplaintReportActivity;

import static org.junit.Assert.assertEquals;

public class ComplaintTest extends ReportTestBase {

    /**
     * Items here are plain strings, and with no match the selection stays as it was; settle lets
     * the selection's listener update the form.
     */
    private void pick(AddComplaintActivity screen, int spinner, String item) {
        Spinner view = screen.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (item.equals(view.getItemAtPosition(i))) {
                view.setSelection(i);
            }
        }
        settle();
    }

    private String submit(AddComplaintActivity screen) {
        screen.findViewById(R.id.btnAddComplaint).performClick();
        settle();
        return dialogText();
    }

    @Test
    public void raisedComplaintsShowInTheComplaintView() {
        login("ret1", "ret@123");
        // The recharge gets RC1001, which the complaint then names as its transaction.
        recharge("9812345678", "IDEA", "100");
        AddComplaintActivity screen = launch(AddComplaintActivity.class, new Intent());
        pick(screen, R.id.spSubject, "Prepaid Complaint");
        pick(screen, R.id.spOperatorr, "IDEA");
        ((EditText) screen.findViewById(R.id.edtCustomernumber)).setText("9812345678");
        ((EditText) screen.findViewById(R.id.edtTransactionNo)).setText("RC1001");
        ((EditText) screen.findViewById(R.id.edtDescription)).setText("Talk time not credited");
        assertEquals("Complaint registered. Complaint ID CP1002", submit(screen));
        // A registered complaint clears the description, ready for the next one.
        assertEquals("", text(screen.findViewById(R.id.edtDescription), R.id.edtDescription));

        pick(screen, R.id.spSubject, "Other Complaint");
        // The Other subject hides the transaction field, so this complaint is sent without one.
        assertEquals(View.GONE, screen.findViewById(R.id.edtTransactionNo).getVisibility());
        ((EditText) screen.findViewById(R.id.edtDescription)).setText("Wrong commission");
        assertEquals("Complaint registered. Complaint ID CP1003", submit(screen));

        ComplaintReportActivity report = launch(ComplaintReportActivity.class, new Intent());
        RecyclerView list = report.findViewById(R.id.listView);
        // Row 0 is the newer complaint, whose recharge ID shows 0 because it had no transaction;
        // row 1 shows the recharge number without the RC prefix.
        assertEquals(2, list.getChildCount());
        assertEquals("0", text(list.getChildAt(0), R.id.txtRechargeID));
        assertEquals("9812345678", text(list.getChildAt(1), R.id.txtMobileNo));
        assertEquals("1001", text(list.getChildAt(1), R.id.txtRechargeID));
        assertEquals("₹ 100.0", text(list.getChildAt(1), R.id.txtamount));
        assertEquals("Open", text(list.getChildAt(1), R.id.txtStatus));
    }

    @Test
    public void eachMissingFieldIsAskedFor() {
        login("ret1", "ret@123");
        AddComplaintActivity screen = launch(AddComplaintActivity.class, new Intent());
        // With nothing selected, the subject is checked first.
        assertEquals("Please select subject", submit(screen));
        pick(screen, R.id.spSubject, "Dth Complaint");
        Spinner operators = screen.findViewById(R.id.spOperatorr);
        // Picking the DTH subject fills the operator spinner with DTH operators, with DISH TV
        // third.
        assertEquals("DISH TV", operators.getItemAtPosition(2));
        // The customer number is asked for before the operator.
        assertEquals("Please enter cunstomer number", submit(screen));
        ((EditText) screen.findViewById(R.id.edtCustomernumber)).setText("1234567890");
        assertEquals("Please select operator", submit(screen));
        pick(screen, R.id.spOperatorr, "DISH TV");
        assertEquals("Please enter transaction number", submit(screen));
        ((EditText) screen.findViewById(R.id.edtTransactionNo)).setText("RC9");
        assertEquals("Please enter description", submit(screen));
        ((EditText) screen.findViewById(R.id.edtDescription)).setText("Not recharged");
        // Once every field is filled the form reaches the server, which rejects the unknown
        // transaction RC9.
        assertEquals("Transaction RC9 not found", submit(screen));
    }

    @Test
    public void noComplaintsShowsTheServersMessage() {
        login("dist1", "dist@123");
        launch(ComplaintReportActivity.class, new Intent());
        // dist1 has no complaints, and the server's message is shown in a dialog.
        assertEquals("No Complaint Found", dialogText());
    }
}
