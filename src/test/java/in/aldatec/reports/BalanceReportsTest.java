/*
 * Checks the stock request, balance transfer, purchase and commission reports as users at
 * different levels see them, after each test has made its own requests and transfers through the
 * app's screens. Helpers from the base class log in, open the home screen, switch tabs, tap and
 * read a list as text. The patterns here expect one line per row, with fields joined by ' | '.
 * Rows come newest first, and the balances follow the transfers made in the same test.
 */
package in.aldatec.reports;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import in.aldatec.R;
import in.aldatec.balanceTransfer.WalletToWalletTransferActivity;
import in.aldatec.purchaseReport.PurchaseReportActivity;
import in.aldatec.report.StockReport.StockReportActivity;
import in.aldatec.report.commissionStructure.ComissionStructure;
import in.aldatec.stockRequest.StockRequestActivity;
import in.aldatec.transfer.TransferTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The stock request, balance, purchase and commission reports, computed by the server from what
 * the users did through the app.
 */
public class BalanceReportsTest extends TransferTestBase {

    @Test
    public void listsStockRequestsToTheParent() throws Exception {
        // Before any request, the retailer's own stock report is empty.
        login("ret1", "ret@123");
        launch(StockReportActivity.class, new Intent());
        assertEquals("No Record Found", dialogText());
        StockRequestActivity stock = launch(StockRequestActivity.class, new Intent());
        // Two requests, of 1000 and 1500, are sent, each confirmed through the dialog.
        for (String amount : new String[]{"1000", "1500"}) {
            type(stock, R.id.editAmonut, amount);
            type(stock, R.id.editRemark, "cash paid");
            tap(stock, R.id.btnRequest);
            tapDialog(R.id.btn_dialog);
        }

        // The distributor dist1 sees them, from the report buttons on tab 2 of the home screen.
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnStockReport);
        // follow gives the report screen that the tap opened.
        String rows = rows(follow(home), R.id.listView);
        // Both requests are Pending from ret1 to dist1 with SR bill numbers, and the newer one,
        // 1500, comes first.
        assertTrue(rows, rows.matches("(?s).* \\| Pending \\| From \\| ret1 \\| To \\| dist1 \\| Bill No \\| SR\\d+ \\| Amount \\| ₹ 1500\n"
                + ".* \\| Pending \\| From \\| ret1 \\| To \\| dist1 \\| Bill No \\| SR\\d+ \\| Amount \\| ₹ 1000\n"));
    }

    @Test
    public void showsTransferReceiveAndWalletReports() throws Exception {
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 1);
        // Tab 1 holds the transfer form: dist1 sends 250 to ret1, then 500 by wallet to the number
        // the report lists as md1 (MR003).
        transfer(home, "ret1", "250");
        walletTransfer("9800000003", "500");

        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnBalanceReport);
        Activity report = follow(home);
        tap(report, R.id.btnShow);
        String rows = rows(report, R.id.listv);
        // The balances chain: 25000.00 less 250.00 is 24750.00, which is the opening balance of
        // the 500.00 transfer that leaves 24250.00. The later transfer is the first row.
        assertTrue(rows, rows.matches("(?s).* \\| ₹ 500.00 \\| From \\| \\(MR004\\)dist1 \\| To \\| \\(MR003\\)md1"
                + " \\| Op Bal.\n₹ 24750.00 \\| Cl Bal.\n₹ 24250.00\n"
                + ".* \\| ₹ 250.00 \\| From \\| \\(MR004\\)dist1 \\| To \\| \\(MR005\\)ret1"
                + " \\| Op Bal.\n₹ 25000.00 \\| Cl Bal.\n₹ 24750.00\n"));
        ((Spinner) report.findViewById(R.id.spType)).setSelection(1);
        // Type 1 of the spinner lists none of these transfers.
        tap(report, R.id.btnShow);
        assertEquals("No Record Found", dialogText());
        ((Spinner) report.findViewById(R.id.spType)).setSelection(2);
        tap(report, R.id.btnShow);
        // Type 2 lists only the wallet transfer to md1.
        rows = rows(report, R.id.listv);
        assertTrue(rows, rows.matches("(?s)[^\n]* \\| ₹ 500.00 \\| From \\| \\(MR004\\)dist1 \\| To \\| \\(MR003\\)md1 \\| [^|]*\\| [^|]*"));
    }

    @Test
    public void retailerSeesDebitAndCreditPurchaseReportsForDates() throws Exception {
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 1);
        transfer(home, "ret1", "300");
        // ret1 now holds 5300: the 5000 start plus the 300 just received.
        login("ret1", "ret@123");
        walletTransfer("9800000006", "415");

        PurchaseReportActivity report = launch(PurchaseReportActivity.class, new Intent());
        // The type spinner is shown to a retailer.
        assertEquals(View.VISIBLE, report.findViewById(R.id.LaySpinner).getVisibility());
        tap(report, R.id.btnShow);
        // From Date is asked for first, then To Date.
        assertEquals("Please enter From Date", dialogText());
        pickToday(report, R.id.txtFromDate);
        tap(report, R.id.btnShow);
        assertEquals("Please enter To Date", dialogText());
        pickToday(report, R.id.txtToDate);
        ((Spinner) report.findViewById(R.id.spType)).setSelection(0);
        // Type 0 is the debit side: the 415 sent to ret2 takes ret1 from 5300.0 to 4885.0.
        tap(report, R.id.btnShow);
        String rows = rows(report, R.id.listv);
        assertTrue(rows, rows.matches(".* \\| 415.0 \\| From \\| ret1 \\| 5 \\| To \\| ret2 \\| 6 \\| Opening Balance \\| 5300.0"
                + " \\| Closing Balance \\| 4885.0 \\| Transaction Id \\| \\w+\n"));
        ((Spinner) report.findViewById(R.id.spType)).setSelection(1);
        // Type 1 is the credit side: dist1's 300 took ret1 from 5000.0 to 5300.0, under a BT
        // transaction ID.
        tap(report, R.id.btnShow);
        rows = rows(report, R.id.listv);
        assertTrue(rows, rows.matches(".* \\| 300.0 \\| From \\| dist1 \\| 4 \\| To \\| ret1 \\| 5 \\| Opening Balance \\| 5000.0"
                + " \\| Closing Balance \\| 5300.0 \\| Transaction Id \\| BT\\d+\n"));
    }

    @Test
    public void showsTheCommissionOfTheUsersType() throws Exception {
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnCommiStructure);
        // A distributor sees its own rates: 0.5 for AIRTEL and 0.6 for IDEA.
        assertTrue(rows(follow(home), R.id.listView).startsWith("Mobile | AIRTEL | 0.5\nMobile | IDEA | 0.6\n"));
        login("ret1", "ret@123");
        Activity screen = launch(ComissionStructure.class, new Intent());
        // A retailer's AIRTEL rate is 2.5.
        assertTrue(rows(screen, R.id.listView).startsWith("Mobile | AIRTEL | 2.5\n"));
        // The progress was shown while the list loaded and is gone once the reply is in.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** On the wallet transfer screen: the receiver's mobile number, View, the amount, Transfer, Yes. */
    private void walletTransfer(String mobile, String amount) {
        WalletToWalletTransferActivity wallet = launch(WalletToWalletTransferActivity.class, new Intent());
        type(wallet, R.id.editContactNo, mobile);
        // The receiver's number is viewed before the amount is typed.
        tap(wallet, R.id.btnView);
        type(wallet, R.id.editAmount, amount);
        tap(wallet, R.id.btnTransfer);
        // Confirms the transfer on the dialog without checking its text.
        tapDialog(R.id.btn_dialog);
    }

    /** Opens the date picker of the field and accepts the day it opens on, today. */
    private void pickToday(Activity screen, int id) {
        tap(screen, id);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the picked date reach the field before the next tap.
        settle();
    }
}
