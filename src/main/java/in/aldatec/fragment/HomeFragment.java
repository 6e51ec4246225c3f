/*
 * Shows the current balance and the latest transactions on the home screen. onCreateView builds
 * BalanceCheckPresenter, which answers through onBalancesLoaded, and LastTransactionPresenterImpl,
 * which answers through showLastTransactions. refreshBalance first calls reloadLastTransactions,
 * which also asks HomeActivity to refresh. It then blanks the balance, spins the refresh icon and
 * requests the balance two seconds later; the transaction list is reloaded after a similar delay.
 * The hosting activity must be HomeActivity, since reloadLastTransactions casts to it.
 */
package in.aldatec.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import in.aldatec.ConnectionChecker;
import in.aldatec.Home.HomeActivity;
import in.aldatec.R;
import in.aldatec.adapter.RechargeHistoryAdapter;
import in.aldatec.c.BalanceCheckCallback;
import in.aldatec.c.BalanceCheckListener;
import in.aldatec.c.BalanceCheckPresenter;
import in.aldatec.databinding.FragmentHomeBinding;
import in.aldatec.model.Balance;
import in.aldatec.report.searchMobile.SearchResult;
import in.aldatec.progress.ProgressIndicator;
import in.aldatec.report.lasttransaction.LastTransactionPresenterImpl;
import in.aldatec.report.lasttransaction.LastTransactionView;
import in.aldatec.userContent.Messages;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements BalanceCheckListener, LastTransactionView {

    View rootView;
    FragmentHomeBinding binding;
    BalanceCheckCallback balancePresenter;
    RechargeHistoryAdapter transactionAdapter;
    LastTransactionPresenterImpl lastTransactionPresenter;
    /**
     * Last balance text; starts at "0.00" and is overwritten by each loaded Balance.
     */
    String balance = "0.00";
    ProgressIndicator progressHelper;
    ConnectionChecker connection = new ConnectionChecker();
    android.view.animation.Animation animation;


    public void refreshBalance() {
        reloadLastTransactions();
        // The balance stays blank until onBalancesLoaded fills it in.
        binding.availableBalanceText.setText("");
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        binding.refreshImage.startAnimation(animation);
        Handler handler = new Handler();
        // Runs two seconds later on this thread's looper and is skipped silently when offline;
        // reloadLastTransactions already showed the offline toast.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connection.isNetworkConnected(getActivity())) {
                    balancePresenter.requestBalance();
                }
            }
        }, 2000);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onBalancesLoaded(ArrayList<Balance> balances) {
        progressHelper.hideProgress();
        // Each balance overwrites the text, so the last entry in the list is what shows; an empty
        // list leaves the text blank after a refresh.
        for (Balance balanceObj : balances) {

            try {
                balance = String.valueOf(balanceObj.getCurrentBalance());
                // The text is the rupee sign, a space, the value and "/-"; a failure for one entry
                // is ignored and the loop goes on.
                binding.availableBalanceText.setText("\u20B9 " + balance + "/-");
            } catch (Exception e) {

            }
        }
    }

    public void reloadLastTransactions() {
        HomeActivity home = (HomeActivity) getActivity();
        // Throws ClassCastException if any activity other than HomeActivity hosts this fragment.
        home.refreshBalance();
        if (connection.isNetworkConnected(getActivity())) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The old adapter is cleared just before reloading, so stale rows disappear
                    // before the new list is requested.
                    binding.historyList.setAdapter(null);
                    lastTransactionPresenter.loadLastTransactions();
                }
            }, 2000);
        } else {
            Toast.makeText(getActivity(), Messages.NO_INTERNET, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLastTransactions(ArrayList<SearchResult> lastRechargeList) {
        transactionAdapter = new RechargeHistoryAdapter(getContext(), lastRechargeList);
        binding.historyList.setAdapter(transactionAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        rootView = binding.getRoot();
        balancePresenter = new BalanceCheckPresenter(this);
        progressHelper = new ProgressIndicator(getActivity());
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        // The list is only touched by delayed callbacks two seconds later, so setting the layout
        // manager after this call is in time.
        refreshBalance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setItemAnimator(new DefaultItemAnimator());
        // Since refreshBalance has just cleared the text, this shows the stored balance, "0.00/-"
        // on first creation, without the rupee sign until a load completes.
        binding.availableBalanceText.setText(balance + "/-");

        binding.refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshBalance calls reloadLastTransactions itself, so this tap reloads
                // transactions and asks HomeActivity to refresh twice each.
                reloadLastTransactions();
                refreshBalance();

            }
        });

        binding.refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshBalance();

            }
        });

        return rootView;
    }
}
