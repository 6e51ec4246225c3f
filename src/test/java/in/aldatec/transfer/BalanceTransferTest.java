/*
 * Drives the app's screens end to end through the TransferTestBase helpers, logging in as
 * distributor dist1 or retailer ret1 and checking dialog texts, labels and list rows. Transfers
 * and reversals move money between dist1 and its downline members ret1, ret2 and ret3, who start
 * at 5000, 2000 and 1000 as listsAndSearchesTheDownline shows. Each tap waits for the replies, so
 * every assertion sees the screen after the server has answered. Each test logs in afresh, and its
 * expected figures rest on those starting balances.
 */
package in.aldatec.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import java.time.Duration;

import in.aldatec.R;
import in.aldatec.balanceTransfer.WalletToWalletTransferActivity;
import in.aldatec.stockRequest.StockRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Balance transfer, reverse, wallet transfer, new users, the downline and stock requests, as a
 * distributor and a retailer work them.
 */
public class BalanceTransferTest extends TransferTestBase {

    @Test
    public void transfersBalanceToDownlineMembers() throws Exception {
        Activity home = home("dist1", "dist@123");
        // Tab 1 is the balance-transfer page; the checks run in order, member then amount, and
        // each failure shows a dialog that must be dismissed before the next tap.
        tab(home, R.id.tabs, 1);
        tap(home, R.id.btnTransfer);
        assertEquals("Please select member from downline", dialogText());
        tapDialog(R.id.btn_dialog);
        pickMember(home, "ret1");
        tap(home, R.id.btnTransfer);
        assertEquals("Please enter amount", dialogText());
        tapDialog(R.id.btn_dialog);
        // A decimal point alone is no amount either
        type(home, R.id.editAmount, ".");
        tap(home, R.id.btnTransfer);
        assertEquals("Please enter amount", dialogText());
        tapDialog(R.id.btn_dialog);

        type(home, R.id.editAmount, "250");
        tap(home, R.id.btnTransfer);
        // The first Transfer tap only asks for confirmation with the member's name, member id and
        // Mars id; tapping the dialog button sends it, and the reply becomes the latest dialog.
        assertEquals("Name : Sharma Mobiles\nMember ID : 5\nMars ID : MR005\nAmount : 250", dialogText());
        tapDialog(R.id.btn_dialog);
        assertTrue(dialogText(), dialogText().startsWith("Rs 250.00 transferred from dist1 to ret1."));
        // transfer does pick, amount, Transfer and the confirmation tap in one call.
        transfer(home, "ret2", "100");
        assertTrue(dialogText(), dialogText().startsWith("Rs 100.00 transferred from dist1 to ret2."));

        // The header asks for the balance again 2 s after a transfer; the downline shows the members'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // idleFor runs the delayed balance request; settle then waits for its reply to reach the
        // header.
        settle();
        // 250 + 100 = 350 has left dist1, so the header shows that much less than its starting
        // balance.
        assertEquals("₹ 24650.0", text(home, R.id.txtAccountBalance));
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnDownlineList);
        String rows = rows(follow(home), R.id.listView);
        // Members gained what dist1 sent: ret1 5000 + 250 = 5250 and ret2 2000 + 100 = 2100.
        assertTrue(rows, rows.contains("ret1 | 5250.00") && rows.contains("ret2 | 2100.00"));
    }

    @Test
    public void reversesBalanceFromDownlineMembers() throws Exception {
        Activity home = home("dist1", "dist@123");
        // Tab 2 holds the buttons that open the reverse and downline screens; follow returns the
        // activity a tap started.
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnBalanceReverse);
        Activity reverse = follow(home);
        type(reverse, R.id.editAmount, "300");
        tap(reverse, R.id.btnReverse);
        // An amount is already typed, so this fails on the member check alone.
        assertEquals("Please select member from downline", dialogText());
        tapDialog(R.id.btn_dialog);
        pickMember(reverse, "ret1");
        type(reverse, R.id.editAmount, ".");
        tap(reverse, R.id.btnReverse);
        assertEquals("Please enter amount", dialogText());
        tapDialog(R.id.btn_dialog);

        // Each row is member, amount and the start of the expected reply; the confirmation is
        // tapped before the reply is read.
        for (String[] member : new String[][]{{"ret1", "300", "Rs 300.00 reversed from ret1 to dist1."},
                {"ret3", "1000", "Rs 1000.00 reversed from ret3 to dist1."}}) {
            pickMember(reverse, member[0]);
            type(reverse, R.id.editAmount, member[1]);
            tap(reverse, R.id.btnReverse);
            tapDialog(R.id.btn_dialog);
            assertTrue(dialogText(), dialogText().startsWith(member[2]));
        }
        // More than the member holds: the server refuses and the screen says why
        pickMember(reverse, "ret3");
        // ret3 held 1000 and the loop reversed all of it, so even 1 is more than the wallet holds.
        type(reverse, R.id.editAmount, "1");
        tap(reverse, R.id.btnReverse);
        tapDialog(R.id.btn_dialog);
        assertEquals("Insufficient Balance in ret3's wallet", dialogText());
    }

    @Test
    public void transfersWalletToWalletByMobileNumber() {
        login("ret1", "ret@123");
        WalletToWalletTransferActivity wallet = launch(WalletToWalletTransferActivity.class, new Intent());
        assertEquals("5000.0", text(wallet, R.id.txtBalance));
        // Five digits fail the field check, shown as an error on the field rather than as a
        // dialog.
        type(wallet, R.id.editContactNo, "98000");
        tap(wallet, R.id.btnView);
        assertEquals("Please enter Contact No", ((EditText) wallet.findViewById(R.id.editContactNo)).getError().toString());
        // 9800000005 is ret1's own number in the downline list, so the lookup is refused.
        type(wallet, R.id.editContactNo, "9800000005");
        tap(wallet, R.id.btnView);
        assertEquals("You cannot transfer to your own number.", dialogText());

        type(wallet, R.id.editContactNo, "9800000006");
        tap(wallet, R.id.btnView);
        // 9800000006 is ret2, member id 6, shown as name-(id).
        assertEquals("ret2-(6)", text(wallet, R.id.txtUsername));
        for (String amount : new String[]{"150", "50"}) {
            type(wallet, R.id.editAmount, amount);
            tap(wallet, R.id.btnTransfer);
            assertEquals("MemberId: 6\nAmount: " + amount, dialogText());
            tapDialog(R.id.btn_dialog);
            assertTrue(dialogText(), dialogText().startsWith("Rs " + amount + ".00 transferred from ret1 to ret2."));
        }
        // A fresh launch reloads the balance: 5000 - 150 - 50 = 4800.
        assertEquals("4800.0", text(launch(WalletToWalletTransferActivity.class, new Intent()), R.id.txtBalance));
    }

    @Test
    public void addsUsersThatThenAppearInTheDownline() throws Exception {
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 1);
        // Tab 1 of the inner tab row holds the new-user form.
        tab(home, R.id.tabs_recharge, 1);
        type(home, R.id.editName, "Verma Telecom");
        type(home, R.id.editMobileNo, "9811122233");
        // With chk_mobile ticked and no Mars id typed, the server assigns one, MR1001 here.
        tap(home, R.id.chk_mobile);
        tap(home, R.id.btnSubmit);
        assertEquals("User Verma Telecom activated as Retailer (MR1001); login details sent to 9811122233", dialogText());
        tapDialog(R.id.btn_dialog);
        // Submitting the same number again is refused.
        tap(home, R.id.btnSubmit);
        assertEquals("Registration failed: mobile number is invalid or already registered", dialogText());
        tapDialog(R.id.btn_dialog);

        tap(home, R.id.btnClear);
        type(home, R.id.editName, "Joshi Mobile");
        type(home, R.id.editMobileNo, "9822233344");
        // A typed Mars id is used as given.
        type(home, R.id.edtMarsID, "MR900");
        tap(home, R.id.btnSubmit);
        assertEquals("User Joshi Mobile activated as Retailer (MR900); login details sent to 9822233344", dialogText());
        tapDialog(R.id.btn_dialog);
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnDownlineList);
        String rows = rows(follow(home), R.id.listView);
        // New users start at 0.00 and show their mobile number where existing members show a user
        // name.
        assertTrue(rows, rows.contains("9811122233 | 0.00 | 9811122233 | Id  | MR1001")
                && rows.contains("9822233344 | 0.00 | 9822233344 | Id  | MR900"));
    }

    @Test
    public void listsAndSearchesTheDownline() throws Exception {
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnDownlineList);
        Activity downline = follow(home);
        // Each row is its labels joined by " | "; this is dist1's downline before any transfer.
        assertEquals("ret1 | 5000.00 | 9800000005 | Id  | MR005\nret2 | 2000.00 | 9800000006 | Id  | MR006\n"
                + "ret3 | 1000.00 | 9800000007 | Id  | MR007\n", rows(downline, R.id.listView));
        // By name, mobile number or mars id; a search that matches nobody empties the list
        type(downline, R.id.editSearch, "patil");
        // "patil" appears in no row, so the search also matches a field the row does not show.
        assertEquals("ret2 | 2000.00 | 9800000006 | Id  | MR006\n", rows(downline, R.id.listView));
        type(downline, R.id.editSearch, "MR007");
        assertEquals("ret3 | 1000.00 | 9800000007 | Id  | MR007\n", rows(downline, R.id.listView));
        // The prefix shared by all three mobile numbers matches every member.
        type(downline, R.id.editSearch, "98000000");
        assertEquals(3, rows(downline, R.id.listView).split("\n").length);
        type(downline, R.id.editSearch, "zzz");
        assertEquals("", rows(downline, R.id.listView));
    }

    @Test
    public void showsAMembersSalesSummaryForToday() throws Exception {
        Activity home = home("dist1", "dist@123");
        tab(home, R.id.tabs, 1);
        // Sending 400 first gives today's summary a receipt to show.
        transfer(home, "ret1", "400");
        tab(home, R.id.tabs, 2);
        tap(home, R.id.btnDownlineList);
        Activity downline = follow(home);
        type(downline, R.id.editSearch, "sharma");
        ((ViewGroup) downline.findViewById(R.id.listView)).getChildAt(0).performClick();
        settle();
        // Opening 5000 plus the 400 received gives the closing 5400.
        assertEquals("Sharma Mobiles | Retailer | 5000.0 | 5400.0 | 400.0",
                String.join(" | ", dialogLabel(R.id.txtDName), dialogLabel(R.id.txtDRole),
                        dialogLabel(R.id.txtDOpeningBal), dialogLabel(R.id.txtDClosingBal),
                        dialogLabel(R.id.txtDReceiveBalance)));
    }

    @Test
    public void requestsStockFromTheParent() {
        login("ret1", "ret@123");
        StockRequestActivity stock = launch(StockRequestActivity.class, new Intent());
        // The request goes to the parent dist1, shown with its member id 4.
        assertEquals("(4) -dist1", text(stock, R.id.txtRequestTo));
        tap(stock, R.id.btnRequest);
        // Amount is checked before remark; both errors appear on the fields.
        assertEquals("Please enter Amount", ((EditText) stock.findViewById(R.id.editAmonut)).getError().toString());
        type(stock, R.id.editAmonut, "1000");
        tap(stock, R.id.btnRequest);
        assertEquals("Please enter Remark", ((EditText) stock.findViewById(R.id.editRemark)).getError().toString());

        type(stock, R.id.editRemark, "cash paid");
        tap(stock, R.id.btnRequest);
        // The confirmation names the parent's member id and the amount; its button sends the
        // request.
        assertEquals("Number: 4\nAmount: 1000", dialogText());
        tapDialog(R.id.btn_dialog);
        // The reply carries a number from the server after SR.
        assertTrue(dialogText(), dialogText().matches("Stock request SR\\d+ of Rs 1000.00 sent to dist1"));
        tapDialog(R.id.btn_dialog);

        ((Spinner) stock.findViewById(R.id.spPayMode)).setSelection(1);
        ((Spinner) stock.findViewById(R.id.editBankName)).setSelection(1);
        settle();
        // Picking the second pay mode and the second bank loads that bank's details.
        assertTrue(text(stock, R.id.txtBankDetails).startsWith("State Bank of India\nA/c No"));
        type(stock, R.id.editAmonut, "2500");
        type(stock, R.id.editUTRNumber, "UTR123");
        tap(stock, R.id.btnRequest);
        tapDialog(R.id.btn_dialog);
        // The bank request goes through with a UTR number, confirmed and answered as before.
        assertTrue(dialogText(), dialogText().matches("Stock request SR\\d+ of Rs 2500.00 sent to dist1"));
    }
}
