/*
 * Robolectric tests that drive the retailer's money-transfer screens through their visible widgets
 * against a local backend: sender lookup, beneficiary add, verify and delete, IMPS and NEFT
 * transfers, the report with refunds, and failure paths. Most tests begin with moneyTransferPage,
 * which logs in and stores the home activity in the home field, so helpers that use home need it
 * to have run first. Input goes through type, tap and tapIn, each of which settles afterwards.
 * Assertions read screen text through shown, find, texts and dialog, which see only views that are
 * currently shown. Tests that stop or replace the server start a new BackendServer on the
 * backend.port property before they finish.
 */
package in.aldatec.moneyTransfer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import in.aldatec.AppTestBase;
import in.aldatec.R;
import in.aldatec.adapter.AutoCompleteAdapter;
import in.aldatec.login.LoginActivity;
import in.aldatec.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.aldatec.moneyTransfer.report.ReportReceiptActivity;
import in.aldatec.moneyTransfer.transfer.TransferActivity;
import in.aldatec.userContent.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTransferTest extends AppTestBase {

    /**
     * Mobile number of the known sender whose beneficiaries Ravi Kumar, Sunil Rao and Meena Shah
     * the lookup tests expect; OTPs for its operations are read from the last SMS the server
     * recorded for it.
     */
    static final String SENDER = "9876500001";

    /**
     * Activity reached after login. moneyTransferPage sets it, later steps pass it to follow to
     * get the screens the page opens, and the transfer tests use it to press the balance refresh
     * button.
     */
    Activity home;

    @Test
    public void findsTheSenderAndListsTheBeneficiaries() throws Exception {
        View page = moneyTransferPage();
        // A leading space and only nine digits, which gets the field error asserted next.
        type(page, R.id.editSercheNumber, " 987650001");
        assertEquals("Please Enter Sender Number", ((EditText) shown(page, R.id.editSercheNumber)).getError().toString());

        type(page, R.id.editSercheNumber, SENDER);
        // texts joins every shown label with a trailing space, so each row's button labels (Verify
        // or Verified, Transfer and Delete) appear inline, and the prefix also fixes the row
        // order.
        String list = texts(shown(page, R.id.listView));
        assertTrue(list, list.startsWith("Ravi Kumar Account No 123456789012 IFSC SBIN0001234 Verified Transfer Delete "
                + "Sunil Rao Account No 445566778899 IFSC BKDN0000001 Verify Transfer Delete Meena Shah"));
        assertTrue(shown(page, R.id.txtAddBeneficiary) != null);
    }

    @Test
    public void registersANewSenderWithTheFirstBeneficiaryByOtp() throws Exception {
        View page = moneyTransferPage();
        // The unknown number leads to the add form; unlike the known-sender form, it asks for a
        // sender name.
        type(page, R.id.editSercheNumber, "9876500077");
        Activity add = follow(home);
        View form = add.getWindow().getDecorView();
        // Pressing Add with every field empty stops at the first check, the sender name.
        shown(form, R.id.btnAdd).performClick();
        assertEquals("Please enter Sender Name", ((EditText) shown(form, R.id.editSenderName)).getError().toString());

        type(form, R.id.editSenderName, "Kiran Patil");
        type(form, R.id.editBenifName, "Asha Patil");
        type(form, R.id.editAccNo, "998877665544");
        type(form, R.id.editIFSC, "ICIC0000104");
        tap(form, "Add");
        enterOtp("9876500077");
        assertEquals("Beneficiary Register Successfully", text(dialog(R.id.text_dialog), R.id.text_dialog));
        tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");

        // Back on the page, which looks the sender up again
        shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        // The new sender has only this one beneficiary, so the whole list text is compared.
        assertEquals("Asha Patil Account No 998877665544 IFSC ICIC0000104 Verify Transfer Delete ",
                texts(shown(page, R.id.listView)));
    }

    @Test
    public void addsABeneficiaryToAKnownSenderByOtp() throws Exception {
        View page = search();
        tap(page, "Add Beneficiary");
        Activity add = follow(home);
        View form = add.getWindow().getDecorView();
        // A known sender's form hides the sender name field, so shown finds nothing.
        assertNull(shown(form, R.id.editSenderName));
        // Validation goes field by field: first the beneficiary name, then, once that is filled,
        // the account number.
        tap(form, "Add");
        assertEquals("Please enter Beneficiary Name", ((EditText) shown(form, R.id.editBenifName)).getError().toString());
        type(form, R.id.editBenifName, "Neha Joshi");
        tap(form, "Add");
        assertEquals("Please enter Account Number", ((EditText) shown(form, R.id.editAccNo)).getError().toString());

        type(form, R.id.editAccNo, "30012345678");
        // Picking the bank supplies the IFSC; the final row shows UTIB0000001 for Axis Bank
        // although no IFSC was typed.
        pickBank(form, "Axis Bank");
        tap(form, "Add");
        enterOtp(SENDER);
        assertEquals("Beneficiary Register Successfully", text(dialog(R.id.text_dialog), R.id.text_dialog));

        // Searching again reloads the list, where the new beneficiary comes last.
        type(page, R.id.editSercheNumber, SENDER);
        assertTrue(texts(shown(page, R.id.listView)).endsWith("Neha Joshi Account No 30012345678 IFSC UTIB0000001 Verify Transfer Delete "));
    }

    @Test
    public void findsTheBankByNameOrByIfsc() throws Exception {
        // Logs in first; the add form is then launched directly with the extras for a known
        // sender.
        moneyTransferPage();
        Activity add = launch(AddBeneficiaryActivity.class, new Intent().putExtra("SenderMobileNo", SENDER).putExtra("Type", "Benif"));
        View form = add.getWindow().getDecorView();
        pickBank(form, "HDFC Bank");
        assertEquals("HDFC Bank", text(form, R.id.editBankName));

        // An unknown IFSC answers with a message dialog; a known one fills the bank name and the
        // branch details.
        type(form, R.id.editIFSC, "SBIN0009999");
        assertEquals("IFSC code SBIN0009999 not found", text(dialog(R.id.text_dialog), R.id.text_dialog));
        type(form, R.id.editIFSC, "SBIN0001234");
        // texts gives each label a trailing space, so the doubled spaces it can leave are
        // collapsed once before comparing.
        assertEquals("State Bank of India MG Road Pune Maharashtra ", texts(shown(form, R.id.txtBankName))
                + texts(shown(form, R.id.DetailLayout)).replace("  ", " "));
    }

    @Test
    public void verifiesABeneficiaryAccount() throws Exception {
        View page = search();
        // Sunil Rao's account fails verification; the confirm dialog is the one holding a No
        // button, and Yes is tapped in it.
        tapIn(row(page, "Sunil Rao"), R.id.imageVerify);
        tap(dialog(R.id.btnNo).getWindow().getDecorView(), "Yes");
        assertEquals("Unable to verify account please check A/c No", text(dialog(R.id.text_dialog), R.id.text_dialog));

        tapIn(row(page, "Meena Shah"), R.id.imageVerify);
        tap(dialog(R.id.btnNo).getWindow().getDecorView(), "Yes");
        // A successful check shows the holder's name in capitals, and confirming renames the row,
        // so the row is then found as MEENA SHAH.
        Dialog verified = dialog(R.id.txtTrnsStatus);
        assertEquals("SUCCESS MEENA SHAH", text(verified, R.id.txtTrnsStatus) + " " + text(verified, R.id.txtName));
        tap(verified.getWindow().getDecorView(), "Confirm");
        assertEquals("Account Verified Successfully", text(dialog(R.id.text_dialog), R.id.text_dialog));
        assertTrue(texts(row(page, "MEENA SHAH")).contains(" Verified Transfer Delete"));
    }

    @Test
    public void deletesABeneficiaryByOtp() throws Exception {
        View page = search();
        tapIn(row(page, "Sunil Rao"), R.id.btnDelete);
        tap(dialog(R.id.btnNo).getWindow().getDecorView(), "Yes");
        String otp = otp(SENDER);
        // Types a code that surely differs from the sent one: 000000, or 000001 when the real OTP
        // is 000000.
        type(dialog(R.id.editOTP).getWindow().getDecorView(), R.id.editOTP, otp.equals("000000") ? "000001" : "000000");
        tap(dialog(R.id.editOTP).getWindow().getDecorView(), "Submit");
        assertEquals("Invalid OTP", text(dialog(R.id.text_dialog), R.id.text_dialog));

        tapIn(row(page, "Sunil Rao"), R.id.btnDelete);
        tap(dialog(R.id.btnNo).getWindow().getDecorView(), "Yes");
        // A second delete with the right OTP removes the row from the reloaded list.
        enterOtp(SENDER);
        assertEquals("Beneficiary Deleted Successfully", text(dialog(R.id.text_dialog), R.id.text_dialog));
        assertFalse(texts(shown(page, R.id.listView)).contains("Sunil Rao"));
    }

    @Test
    public void sendsMoneyByImpsAndNeft() throws Exception {
        View page = search();
        tapIn(row(page, "Ravi Kumar"), R.id.btnTransfer);
        Activity transfer = follow(home);
        View form = transfer.getWindow().getDecorView();
        // A decimal or very large amount is kept; a lone point is refused as zero
        type(form, R.id.edtAmount, "12345678901.5");
        assertEquals("12345678901.5", text(form, R.id.edtAmount));
        type(form, R.id.edtAmount, ".");
        // The lone point is refused with a toast rather than a field error.
        assertEquals("Please Enter Valid Amount", toast());
        // 6000 is over the transfer limit; the limit dialog must be closed before going on.
        type(form, R.id.edtAmount, "6000");
        tapIn(form, R.id.btnTransfer);
        assertEquals(Messages.limitExceeded, text(dialog(R.id.text_dialog), R.id.text_dialog));
        tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");
        type(form, R.id.edtAmount, "1000");
        assertTrue(shown(form, R.id.btnTransfer) != null);
        tapIn(form, R.id.btnTransfer);
        // The confirmation dialog is recognised by its transfer-type view; with the type spinner
        // left alone the transfer goes by IMPS.
        tap(dialog(R.id.txtType).getWindow().getDecorView(), "Confirm");
        assertEquals("Rs 1000.00 sent to Ravi Kumar by IMPS. Txn ID DMT1001, charge Rs 10.00",
                text(dialog(R.id.text_dialog), R.id.text_dialog));

        // NEFT to a bank's main IFSC asks for the branch's IFSC
        tapIn(row(page, "Meena Shah"), R.id.btnTransfer);
        transfer = follow(home);
        form = transfer.getWindow().getDecorView();
        ((Spinner) shown(form, R.id.spAccountType)).setSelection(1);
        settle();
        type(form, R.id.edtAmount, "2000");
        tapIn(form, R.id.btnTransfer);
        // The IFSC prompt is the dialog with a Yes button; after typing, the same dialog is found
        // again by its IFSC field.
        type(dialog(R.id.btnYes).getWindow().getDecorView(), R.id.editIFSC, "HDFC0000240");
        tap(dialog(R.id.editIFSC).getWindow().getDecorView(), "Yes");
        tap(dialog(R.id.txtType).getWindow().getDecorView(), "Confirm");
        assertEquals("Rs 2000.00 sent to Meena Shah by NEFT. Txn ID DMT1002, charge Rs 20.00",
                text(dialog(R.id.text_dialog), R.id.text_dialog));

        home.findViewById(R.id.btnRefresh).performClick();
        settle();
        // 1970.0 is 5000 less 1000 with its 10 charge and 2000 with its 20 charge; every character
        // but digits and the point is stripped first.
        assertEquals("1970.0", text(home.getWindow().getDecorView(), R.id.txtAccountBalance).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void aTransferThatCannotReachTheServerEndsWithTheNetworkMessage() throws Exception {
        // The confirmation is reached while the server is up, so only the final send meets the
        // stopped server.
        View confirm = confirmTransfer(search(), "100");
        server.stop();
        tap(confirm, "Confirm");
        assertEquals(Messages.NETWORK_ERROR, text(dialog(R.id.text_dialog), R.id.text_dialog));
        // Restarts the backend on the same port, so the server field again refers to a running
        // backend.
        server = BackendServer.start(Integer.getInteger("backend.port"));
    }

    @Test
    public void aServerErrorOrAnUnreadableReplyEndsWithAMessage() throws Exception {
        View page = search();
        // The confirmation and a filled add form are prepared against the real backend before it
        // is replaced, because picking the bank needs the bank list.
        View confirm = confirmTransfer(page, "100");
        View add = launch(AddBeneficiaryActivity.class, new Intent().putExtra("SenderMobileNo", SENDER)
                .putExtra("Type", "Benif")).getWindow().getDecorView();
        type(add, R.id.editBenifName, "Neha Joshi");
        type(add, R.id.editAccNo, "30012345678");
        pickBank(add, "Axis Bank");
        // From here every request gets a 500 with no body; the transfer, the beneficiary add and
        // the sender search each end with Messages.serverError.
        HttpServer other = answer(500, "");
        try {
            tap(confirm, "Confirm");
            assertEquals(Messages.serverError, text(dialog(R.id.text_dialog), R.id.text_dialog));
            tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");
            tap(add, "Add");
            assertEquals(Messages.serverError, text(dialog(R.id.text_dialog), R.id.text_dialog));
            tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");
            type(page, R.id.editSercheNumber, SENDER);
            assertEquals(Messages.serverError, text(dialog(R.id.text_dialog), R.id.text_dialog));
            tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");

            // A 200 reply without Status and Body
            other.stop(0);
            other = answer(200, "{}");
            type(page, R.id.editSercheNumber, SENDER);
            assertEquals(Messages.genericError, text(dialog(R.id.text_dialog), R.id.text_dialog));
        } finally {
            other.stop(0);
            // Stops whichever replacement is current and brings the backend back, even when an
            // assertion fails.
            server = BackendServer.start(Integer.getInteger("backend.port"));
        }
    }

    @Test
    public void theBankListLookupAndReportTellWhenTheServerFailsThem() throws Exception {
        View page = moneyTransferPage();
        // The report screen is opened while the server is still up, so its later Show requests
        // meet the stopped server.
        tap(page.getRootView(), "Money Transfer Report");
        View screen = follow(home).getWindow().getDecorView();
        server.stop();
        // Launching the add form loads the bank list at once, and that load fails with the network
        // message.
        launch(AddBeneficiaryActivity.class, new Intent().putExtra("SenderMobileNo", SENDER).putExtra("Type", "Benif"));
        assertEquals(Messages.NETWORK_ERROR, text(dialog(R.id.text_dialog), R.id.text_dialog));
        tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");
        tap(screen, "Show");
        assertEquals(Messages.NETWORK_ERROR, text(dialog(R.id.text_dialog), R.id.text_dialog));
        // The progress dialog must be gone once the error is shown.
        assertFalse(progressShown());
        tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");

        // A restarted server no longer knows the session's token
        server = BackendServer.start(Integer.getInteger("backend.port"));
        type(page, R.id.editSercheNumber, SENDER);
        assertEquals("Invalid Token", text(dialog(R.id.text_dialog), R.id.text_dialog));
        assertFalse(progressShown());
        tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");
        tap(screen, "Show");
        // The report also ends with a message dialog; its text is not fixed here.
        assertTrue(dialog(R.id.text_dialog) != null);
        assertFalse(progressShown());
    }

    @Test
    public void aBankSuggestionPassPublishesItsOwnMatches() throws Exception {
        moneyTransferPage();
        Activity add = launch(AddBeneficiaryActivity.class, new Intent().putExtra("SenderMobileNo", SENDER).putExtra("Type", "Benif"));
        // The adapter's filter is driven by reflection so that the order of filtering and
        // publishing can be forced.
        AutoCompleteAdapter adapter = (AutoCompleteAdapter) ((AutoCompleteTextView) add.findViewById(R.id.editBankName)).getAdapter();
        Filter filter = adapter.getFilter();
        // The filter thread runs the next pass before the UI thread publishes this one
        Object axis = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "Ax"));
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "Pu"));
        // Publishes the Ax pass's results after the Pu pass has run; the adapter must show Axis
        // Bank from those results, not from the later pass.
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.from(CharSequence.class, "Ax"),
                new ClassParameter<>(Class.forName("android.widget.Filter$FilterResults"), axis));
        assertEquals("Axis Bank", adapter.itemAt(0).getBank());
    }

    @Test
    public void aReceiptThatCannotBeSavedSaysSo() throws Exception {
        // External storage points at a path inside a new temp directory that is never created, so
        // saving the PDF fails.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("storage").resolve("missing"));
        // The receipt is opened directly for IMPS transaction DMT1001.
        Activity receipt = launch(ReportReceiptActivity.class, new Intent().putExtra("TransType", "IMPS").putExtra("TxId", "DMT1001"));
        tapIn(receipt.getWindow().getDecorView(), R.id.btnSavePdf);
        assertEquals("Could not save the receipt", text(dialog(R.id.text_dialog), R.id.text_dialog));
    }

    @Test
    public void showsTheMoneyTransferReportForADateRange() throws Exception {
        View page = moneyTransferPage();
        // Beneficiary 201 gets DMT1001, which succeeds, and 202 gets DMT1002, which fails, as the
        // report rows show.
        send("201", "500");
        send("202", "700");
        tap(page.getRootView(), "Money Transfer Report");
        Activity report = follow(home);
        View screen = report.getWindow().getDecorView();
        tap(screen, "Show");
        String rows = texts(shown(screen, R.id.listView));
        // Each balance drops by the amount plus the 10 charge: 5000 less 510 is 4490.0, then 710
        // less is 3780.0.
        assertTrue(rows, rows.contains("FAILED Tx Id DMT1002 Sender No 9876500001 Account No 445566778899 IFSC BKDN0000001 "
                + "Type IMPS Amount 700.00 Deduct 10.0 Balance 3780.0 Refund "));
        assertTrue(rows, rows.contains("SUCCESS Tx Id DMT1001 Sender No 9876500001 Account No 123456789012 IFSC SBIN0001234 "
                + "Type IMPS Amount 500.00 Deduct 10.0 Balance 4490.0 "));

        // A range that ends yesterday has none of today's transfers
        tapIn(screen, R.id.txtToDate);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calls the date picker's listener directly with yesterday; Calendar months are
        // zero-based, like the listener's month argument.
        shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        tap(screen, "Show");
        assertEquals("", texts(shown(screen, R.id.listView)));
    }

    @Test
    public void refundsAFailedTransferByOtp() throws Exception {
        View page = moneyTransferPage();
        // The single transfer, to beneficiary 202, fails and becomes DMT1001, which the report
        // offers to refund.
        send("202", "700");
        tap(page.getRootView(), "Money Transfer Report");
        Activity report = follow(home);
        View screen = report.getWindow().getDecorView();
        tap(screen, "Show");
        // The OTP dialog is recognised by its sender number view; a code that cannot match is
        // tried first, as in the delete test.
        tap(screen, "Refund");
        tap(dialog(R.id.btnNo).getWindow().getDecorView(), "Yes");
        String otp = otp(SENDER);
        type(dialog(R.id.txtSenderNo).getWindow().getDecorView(), R.id.editOTP, otp.equals("000000") ? "000001" : "000000");
        tap(dialog(R.id.txtSenderNo).getWindow().getDecorView(), "Submit");
        assertEquals("Invalid OTP", text(dialog(R.id.text_dialog), R.id.text_dialog));

        tap(screen, "Refund");
        tap(dialog(R.id.btnNo).getWindow().getDecorView(), "Yes");
        type(dialog(R.id.txtSenderNo).getWindow().getDecorView(), R.id.editOTP, otp(SENDER));
        tap(dialog(R.id.txtSenderNo).getWindow().getDecorView(), "Submit");
        // 710.00 is the 700 sent plus its 10 charge.
        assertEquals("Rs 710.00 refunded for DMT1001", text(dialog(R.id.text_dialog), R.id.text_dialog));

        tap(screen, "Show");
        // The newest row now begins with the date shown in the date field and a REFUND status, and
        // no Refund button remains.
        assertTrue(texts(shown(screen, R.id.listView)).startsWith(text(screen, R.id.txtdate) + " REFUND Tx Id DMT1001"));
        assertNull(find(screen, "Refund"));
        home.findViewById(R.id.btnRefresh).performClick();
        settle();
        // The refund restores the full 5000.0 balance.
        assertEquals("5000.0", text(home.getWindow().getDecorView(), R.id.txtAccountBalance).replaceAll("[^0-9.]", ""));
    }

    /** Puts a server in the stand-in's place that answers every request with this code and body. */
    HttpServer answer(int code, String body) throws IOException {
        // The backend is stopped first so that the backend.port port is free to bind on loopback.
        server.stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port")), 0);
        http.createContext("/", exchange -> {
            // A length of -1 means an empty reply sends no body at all; otherwise the body's
            // length is declared before it is written.
            exchange.sendResponseHeaders(code, body.isEmpty() ? -1 : body.length());
            exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        // The caller must stop the returned server and start the backend again.
        http.start();
        return http;
    }

    /**
     * True while any ProgressDialog among the dialogs shown so far is still showing.
     */
    static boolean progressShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Logs in as the retailer and opens Utility, then its Money Transfer page. */
    View moneyTransferPage() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.editUserName)).setText("ret1");
        ((EditText) login.findViewById(R.id.editPassword)).setText("ret@123");
        // Signs in as the retailer account ret1; settle lets the sign-in finish before follow
        // fetches the next activity.
        login.findViewById(R.id.btnSignIn).performClick();
        settle();
        // Stores the home activity for the helpers and test steps that come after.
        home = follow(login);
        View root = home.getWindow().getDecorView();
        tap(root, "Utility");
        tap(root, "Money Transfer");
        // The page is the parent of the search field, so searches and list lookups stay inside it.
        return (View) shown(root, R.id.editSercheNumber).getParent();
    }

    /**
     * Opens the page and searches for SENDER, which leaves that sender's beneficiary list shown.
     */
    View search() throws Exception {
        View page = moneyTransferPage();
        type(page, R.id.editSercheNumber, SENDER);
        return page;
    }

    /** The confirmation of a transfer of this amount to Ravi Kumar, started from the sender's list. */
    View confirmTransfer(View page, String amount) throws Exception {
        tapIn(row(page, "Ravi Kumar"), R.id.btnTransfer);
        View form = follow(home).getWindow().getDecorView();
        type(form, R.id.edtAmount, amount);
        tapIn(form, R.id.btnTransfer);
        // Returns the confirmation dialog's view so the caller decides when to tap Confirm, e.g.
        // after stopping the server.
        return dialog(R.id.txtType).getWindow().getDecorView();
    }

    /** A transfer by IMPS from the transfer screen, started as the beneficiary list starts it. */
    void send(String beneficiaryId, String amount) throws Exception {
        // The beneficiary's display extras are left empty; only the sender number, the beneficiary
        // id and sender id 101 carry values.
        Activity transfer = launch(TransferActivity.class, new Intent().putExtra("SenderNumber", SENDER)
                .putExtra("BenifId", beneficiaryId).putExtra("BenifName", "").putExtra("AccNo", "").putExtra("IFSC", "")
                .putExtra("BankName", "").putExtra("Name", "").putExtra("SenderId", "101"));
        View form = transfer.getWindow().getDecorView();
        type(form, R.id.edtAmount, amount);
        tapIn(form, R.id.btnTransfer);
        tap(dialog(R.id.txtType).getWindow().getDecorView(), "Confirm");
        // Closes the result dialog, whether the transfer succeeded or failed.
        tap(dialog(R.id.btn_dialog).getWindow().getDecorView(), "OK");
    }

    void enterOtp(String mobile) {
        // Takes the newest showing dialog that has an OTP field, fills in the last OTP sent to
        // this mobile and submits.
        View otpDialog = dialog(R.id.editOTP).getWindow().getDecorView();
        type(otpDialog, R.id.editOTP, otp(mobile));
        tap(otpDialog, "Submit");
    }

    String otp(String mobile) {
        String sms = server.lastSms(mobile);
        // The code is the last six characters of the newest SMS to this number.
        return sms.substring(sms.length() - 6);
    }

    void pickBank(View form, String bank) {
        AutoCompleteTextView field = (AutoCompleteTextView) shown(form, R.id.editBankName);
        // Typing the first three letters, e.g. Axi for Axis Bank, starts the suggestions, and
        // settle lets filtering finish before the drop-down opens.
        field.setText(bank.substring(0, 3));
        settle();
        field.showDropDown();
        settle();
        // Each suggestion whose autoText label equals the whole bank name is clicked through the
        // popup, reached by reflection on mPopup; rows without that label are skipped.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getView(i, null, null).findViewById(R.id.autoText) != null
                    && bank.equals(text(field.getAdapter().getView(i, null, null), R.id.autoText))) {
                ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).performItemClick(i);
            }
        }
        settle();
    }

    void type(View root, int id, String text) {
        ((EditText) shown(root, id)).setText(text);
        settle();
    }

    /** Clicks the shown view with this text (a tab: its frame). */
    void tap(View root, String text) {
        View v = find(root, text);
        ((View) (v.isClickable() ? v : v.getParent())).performClick();
        settle();
    }

    void tapIn(View row, int id) {
        // Looks the id up inside the given row or form, not the whole window, so each row's own
        // button is pressed.
        row.findViewById(id).performClick();
        settle();
    }

    /** The beneficiary row that shows this name. */
    static View row(View page, String name) {
        ViewGroup list = (ViewGroup) shown(page, R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Requiring a space after the name stops it from matching a longer name that begins
            // with it; null when no row matches.
            if (texts(list.getChildAt(i)).startsWith(name + " ")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View find(View v, String text) {
        // Depth-first search for the first shown TextView, button labels included, whose whole
        // text equals the given one; null if there is none.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The shown view with this id (other pages reuse ids). */
    static View shown(View v, int id) {
        // Depth-first, parents before children; a hidden match is passed over and the search goes
        // on.
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = shown(((ViewGroup) v).getChildAt(i), id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    static String texts(View v) {
        // A hidden subtree gives an empty string, and each non-empty TextView adds its text and
        // one space, e.g. a row gives "Ravi Kumar Account No … Delete ".
        if (!v.isShown()) {
            return "";
        } else if (v instanceof TextView) {
            return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The last shown dialog that holds this view. */
    static Dialog dialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Goes newest first, so the most recently shown dialog that holds the view wins; dismissed
        // dialogs are skipped, and null means no showing dialog has it.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }
}
