/*
 * Binds recent transaction records to rows: plain texts, balances formatted to two decimals, a
 * status colour on both a badge and a side strip, and an operator logo picked by substring match
 * on the operator name. The adapter keeps no state besides the context and the list. Each row's
 * share button builds a plain-text summary of its record and passes it to the system chooser
 * through the same context.
 */
package in.aldatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.report.searchMobile.SearchResult;

import java.util.List;

/**
 * Adapter for the recent-transactions list. Each row shows one SearchResult entry with its
 * balances, a status colour, an operator logo and a share button.
 */
public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.TransactionViewHolder> {

    /**
     * Starts the share chooser and supplies its title string. Starting an activity from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK fails, so an Activity context is
     * expected.
     */
    Context context;
    /**
     * Read by getItemCount and onBindViewHolder, so it must be non-null. It is used as given, and
     * no method replaces it.
     */
    private List<SearchResult> transactions;

    public LastTransactionAdapter(Context context, List<SearchResult> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_lasttransaction,
                parent,
                false);
        return new TransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        // The plain text fields below are overwritten on every bind, so a reused holder shows none
        // of its previous row's values in them.
        final SearchResult transaction = transactions.get(position);
        holder.dateText.setText(transaction.getDate());

        holder.statusText.setText(transaction.getStatus());

        holder.mobileText.setText(transaction.getConsumerNumber());

        // The amount is shown exactly as given after a rupee prefix, without the two-decimal
        // formatting the balances get, so 10 stays 10.
        holder.amountText.setText("₹ " + transaction.getAmount());

        holder.txIdText.setText(transaction.getTransactionId());
        holder.operatorNameText.setText(transaction.getOperatorName());
        // The listener captures this row's transaction, so the shared text describes the record
        // that was bound to the button.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Six lines, each starting with > and a label, joined by newlines; the last line,
                // the status, has no trailing newline.
                String shareBody = ">Mobile Number : " + transaction.getConsumerNumber() + "\n"
                        + ">Operator name : " + transaction.getOperatorName() + "\n"
                        + ">Amount : ₹ " + transaction.getAmount() + "\n"
                        + ">Date : " + transaction.getDate() + "\n"
                        + ">Tx.Id : " + transaction.getTransactionId() + "\n"
                        + ">Recharge Status : " + transaction.getStatus();

                // ACTION_SEND with text/plain offers the body to any app that accepts plain text,
                // and apps with a subject field can use the subject extra.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser shows the picker on every share, titled with the share_using
                // string.
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));

            }
        });

        // All three balances go through String.valueOf and then parseFloat. A null or non-numeric
        // value throws here and the catch blanks all three fields, so none keeps the text of the
        // row this holder showed before.
        try {

            // Worked case: closing 100, discount 2.5, opening abc. Closing parses first but is not
            // shown yet, commission is set to ₹ 2.50, then opening throws and the catch blanks all
            // three, so the commission text set just before does not survive.
            float closingBal = Float.parseFloat(String.valueOf(transaction.getClosingBalance()));
            float commition = Float.parseFloat(String.valueOf(transaction.getDiscountAmount()));
            // %.02f rounds to two places, so 12.345 shows as 12.35. String.format uses the default
            // locale, so the decimal separator follows the device setting.
            holder.commissionText.setText("₹ " + String.format("%.02f", commition));
            float openingBal = Float.parseFloat(String.valueOf(transaction.getOpeningBalance()));
            holder.openingBalanceText.setText("₹ " + String.format("%.02f", openingBal));
            holder.closingBalanceText.setText("₹ " + String.format("%.02f", closingBal));

        } catch (Exception ex) {
            holder.commissionText.setText("");
            holder.openingBalanceText.setText("");
            holder.closingBalanceText.setText("");
        }

        // Statuses are compared ignoring case, so success and SUCCESS both turn green, and the
        // badge and the side strip always get the same colour. A status outside the three groups
        // sets no colour in this block. A null status throws on equalsIgnoreCase, and the empty
        // catch swallows it, so that case sets no colour either.
        try {
            if (transaction.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.layScrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));//green

            } else if (transaction.getStatus().equalsIgnoreCase("FAIL") || transaction.getStatus().equalsIgnoreCase("WRONG NUMBER") || transaction.getStatus().equalsIgnoreCase("REFUND") || transaction.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(Color.RED);
                holder.layScrollLine.setBackgroundColor(Color.RED);//Red

            } else if (transaction.getStatus().equalsIgnoreCase("PROCESS") || transaction.getStatus().equalsIgnoreCase("WAITING")) {

                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));//Orange
                holder.layScrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));

            }

        } catch (Exception ex) {

        }

        // Each test lowercases both the operator name and the key and looks for the key anywhere
        // in the name, so case and position do not matter. The chain stops at the first key found,
        // so key order decides the logo for a name that contains several keys. The operator name
        // must be non-null, because it is dereferenced here outside any try.
        if (transaction.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.aircel);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.airtel);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.airtel);
        } else if (transaction.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.bsnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.docomo);
        } else if (transaction.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.reliance);
        } else if (transaction.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.uninor);
        } else if (transaction.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.jio);
        } else if (transaction.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.idea);
        } else if (transaction.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.loop);
        } else if (transaction.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
            // Logos come from both R.drawable and R.mipmap, and each branch names its own folder,
            // so a new logo must be referenced from the folder where its image is stored.
            holder.operatorLogo.setImageResource(R.mipmap.mts);
        } else if (transaction.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.vodafone);
        } else if (transaction.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.reliance);
        } else if (transaction.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.dishtv);
        } else if (transaction.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.sundirect);
        } else if (transaction.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.tatasky);
        } else if (transaction.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.uninor);
        } else if (transaction.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.indicom);
        } else if (transaction.getOperatorName().toLowerCase().contains("MTNL".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.mtnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("MTNL-Mumbai".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.drawable.mtnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("MSEDC".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.msedcl);
        } else if (transaction.getOperatorName().toLowerCase().contains("TOURENT POWER".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.torrent);
        } else if (transaction.getOperatorName().toLowerCase().contains("BSES Rajdhani".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.bses_rajdhani);
        } else if (transaction.getOperatorName().toLowerCase().contains("BSES Yamuna".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.bses_yamuna);
        } else if (transaction.getOperatorName().toLowerCase().contains("Brihan Mumbai Electric Supply".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.brihan_mumbai_electric_supply);
        } else if (transaction.getOperatorName().toLowerCase().contains("North Delhi".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.ndpl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Jaipur".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.rvvnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Bangalore".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.banglor);
        } else if (transaction.getOperatorName().toLowerCase().contains("Madhya Pradesh".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.mpmkvvlbl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Noida".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.npcl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Paschim".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.mppkvvi);
        } else if (transaction.getOperatorName().toLowerCase().contains("Calcutta".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.calcuttaelectricity);
        } else if (transaction.getOperatorName().toLowerCase().contains("Chhattisgarh".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.cseb);
        } else if (transaction.getOperatorName().toLowerCase().contains("Corporation".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.ipcl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Jamshedpur".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.juscl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Tripura".toLowerCase())) {
            // Several keys are plain words or place names rather than codes, and they match
            // anywhere inside the name, so a new key that is a common word can claim names meant
            // for branches after it.
            holder.operatorLogo.setImageResource(R.mipmap.t);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTEL LANDLINE".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.airtel);
        } else if (transaction.getOperatorName().toLowerCase().contains("BSNL LANDLINE BILL".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.bsnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("DOCOMO LANDLINE".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.docomo);
        } else if (transaction.getOperatorName().toLowerCase().contains("MTNL DELHI".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.mtnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("TIKONA".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.tikona);
        } else if (transaction.getOperatorName().toLowerCase().contains("Mahanagar".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.mgl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Indraprast".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.igl);
        } else if (transaction.getOperatorName().toLowerCase().contains("Gujarat".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.ggcl);
        } else if (transaction.getOperatorName().toLowerCase().contains("ADANI".toLowerCase())) {
            holder.operatorLogo.setImageResource(R.mipmap.adanigas);
        } else {
            // Fallback when no key occurs in the name. Because of it, every bind sets some image,
            // so a reused holder never keeps its previous row's logo.
            holder.operatorLogo.setImageResource(R.mipmap.operater);
        }
    }

    /**
     * Each view is looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        ImageView operatorLogo, shareImage;
        public TextView dateText, statusText, operatorText, amountText, txIdText, closingBalanceText, mobileText, commissionText, operatorNameText, openingBalanceText;

        GradientDrawable statusBackground;
        LinearLayout layScrollLine;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txtdate);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobileNo);
            operatorLogo = (ImageView) itemView.findViewById(R.id.imageView);
            shareImage = (ImageView) itemView.findViewById(R.id.imgShareImage);
            commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
            // mutate gives this row its own copy of the background's state, so setColor in
            // onBindViewHolder tints only this badge and not every view that shares the drawable
            // resource. The background must be a GradientDrawable or the cast throws here, and
            // because it is read from statusText, that lookup must stay above this line.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            operatorNameText = (TextView) itemView.findViewById(R.id.txtOperatorName);
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            layScrollLine = (LinearLayout) itemView.findViewById(R.id.Layscrollline);
        }
    }
}
