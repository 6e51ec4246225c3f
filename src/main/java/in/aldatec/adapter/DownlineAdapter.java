/*
 * Lists downline users in a RecyclerView and, when a row is tapped, fetches that user's sale
 * summary for the current day and shows it in dialogs. Binding a row fills its texts, rebuilds the
 * progress handler and dialog, and writes today's date into the adapter-wide fromDate and toDate
 * fields, which the row's click listener reads at tap time. A tap builds a JSON body, encrypts it
 * and hands it with a token to a SummaryFetcher whose listener is this adapter. The reply arrives
 * through onSuccess, onFailure or onNotFound, and each of these calls hideProgress first, so at
 * least one bind must have run initProgress before any reply comes back.
 */
package in.aldatec.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.aldatec.LoadingDialog;
import in.aldatec.R;
import in.aldatec.crypto.TokenPayloadBuilder;
import in.aldatec.model.UserInfo;
import in.aldatec.api.summary.SummaryFetcher;
import in.aldatec.api.summary.SummaryListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance both renders the rows and receives the summary callbacks, so the progress fields
 * and date fields are shared by every row and every request.
 */
public class DownlineAdapter extends RecyclerView.Adapter<DownlineAdapter.DownlineViewHolder> implements SummaryListener {

    private List<UserInfo> downlines;
    Context context;
    /**
     * handler, progressDialog and hideProgressTask are replaced together by initProgress on every
     * bind, so they belong to the most recent bind; hideProgress needs all three to be non-null.
     */
    private Handler handler;
    private LoadingDialog progressDialog;
    private Runnable hideProgressTask;
    /**
     * Each DownlineViewHolder constructor overwrites rowBackground and shimmerContainer, so they
     * point at the views of the last holder created, not at any particular row.
     */
    GradientDrawable rowBackground;
    ShimmerFrameLayout shimmerContainer;

    RecyclerView recyclerView;
    /**
     * Both hold today's date in dd/MM/yyyy form. setToday writes them on each bind, and the click
     * listener reads them at tap time instead of capturing them at bind time.
     */
    String fromDate, toDate;

