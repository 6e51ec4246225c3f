/*
 * Fragment that transfers balance to a member picked from the downline. onCreateView builds the
 * presenter and the balance checker, requests the balance and, when online, the downline list that
 * fills the autocomplete. Selecting a member stores its ids and picks the source wallet from the
 * session's role. The Transfer button passes control to the presenter through submitTransfer, and
 * the confirmation dialog's Yes calls confirmTransfer. Each time the fragment becomes visible, its
 * view is rebuilt so the list and balance are fetched again.
 */
package in.aldatec.balanceTransfer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.ConnectionChecker;
import in.aldatec.Home.HomeActivity;
import in.aldatec.MainActivity;
import in.aldatec.R;
import in.aldatec.adapter.DetailAutoCompleteAdapter;
import in.aldatec.b.MessageDialog;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.ActivityBalanceTransferBinding;
import in.aldatec.model.Balance;
import in.aldatec.model.UserInfo;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.userContent.Messages;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

import java.util.ArrayList;

public class BalanceTransferActivity extends Fragment implements BalanceTransferView,BalanceCheckListener {
    ActivityBalanceTransferBinding binding;
    /**
     * Selection state written by the item-click listener and reset by clearForm. walletType holds
     * the source wallet's user id as a string, not a type name.
     */
    String memberId="";
    /**
     * Null until onBalancesLoaded has run.
     */
    String balance;
    String walletType="";
    String marsId="";
    String memberName="";
    MessageDialog messageDialog;
    BalanceCheckCallback walletProvider;
    TransferPresenter presenter;
    View root;
    ProgressIndicator loader;
    ConnectionChecker connectionChecker=new ConnectionChecker();
    private String getMarsId()
    {
        return marsId;
    }

