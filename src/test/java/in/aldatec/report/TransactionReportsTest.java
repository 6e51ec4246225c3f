/*
 * Checks the last-transaction, day and number-search reports against recharges made through the
 * app in the same test. Rows are read by position from each screen's RecyclerView, newest first.
 * coloursOnlyTheBoundRow reaches into a screen's adapter by field name to check how a bound row is
 * coloured. Date ranges are set through the real date picker, and searches run by clicking Show
 * and settling.
 */
package in.aldatec.report;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import in.aldatec.R;
import in.aldatec.report.dayreport.DayReportActivity;
import in.aldatec.report.lasttransaction.LastTransactionActivity;
import in.aldatec.report.searchMobile.SearchNumberActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransactionReportsTest extends ReportTestBase {

    private static String row(View list, int index, int id) {
        // Reads a child of the RecyclerView by position, so only rows already laid out can be
        // read.
        return text(((RecyclerView) list).getChildAt(index), id);
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getChildCount();
    }

    /**
     * As a scrolling list does, the screen's adapter makes two rows before it binds the first one
     * (a SUCCESS): that row's own strip turns green, and the two rows' badges do not share the
     * drawable state that colouring one of them changes.
     */
    private static void coloursOnlyTheBoundRow(Activity screen, String adapterField) {
        // The adapter is read from the activity field named by adapterField, so a renamed field
        // fails here.
        RecyclerView.Adapter adapter = ReflectionHelpers.getField(screen, adapterField);
        ViewGroup list = screen.findViewById(R.id.listView);
        // Both holders exist before either is bound, so any drawable state they share is already
        // shared when the first one is coloured.
        RecyclerView.ViewHolder bound = adapter.onCreateViewHolder(list, 0);
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(bound, 0);
        // 0xFF4DB776 is the opaque green expected on the strip of a SUCCESS row.
        assertEquals(0xFF4DB776, ((ColorDrawable) bound.itemView.findViewById(R.id.Layscrollline).getBackground()).getColor());
        assertNotSame(bound.itemView.findViewById(R.id.txtStatus).getBackground().getConstantState(),
                other.itemView.findViewById(R.id.txtStatus).getBackground().getConstantState());
    }

    @Test
    public void lastTransactionsListTheRechargesAndShareOne() {
        login("ret1", "ret@123");
        recharge("9812345678", "IDEA", "100");
        recharge("9898989898", "AIRTEL", "50");
        LastTransactionActivity screen = launch(LastTransactionActivity.class, new Intent());
        View list = screen.findViewById(R.id.listView);
        assertEquals(2, rows(list));
        // The rows are newest first, so the AIRTEL recharge, made second, is row 0.
        assertEquals("9898989898", row(list, 0, R.id.txtMobileNo));
        assertEquals("AIRTEL", row(list, 0, R.id.txtOperatorName));
        assertEquals("9812345678", row(list, 1, R.id.txtMobileNo));
        // The IDEA recharge left 4903.00, which is 5000.00 less 97.00, shown with two decimals.
        assertEquals("₹ 4903.00", row(list, 1, R.id.txtClosingBalance));
        coloursOnlyTheBoundRow(screen, "transactionAdapter");

        ((RecyclerView) list).getChildAt(1).findViewById(R.id.imgShareImage).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(">Mobile Number : 9812345678\n>Operator name : IDEA"));
    }

    private void pick(DayReportActivity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        // Clicking the date field opens a DatePickerDialog, taken here as the newest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button writes the picked date into the field; settle lets that finish
        // before the next step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void dayReportSendsThePickedDates() {
        login("ret1", "ret@123");
        recharge("9812345678", "IDEA", "100");
        recharge("9898989898", "AIRTEL", "50");
        DayReportActivity screen = launch(DayReportActivity.class, new Intent());
        pick(screen, R.id.txtFromDate, 2020, Calendar.JANUARY, 1);
        pick(screen, R.id.txtToDate, 2020, Calendar.JANUARY, 31);
        // The picked date is shown as day, full month name and year.
        assertEquals("31 January 2020", text(screen.findViewById(R.id.txtToDate), R.id.txtToDate));
        screen.findViewById(R.id.btnShow).performClick();
        settle();
        // The recharges were made today, so a range in January 2020 finds none.
        assertEquals("No Record Found", dialogText());

        Calendar today = Calendar.getInstance();
        // Moving the end date to today takes in both recharges, with the start still on 1 January
        // 2020.
        pick(screen, R.id.txtToDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        screen.findViewById(R.id.btnShow).performClick();
        settle();
        View list = screen.findViewById(R.id.listView);
        assertEquals(2, rows(list));
        // RC1002, the later recharge, comes first.
        assertEquals("RC1002", row(list, 0, R.id.txtTxId));
        assertEquals("RC1001", row(list, 1, R.id.txtTxId));
        coloursOnlyTheBoundRow(screen, "adapter");
    }

    @Test
    public void searchFindsTheRechargesOfANumber() {
        login("ret1", "ret@123");
        recharge("9812345678", "IDEA", "100");
        recharge("9812000000", "AIRTEL", "50");
        recharge("9898989898", "AIRTEL", "20");
        SearchNumberActivity screen = launch(SearchNumberActivity.class, new Intent());
        View list = screen.findViewById(R.id.listView);
        EditText number = screen.findViewById(R.id.editSercheNumber);

        number.setText("9812");
        screen.findViewById(R.id.btnShow).performClick();
        settle();
        // 9812 matches as a prefix: two of the three numbers start with it, and 9898989898 is left
        // out.
        assertEquals(2, rows(list));
        assertEquals("9812000000", row(list, 0, R.id.txtMobileNo));
        assertEquals("9812345678", row(list, 1, R.id.txtMobileNo));
        coloursOnlyTheBoundRow(screen, "resultAdapter");

        number.setText("9898989898");
        screen.findViewById(R.id.btnShow).performClick();
        settle();
        assertEquals(1, rows(list));
        // The full number finds its single recharge of 20.
        assertEquals("₹ 20.0", row(list, 0, R.id.txtAmount));

        number.setText("981");
        screen.findViewById(R.id.btnShow).performClick();
        // Three digits fail a check that shows its message without waiting for a reply, so no
        // settle is needed.
        assertEquals("Please enter valid number", dialogText());

        number.setText("7000000000");
        screen.findViewById(R.id.btnShow).performClick();
        settle();
        // A valid number with no recharges gets No Record Found.
        assertEquals("No Record Found", dialogText());
    }
}
