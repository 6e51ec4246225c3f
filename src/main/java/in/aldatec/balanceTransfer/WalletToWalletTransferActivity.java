/*
 * Activity for sending money from the session user's own wallet to another user found by contact
 * number. The amount and button rows start hidden. The View button triggers
 * presenter.lookupMember, and the result arriving in showDownlineSuggestions fills in the member,
 * locks the number and reveals those rows. The Transfer button checks the amount locally and opens
 * the confirmation dialog itself, whose Yes calls presenter.confirmTransfer. The request is read
 * through the getters, with type "W" and the session user id as the source wallet.
 */
package in.aldatec.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.b.MessageDialog;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.WalletToWalletTransferBinding;
import in.aldatec.model.Balance;
import in.aldatec.model.UserInfo;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

public class WalletToWalletTransferActivity extends android.support.v7.app.AppCompatActivity
        implements BalanceTransferView,BalanceCheckListener {

    WalletToWalletTransferBinding binding;
    MessageDialog messageDialog;
    ProgressIndicator loader;
    BalanceCheckCallback walletProvider;
    /**
     * Last reported balance, also shown in txtBalance; null until the first response.
     */
    String balance;
    TransferPresenter presenter;
    /**
     * User id of the looked-up member. It stays empty until a lookup returns an entry other than
     * the session user.
     */
    String memberId="";
    String remarks="";
    Context context=this;
    @Override
    public void showError(String message) {
        // Only shows the alert; the form and any looked-up member stay as they were.
        messageDialog.showAlertDialog(message);
    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // The last entry wins for both the field and the label; an empty list leaves them
        // untouched and any exception is swallowed.
        for(Balance b:balances)
        {
            try {
                balance=String.valueOf(b.getCurrentBalance());
                binding.txtBalance.setText(String.valueOf(b.getCurrentBalance()));
            }
            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void showSuccess(String message) {
        // Leaves the form filled in and does not request a new balance.
        messageDialog.showMessageDialog(message);
    }

    @Override
    public void showDownlineSuggestions(ArrayList<UserInfo> downLineList) {

        // Every entry that is not the session user overwrites the member details, so with several
        // the last one wins. An entry whose mobile number equals the session's shows the
        // self-transfer error instead. An empty list changes nothing, and the amount rows stay
        // hidden.
        for(UserInfo user:downLineList)
        {

            if(!UserSession.mobileNumber.equals(user.getMobileNumber())) {
                binding.editContactNo.setText(user.getMobileNumber());
                memberId=String.valueOf(user.getUserId());
                // Locking the number and hiding the View button below keep the shown number
                // matched to the stored member id while this screen stays open.
                binding.editContactNo.setEnabled(false);
                // Label format is username-(id); a user with id 7 shows as the name followed by
                // -(7).
                binding.txtUsername.setText(user.getUserName()+"-("+user.getUserId()+")");
                binding.layAmount.setVisibility(View.VISIBLE);
                binding.layButton.setVisibility(View.VISIBLE);
                binding.layViewButton.setVisibility(View.GONE);

            }
            else
            {
                showError(Messages.selfTransfer);
            }

        }
    }

    @Override
    public void showMemberSelectionError() {
    }

    @Override
    public void showAmountError() {
        // Shown as an inline field error instead of a dialog, unlike the other two transfer
        // screens.
        binding.editAmount.setError(String.format(Messages.fieldRequired,"Amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public void showConfirmDialog()
    {
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only Yes or No closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt=(TextView)dialog.findViewById(R.id.text_dialog);
        // Only the member id and amount are shown, since this screen stores no name or other id.
        txt.setText(String.format("MemberId: %s\nAmount: %s",getMemberId(),getAmount()));
        Button btn=(Button)dialog.findViewById(R.id.btn_dialog);

        Button btnNo=(Button)dialog.findViewById(R.id.btnNo);
        btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only Yes goes on with the transfer.
                presenter.confirmTransfer();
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
        // Always the session user's own id; this screen only sends from the logged-in wallet.
        return String.valueOf(UserSession.userId);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getAmount() {
        // Returned untrimmed, as typed.
        return  binding.editAmount.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=android.databinding.DataBindingUtil.setContentView(this,R.layout.activity_wallet_to_wallet_transfer);
        messageDialog=new MessageDialog(this);
        loader=new ProgressIndicator(this);
        walletProvider=new BalanceCheckPresenter(this);
        walletProvider.requestBalance();
        presenter=new BalanceTransferPresenterImpl(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Wallet Transfer");
        SpannableString s=new SpannableString("Wallet Transfer");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Hidden until a successful lookup reveals them in showDownlineSuggestions.
        binding.layAmount.setVisibility(View.GONE);
        binding.layButton.setVisibility(View.GONE);
        binding.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any entry of at least 10 characters passes. For example, "12345" gets the
                // required-field error and no lookup is made.
                if(!binding.editContactNo.getText().toString().equals("") && binding.editContactNo.getText().toString().length()>=10)
                {
                    presenter.lookupMember();
                }
                else
                {
                    binding.editContactNo.setError(String.format(Messages.fieldRequired,"Contact No"));
                }

            }
        });

        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only for an empty string, so an amount made of spaces passes through to
                // the dialog. The dialog opens directly here, without going through
                // submitTransfer.
                if(getAmount().isEmpty())
                {
                    showAmountError();
                }
                else
                {
                    showConfirmDialog();
                }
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
        // Type code for wallet-to-wallet transfers.
        return "W";
    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public String getReference() {
        // No reference is sent with wallet transfers.
        return null;
    }

    @Override
    public String getContactNo() {
        // Returns the field text as typed, untrimmed.
        return binding.editContactNo.getText().toString();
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