    /**
     * Resets walletType too, so after a success or error a selection whose role branch assigns
     * nothing cannot inherit the previous member's wallet.
     */
    private void clearForm()
    {
        memberName="";
        memberId="";
        marsId="";
        walletType="";
        binding.editMemberId.setText("");
        binding.editAmount.setText("");
    }
    @Override
    public void showError(String message) {
        // Hides the progress first, then wipes the selection and inputs, so the user must pick the
        // member again before retrying.
        hideLoader();
        clearForm();
        messageDialog.showAlertDialog(message);
    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        // The last entry wins for balance and the session value; an empty list leaves balance
        // unchanged and any exception is swallowed.
        for(Balance b:balances)
        {
            try {
                balance=String.valueOf(b.getCurrentBalance());
                UserSession.currentBalance = b.getCurrentBalance();
                MainActivity activity = (MainActivity) getActivity();
                activity.showBalance();
            }
            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void showSuccess(String message) {
        hideLoader();
        clearForm();
        messageDialog.showMessageDialog(message);
        // Requires the host activity to be a HomeActivity, because the cast throws otherwise. It
        // asks the host to refresh its balance after the message is shown.
        HomeActivity.class.cast(getActivity()).refreshBalance();
    }

    @Override
    public void showDownlineSuggestions(ArrayList<UserInfo> downLineList) {

        // The arriving list is treated as the end of the downline fetch, so the progress indicator
        // is hidden here.
        hideLoader();
        for(UserInfo users:downLineList)
        {
            // Logs each member's mobile number, user id and user name joined without separators.
            Log.i("Downline:",users.getMobileNumber().toString()+users.getUserId().toString()+users.getUserName().toString());
        }
        DetailAutoCompleteAdapter adapter = new DetailAutoCompleteAdapter(getContext(),R.layout.adapter_autocomplete_text,downLineList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.editMemberId.setAdapter(adapter);
        binding.editMemberId.setThreshold(1);
    }

    @Override
    public void showMemberSelectionError() {
        messageDialog.showAlertDialog(String.format("Please select member from downline"));
        // Focus returns to the member field so the user can pick again.
        binding.editMemberId.requestFocus();
    }

    @Override
    public void showAmountError() {
        messageDialog.showAlertDialog(String.format(Messages.fieldRequired,"amount"));
        binding.editAmount.requestFocus();
    }

    @Override
    public void showConfirmDialog()
    {
        final Dialog dialog=new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only Yes or No closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txt=(TextView)dialog.findViewById(R.id.text_dialog);
        // Unlike the reverse screen, Member ID here is the selected member's own user id.
        txt.setText(String.format("Name : %s\nMember ID : %s\nMars ID : %s\nAmount : %s",memberName,getMemberId(),getMarsId(),getAmount()));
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
        return walletType;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getAmount() {
        // Returned untrimmed, so any surrounding spaces reach the presenter and the dialog as
        // typed.
        return binding.editAmount.getText().toString();
    }

    /**
     * Silences lint's warning about calls newer than the minimum API level.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=android.databinding.DataBindingUtil.inflate(inflater,R.layout.activity_balance_transfer,container,false);
        root=binding.getRoot();
        loader = new ProgressIndicator(getContext());
        messageDialog=new MessageDialog(getContext());
        presenter=new BalanceTransferPresenterImpl(this);
       walletProvider=new BalanceCheckPresenter(this);
        walletProvider.requestBalance();
        // The downline is fetched only when online, while the balance request above has no such
        // check.
        if(connectionChecker.isNetworkConnected(getActivity())) {
            presenter.fetchDownline();
        }
        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,long arg3) {
                // Safe because showDownlineSuggestions builds the adapter from UserInfo items.
                UserInfo user  = (UserInfo) parent.getItemAtPosition(position);
                marsId=String.valueOf(user.getMarsId());
                memberName=String.valueOf(user.getName());
                // source wallet depends on the session's role and the member's type
                if(UserSession.userType.equals(UserRole.admin))
                {
                    // For an admin, master distributors and distributors draw on the admin's own
                    // wallet, and retailers on their parent's. For example, an admin who picks a
                    // retailer with parent id 42 gets walletType "42". Any other member type
                    // leaves walletType as it was.
                    if(user.getUserType().equalsIgnoreCase(UserRole.masterDistributor))
                    {
                        walletType=String.valueOf(UserSession.userId);
                    }
                    else if(user.getUserType().equalsIgnoreCase(UserRole.retailer))
                    {
                        walletType=String.valueOf(user.getParentId());
                    }
                    else if(user.getUserType().equalsIgnoreCase(UserRole.distributor))
                    {
                        walletType=String.valueOf(UserSession.userId);
                    }
                }
                else if(UserSession.userType.equals(UserRole.masterDistributor))
                {
                    // A master distributor or distributor session always sends from its own
                    // wallet, whatever the member's type. Sessions with any other role leave
                    // walletType unchanged.
                    walletType=String.valueOf(UserSession.userId);
                }
                else if(UserSession.userType.equals(UserRole.distributor))
                {
                    walletType=String.valueOf(UserSession.userId);
                }
                // Set after every branch: the picked member's own user id.
                memberId=String.valueOf(user.getUserId().toString());
            }


        });


        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only the no-internet alert shows and submitTransfer is not called.
                if(connectionChecker.isNetworkConnected(getContext())) {
                    presenter.submitTransfer();
                }
                else
                    messageDialog.showAlertDialog(Messages.noInternet);
            }
        });


        return root;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home arrow finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public String getTransactionType() {
        // Type code for transfers, read by the presenter through this view.
        return "T";
    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public String getReference() {
        // Transfers send an empty reference, where the reverse screen sends the parent id.
        return "";
    }

    @Override
    public String getContactNo()
    {
        // Transfers carry no contact number.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            // Detaching and reattaching the same fragment destroys and recreates its view, so
            // onCreateView runs again and repeats the balance and downline requests. The commit is
            // asynchronous, so the fetch below runs on the current presenter first.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            // presenter is only assigned in onCreateView. If this runs before the first view
            // exists, the resulting exception is swallowed.
            try {
                presenter.fetchDownline();
            }
            catch(Exception ex){}
        }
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