    public DownlineAdapter(Context context, RecyclerView recyclerView, List<UserInfo> downlines) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.downlines = downlines;
    }


    @Override
    public int getItemCount() {
        return downlines.size();
    }

    @Override
    public DownlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adpater_downline_list,
                parent,
                false);
        return new DownlineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DownlineViewHolder holder, int position) {

        final UserInfo downline = downlines.get(position);
        holder.nameText.setText(downline.getUserName());
        holder.mobileText.setText(downline.getMobileNumber());
        holder.idText.setText(String.valueOf(downline.getMarsId()));
        // Runs on every bind, so each bind drops the previous handler, dialog and hide task and
        // creates new ones.
        initProgress();
        setToday();
        try {

            // The balance is parsed from its string form and shown with two decimals. A null or
            // non-numeric value throws and the text is cleared, so a reused row drops its old one.
            float clBal = Float.parseFloat(String.valueOf(downline.getCurrentBalance()));
            holder.balanceText.setText(String.format("%.02f", clBal));

        } catch (Exception ex) {
            holder.balanceText.setText("");
        }


        // The listener captures this row's downline, so a tap sends that user's id until a later
        // bind of this holder replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSummary(String.valueOf(downline.getUserId()), fromDate, toDate);
            }
        });
    }

    /**
     * Returns nothing, because the result comes back later through this adapter's listener
     * callbacks. The plain body carries UserID, FromDate and ToDate, and both dates are the same
     * dd/MM/yyyy string for today.
     */
    private void requestSummary(String userId, String stringFDate, String stringTDate) {

        TokenPayloadBuilder tokenPayloadBuilder = new TokenPayloadBuilder();
        final String token = tokenPayloadBuilder.buildEncryptedPayload();

        in.aldatec.crypto.AesCipher aesCipher = new in.aldatec.crypto.AesCipher();
        JSONObject jsonObject = new JSONObject();

        try {


            jsonObject.put("UserID", userId);
            jsonObject.put("FromDate", stringFDate);
            jsonObject.put("ToDate", stringTDate);

            String objectString = jsonObject.toString();

            String encryptedString = aesCipher.encrypt(objectString);
            Log.i("encrypted String", encryptedString);
            Log.i("Downline Request", objectString);

            // A new fetcher is made for each tap, and its listener field is set before
            // fetchSummary so that the reply reaches this adapter's callbacks.
            SummaryFetcher fetcher = new SummaryFetcher();
            fetcher.listener = this;
            fetcher.fetchSummary(encryptedString, token);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens one dialog per summary in list order, each on top of the one before; an empty list
     * opens none, and a null list throws into onSuccess's catch.
     */
    private void showSaleList(ArrayList<in.aldatec.api.summary.UserSummary> userSummaries) {
        for (in.aldatec.api.summary.UserSummary userSummary : userSummaries) {
            // The arguments are positional and several neighbouring ones are all Double, so they
            // must follow showSaleSummary's parameter order exactly; a swap still compiles but
            // puts values under the wrong labels.
            showSaleSummary(userSummary.getName(),
                    userSummary.getMarsId(),
                    userSummary.getMobileNo(),
                    userSummary.getRole(), userSummary.getClBalance(),
                    userSummary.getOpBalance(), userSummary.getCommissionValue(),
                    userSummary.getSales(), userSummary.getUplineMobileNo(), userSummary.getReverseBalance(), userSummary.getReceiveBalance(), userSummary.getTransferBalance(), userSummary.getUserId(), userSummary.getRefund(), userSummary.getUpline());
        }
    }

    /**
     * Double values go through String.valueOf with no rounding, so 1500.0 shows as 1500.0 and null
     * shows as the text null.
     */
    private void showSaleSummary(String Dname, String DMarsID, String DMobileNo, String DRole, final Double DClosingBal, Double DOpeningBal, Double DCommission, Double DSale, String DUplineMob, final Double DReverseBal, Double DReceiveBal, Double DTransferBal, Integer DUserId, Double DRefund, String DUpline) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show. The window is then
        // sized to wrap width and full height and centred.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_sale_summary);

        TextView name = dialog.findViewById(R.id.txtDName);
        TextView role = dialog.findViewById(R.id.txtDRole);
        TextView marsID = dialog.findViewById(R.id.txtDMarsID);
        TextView mobileNo = dialog.findViewById(R.id.txtDMobileNumber);
        TextView upline = dialog.findViewById(R.id.txtDUpline);
        TextView uplineMob = dialog.findViewById(R.id.txtDUplineMob);
        TextView openingBal = dialog.findViewById(R.id.txtDOpeningBal);
        TextView closingBal = dialog.findViewById(R.id.txtDClosingBal);
        TextView receiveBalance = dialog.findViewById(R.id.txtDReceiveBalance);
        TextView reverseBal = dialog.findViewById(R.id.txtDReverseBal);
        TextView transferBal = dialog.findViewById(R.id.txtDTransferBal);
        TextView sale = dialog.findViewById(R.id.txtDSale);
        TextView refund = dialog.findViewById(R.id.txtDRefund);
        TextView commission = dialog.findViewById(R.id.txtDCommission);

        name.setText(Dname);
        role.setText(DRole);
        marsID.setText(DMarsID);
        mobileNo.setText(DMobileNo);
        upline.setText(DUpline);
        uplineMob.setText(DUplineMob);
        openingBal.setText(String.valueOf(DOpeningBal));
        closingBal.setText(String.valueOf(DClosingBal));
        receiveBalance.setText(String.valueOf(DReceiveBal));
        reverseBal.setText(String.valueOf(DReverseBal));
        transferBal.setText(String.valueOf(DTransferBal));
        sale.setText(String.valueOf(DSale));
        refund.setText(String.valueOf(DRefund));
        commission.setText(String.valueOf(DCommission));

        ImageView dismisBtn = dialog.findViewById(R.id.btnClose);
        dismisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Decrypts the reply, parses it with Gson as a JSON array of UserSummary and opens one dialog
     * per entry. A decrypt or parse error, or a null result from Gson, is caught and printed, and
     * no dialog opens.
     */
    @Override
    public void onSuccess(String responseString) {
        hideProgress();
        in.aldatec.crypto.AesCipher aesCipher = new in.aldatec.crypto.AesCipher();
        Gson gson = new Gson();
        try {
            String deCryptSR = aesCipher.decrypt(responseString);
            Log.i("DecreptSR SaleS", deCryptSR.toString());
            ArrayList<in.aldatec.api.summary.UserSummary> userSummaryReponses = gson.fromJson(deCryptSR, new TypeToken<ArrayList<in.aldatec.api.summary.UserSummary>>() {
            }.getType());
            showSaleList(userSummaryReponses);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only decrypts and logs the failure body; unlike onNotFound, it shows the user nothing.
     */
    @Override
    public void onFailure(String responseString) {
        hideProgress();
        in.aldatec.crypto.AesCipher aesCipher = new in.aldatec.crypto.AesCipher();
        try {
            String deCryptSR = aesCipher.decrypt(responseString);
            Log.i("DecreptFR SaleS", deCryptSR.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDownlines(List<UserInfo> downlines) {
        this.downlines = downlines;
        notifyDataSetChanged();
    }

    /**
     * The backDownline view's background must be a GradientDrawable, or the cast throws when the
     * holder is created.
     */
    public class DownlineViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, mobileText, idText, balanceText;
        public LinearLayout backLayout;

        public DownlineViewHolder(View itemView) {
            super(itemView);

            backLayout = itemView.findViewById(R.id.backDownline);
            rowBackground = (GradientDrawable) backLayout.getBackground();

            nameText = (TextView) itemView.findViewById(R.id.txtName);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobile);
            idText = (TextView) itemView.findViewById(R.id.txtId);
            balanceText = (TextView) itemView.findViewById(R.id.txtBalance);
            shimmerContainer = itemView.findViewById(R.id.shimmer_view_container1);
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread during a bind. The hide task dismisses the dialog only when it
     * is showing.
     */
    public void initProgress() {
        handler = new Handler();
        progressDialog = new LoadingDialog(context, R.drawable.progress);

        hideProgressTask = new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
    }

    /**
     * Removes any pending hideProgressTask from the handler, then dismisses the dialog if it is
     * showing. It throws if initProgress has never run.
     */
    public void hideProgress() {
        handler.removeCallbacks(hideProgressTask);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNotFound() {
        hideProgress();
        Toast.makeText(context, "Page not found..!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Uses the device's current time and default time zone. Both bounds get the same value, so the
     * requested summary covers a single day.
     */
    private void setToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = simpleDateFormat.format(new Date());
        fromDate = currentDate;
        toDate = currentDate;
    }
}
