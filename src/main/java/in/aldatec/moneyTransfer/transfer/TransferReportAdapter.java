/*
 * Lists money-transfer report rows in a RecyclerView and runs the refund flow for failed ones.
 * bindHolder fills each row from its TransactionDetails, colours the status badge by the status's
 * first letter, and shows a refund button only for a failed status. A refund goes through a yes/no
 * warning dialog and then showRefundDialog. That method asks the report activity to request the
 * refund and opens an OTP dialog whose submit hands refundId and the OTP back to the activity.
 * refundId and refundDialog are shared fields, so they hold the most recent refund.
 */
package in.aldatec.moneyTransfer.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.NetworkChecker;
import in.aldatec.R;
import in.aldatec.moneyTransfer.data.model.TransactionDetails;
import in.aldatec.moneyTransfer.report.MoneyTxReportActivity;
import in.aldatec.moneyTransfer.report.ReportReceiptActivity;

import java.util.ArrayList;

public class TransferReportAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the given reference. getItemCount reads its size on each call.
     */
    private ArrayList<TransactionDetails> data;
    /**
     * Assigned in every holder constructor, so it points at the layout of the most recently
     * created row.
     */
    LinearLayout scrollLayout;
    MoneyTxReportActivity reportActivity;
    NetworkChecker networkChecker = new NetworkChecker();
    Context context;
    /**
     * Set from the transaction's money-transfer id in showRefundDialog and read by the OTP submit
     * handler. A null id becomes the text "null".
     */
    String refundId;
    Dialog refundDialog;

    public TransferReportAdapter(Context context, MoneyTxReportActivity activity, ArrayList<TransactionDetails> data) {
        this.reportActivity = activity;
        this.data = data;
        this.context = context;
    }

    /**
     * Every row uses the same layout; the view type is not used.
     */
    public TransferReportViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_txreport, parent, false);

        return new TransferReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TransferReportViewHolder
        // instances.
        bindHolder((TransferReportViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The refund request goes to the activity before the dialog is built, so it is sent even if no
     * OTP is ever entered. The dialog can't be cancelled; a successful submit is what closes it.
     */
    private void showRefundDialog(String senderNo, String date, String accountNo, Double amount, String txId, Integer moneyTransID) {
        refundId = String.valueOf(moneyTransID);
        reportActivity.requestRefund(senderNo, txId, moneyTransID);
        refundDialog = new Dialog(context, R.style.ThemeWithCorners);
        refundDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        refundDialog.setContentView(R.layout.dialog_refund);
        refundDialog.setCancelable(false);
        refundDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        refundDialog.setTitle("Confirm Refund");

        final TextView txtsenderno = (TextView) refundDialog.findViewById(R.id.txtSenderNo);
        final TextView txtaccno = (TextView) refundDialog.findViewById(R.id.txtAccNo);
        final TextView txtdate = (TextView) refundDialog.findViewById(R.id.txtDate);
        final TextView txtamnt = (TextView) refundDialog.findViewById(R.id.txtAmount);
        final EditText edtOtp = (EditText) refundDialog.findViewById(R.id.editOTP);
        final Button btnSubmit = (Button) refundDialog.findViewById(R.id.btnSubmit);
        final Button btnResend = (Button) refundDialog.findViewById(R.id.btnResend);

        txtsenderno.setText(senderNo);
        txtdate.setText(date);
        // String.valueOf prints the Double the Java way, for example "250.0".
        txtamnt.setText(String.valueOf(amount));
        txtaccno.setText(accountNo);
        // Resend starts hidden and appears when the 30-second timer finishes. Its click handler
        // does nothing.
        btnResend.setVisibility(View.GONE);

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection a tap does nothing and shows no message.
                if (networkChecker.isNetworkConnected(context)) {
                    if (edtOtp.getText().toString().equals("")) {
                        edtOtp.setError("Please Enter OTP");
                        edtOtp.requestFocus();
                    } else {
                        // Sends the refundId field, which a later call to showRefundDialog
                        // replaces.
                        reportActivity.submitOtp(refundId, edtOtp.getText().toString());
                        refundDialog.dismiss();
                        btnSubmit.setVisibility(View.GONE);
                    }
                }

            }
        });
        try {
            // Runs 30000 ms in total with 1000 ms ticks. Only onFinish has an effect.
            CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long milliseconds) {
                }

                @Override
                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            };
            countDownTimer.start();
        } catch (Exception ex) {

        }

        refundDialog.show();
    }


    public void bindHolder(TransferReportViewHolder holder, int position) {
        // Every view is set on each bind, because holders are recycled for other positions.
        final TransactionDetails transactionDetails = data.get(position);
        holder.dateText.setText(transactionDetails.getDateTime());
        holder.statusText.setText(transactionDetails.getStatus());
        holder.senderNoText.setText(transactionDetails.getSenderMobileNumber());
        holder.accountNoText.setText(String.valueOf(transactionDetails.getAccountNo()));
        holder.ifscText.setText(transactionDetails.getIfsc());
        holder.txTypeText.setText(String.valueOf(transactionDetails.getPaymentType()));
        holder.txIdText.setText(transactionDetails.getTransactionId());
        // The receipt button is hidden for every row.
        holder.receiptButton.setVisibility(View.GONE);
        try {
            // Example: an amount of 1500.5 becomes "1500.50". If parsing throws, for example on a
            // null amount printed as "null", the commission and deduct texts in this block are not
            // set.
            holder.amountText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(transactionDetails.getAmount()))));
            // commissionText shows the closing-balance value, and deductText shows the commission
            // value.
            holder.commissionText.setText(String.valueOf(transactionDetails.getRechargeProviderClosingBalance()));
            holder.deductText.setText(String.valueOf(transactionDetails.getCommission()));
        } catch (Exception ex) {

        }
        try {
            // Only the exact texts "FAILED" and "FAIL" show the refund button. A null status
            // throws here, which skips both the button and the colour steps.
            if (transactionDetails.getStatus().equals("FAILED") || transactionDetails.getStatus().equals("FAIL")) {
                holder.refundButton.setVisibility(View.VISIBLE);
            } else holder.refundButton.setVisibility(View.GONE);

            // Checked in order: S first, then F or R, then P or WAITING. Any other status leaves
            // the badge colour as it was.
            if (transactionDetails.getStatus().startsWith("S")) {
                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
            } else if (transactionDetails.getStatus().startsWith("F") || transactionDetails.getStatus().startsWith("R")) {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
            } else if (transactionDetails.getStatus().startsWith("P") || transactionDetails.getStatus().equals("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
            }

        } catch (Exception ex) {

        }
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog can't be cancelled. Yes opens the refund dialog with this row's data,
                // captured through the final transactionDetails; No only closes it.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
                text.setText("Are you sure to refund this Transaction?");
                Button yesBtn = (Button) dialog.findViewById(R.id.btn_dialog);
                Button noBtn = (Button) dialog.findViewById(R.id.btnNo);
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRefundDialog(transactionDetails.getSenderMobileNumber(), transactionDetails.getDateTime(), transactionDetails.getAccountNo(), transactionDetails.getAmount(), transactionDetails.getTransactionId(), transactionDetails.getMoneyTransId());
                        dialog.dismiss();
                    }
                });
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        holder.receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TransType is fixed to "IMPS", and the bank and beneficiary names are sent empty.
                // SenderName carries the sender's mobile number.
                Intent intent = new Intent(context, ReportReceiptActivity.class);
                Bundle extras = new Bundle();
                extras.putString("TransType", "IMPS");
                extras.putString("TxId", transactionDetails.getTransactionId());
                extras.putString("AccountNo", transactionDetails.getAccountNo());
                extras.putString("Amount", String.valueOf(transactionDetails.getAmount()));
                extras.putString("BankName", "");
                extras.putString("BenifName", "");
                extras.putString("PayDate", transactionDetails.getDateTime());
                extras.putString("SenderName", transactionDetails.getSenderMobileNumber());
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });

    }

    public class TransferReportViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, txIdText, statusText, senderNoText, accountNoText, ifscText, txTypeText, deductText, commissionText, refundButton, receiptButton;
        public TextView amountText;
        GradientDrawable statusBackground;

        public TransferReportViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txtdate);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            statusText = (TextView) itemView.findViewById(R.id.txtStatu);
            senderNoText = (TextView) itemView.findViewById(R.id.txtSenderNo);
            accountNoText = (TextView) itemView.findViewById(R.id.txtAcNo);
            ifscText = (TextView) itemView.findViewById(R.id.txtIFSC);
            txTypeText = (TextView) itemView.findViewById(R.id.txtTxType);
            // The status text's background must be a GradientDrawable or this cast throws. mutate
            // gives this row its own drawable state, so setColor in bindHolder changes only this
            // badge.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            scrollLayout = (LinearLayout) itemView.findViewById(R.id.Layscrollline);
            refundButton = (TextView) itemView.findViewById(R.id.txtRefund);
            deductText = (TextView) itemView.findViewById(R.id.txtDeduct);
            commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
            receiptButton = (TextView) itemView.findViewById(R.id.txtReceipt);

        }
    }
}
