/*
 * Activity for reversing balance from a downline member. On creation it asks a
 * BalanceTransferPresenterImpl for the downline, which fills the member autocomplete. It also asks
 * a BalanceCheckPresenter for the wallet balance, which arrives in onBalancesLoaded. Picking a
 * suggestion stores the member's ids in fields. When online, the Reverse button hands over to the
 * presenter through submitReversal, and the confirmation dialog's Yes calls confirmReversal. The
 * presenter reads the request through the getters, with transaction type "RE", and showSuccess and
 * showError both reset the form.
 */
package in.aldatec.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.ConnectionChecker;
import in.aldatec.MainActivity;
import in.aldatec.R;
import in.aldatec.adapter.DetailAutoCompleteAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.ReverseBinding;
import in.aldatec.model.Balance;
import in.aldatec.model.UserInfo;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

public class BalanceReverseActivity extends android.support.v7.app.AppCompatActivity
        implements BalanceTransferView,BalanceCheckListener {

    /**
     * Lets the anonymous listeners and helpers below refer to this activity without qualifying
     * this.
     */
    Context context=this;
    /**
     * Selection state filled by the item-click listener in onCreate and emptied by clearForm.
     * accountId holds the chosen member's own user id and is returned as the source wallet.
     */
    String accountId="";
    /**
     * Holds the chosen member's parent id and is returned both as member id and as reference. It
     * starts as null, unlike its neighbours, so both getters return null until a member is picked.
     */
    String memberId;
    String marsId="";
    ReverseBinding binding;
    MessageDialog messageDialog;
    BalanceCheckCallback walletProvider;
    ProgressIndicator loader;
    TransferPresenter presenter;
    ConnectionChecker connectionChecker=new ConnectionChecker();
    /**
     * Last balance string from onBalancesLoaded; null until the first response arrives.
     */
    String balance;

    String memberName="";
    /**
     * Empties the stored ids and the two inputs together, so the member text and the ids sent with
     * a request stay in step.
     */
    private void clearForm()
    {
        accountId="";
        memberId="";
        memberName="";
        marsId="";

        binding.editMemberId.setText("");
        binding.editAmount.setText("");
    }
    @Override
    public void showError(String message) {
        // The ids are wiped here, so after any error the member has to be picked again from the
        // suggestions.
        clearForm();
        messageDialog.showAlertDialog(message);
    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // Each entry overwrites balance and UserSession.currentBalance, so with several entries
        // the last one wins, and an empty list leaves balance as it was. Any exception in these
        // steps is swallowed and the loop moves on.
        for(Balance b:balances)
        {
            try {
                balance=String.valueOf(b.getCurrentBalance());
                UserSession.currentBalance = b.getCurrentBalance();
                MainActivity activity = (MainActivity)context;
                activity.showBalance();
            }
            catch(Exception ex)
            {

            }
        }
    }

    @Override
    public void showSuccess(String message) {
        hideLoader();
        clearForm();
        // Requests a fresh balance after success; the new figure lands in onBalancesLoaded.
        walletProvider.requestBalance();
        messageDialog.showMessageDialog(message);
    }

    @Override
    public void showDownlineSuggestions(ArrayList<UserInfo> downLineList) {

        DetailAutoCompleteAdapter adapter = new DetailAutoCompleteAdapter(context,R.layout.adapter_autocomplete_text,downLineList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.editMemberId.setAdapter(adapter);
        // Suggestions appear from the first typed character.
        binding.editMemberId.setThreshold(1);
    }

    @Override
    public void showMemberSelectionError() {
        messageDialog.showAlertDialog(String.format("Please select member from downline"));
    }

    @Override
    public void showAmountError() {
        messageDialog.showAlertDialog(String.format(Messages.fieldRequired,"amount"));
        binding.editAmount.requestFocus();

    }

    @Override
    public void showConfirmDialog() {
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user must press Yes or No to close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt=(TextView)dialog.findViewById(R.id.text_dialog);
        // Under Member ID this shows memberId, which the item-click listener sets from
        // getParentId, so the parent id appears there. The amount is trimmed, so " 500 " shows as
        // 500.
        txt.setText(String.format("Name : %s\nMember ID: %s\nMars ID : %s\nAmount: %s",memberName,getMemberId(),marsId,getAmount()));
        Button btn=(Button)dialog.findViewById(R.id.btn_dialog);

        Button btnNo=(Button)dialog.findViewById(R.id.btnNo);
        btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only Yes goes on with the reversal; No just closes the dialog.
                presenter.confirmReversal();
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getSourceWallet() {
        return accountId;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getAmount() {
        // Trimmed, so leading and trailing spaces never reach the presenter or the confirmation
        // text.
        return binding.editAmount.getText().toString().trim();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any of the steps below touch its views.
        binding=android.databinding.DataBindingUtil.setContentView(this,R.layout.activity_reverse);
        loader = new ProgressIndicator(this);
        messageDialog=new MessageDialog(this);
         presenter=new BalanceTransferPresenterImpl(this);
         // Runs right away, without the network check the Reverse button applies.
         presenter.fetchDownline();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse");
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        // Replaces the plain title set above with one coloured white across its whole length.
        SpannableString s=new SpannableString("Balance Reverse");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        walletProvider=new BalanceCheckPresenter(this);
        walletProvider.requestBalance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,long arg3) {
                // The adapter set in showDownlineSuggestions is built from UserInfo items, which
                // is why this cast holds.
                UserInfo user  = (UserInfo) parent.getItemAtPosition(position);
                marsId=String.valueOf(user.getMarsId());
                memberName=String.valueOf(user.getName());
                // The member's own id becomes the source wallet and its parent id becomes
                // memberId. Typing text without picking a suggestion leaves these fields
                // unchanged.
                accountId=String.valueOf(user.getUserId().toString());
                memberId=String.valueOf(user.getParentId());
            }


        });


        binding.btnReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only the no-internet alert shows and the presenter is not called.
                if(connectionChecker.isNetworkConnected(context)) {
                    presenter.submitReversal();
                }
                else
                    messageDialog.showAlertDialog(Messages.noInternet);
            }
        });
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home arrow closes this screen.
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTransactionType() {
        // Type code sent with reversals; the transfer fragment sends "T" and the wallet screen
        // "W".
        return "RE";
    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public String getReference() {
        return memberId;
    }

    @Override
    public String getContactNo()
    {
        // Reversals carry no contact number.
        return null;
    }

    @Override
    public void showLoader()
    {
        loader.showProgress();
    }

    @Override
    public void hideLoader()
    {
        loader.hideProgress();
    }
}
