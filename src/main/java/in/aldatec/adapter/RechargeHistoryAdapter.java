/*
 * Shows a list of recharge transactions as RecyclerView rows, and lets each row be shared as plain
 * text. onCreateViewHolder inflates one row layout through inflateHolder. onBindViewHolder hands
 * each holder to bindTransaction, which fills the text fields, formats the two balances, colours
 * the status badge and side strip by status, and picks an operator image by substring match. The
 * adapter keeps the caller's list and reads it by position on each bind. Its statusBackground and
 * scrollLine fields are shared by all rows: the holder constructor writes them, and
 * bindTransaction overwrites them with the bound row's views before colouring.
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

import java.util.ArrayList;

public class RechargeHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used to start the share chooser and to read the chooser title string, so it must be a
     * context that can start an activity.
     */
    Context context;
    /**
     * Shared by every row rather than kept per holder. Each new holder stores its own strip here,
     * and bindTransaction replaces it with the bound row's strip before colouring.
     */
    LinearLayout scrollLine;
    /**
     * Shared like scrollLine. The unmutated value a holder's constructor stores is replaced in
     * bindTransaction by the bound row's mutated badge background.
     */
    GradientDrawable statusBackground;
    /**
     * The caller's own list, held by reference and read by position on every bind, so edits the
     * caller makes show up only once the adapter is notified of them.
     */
    private ArrayList<SearchResult> transactions;


    /**
     * Looks each row view up once by id, so binding does not search the row again. A field whose
     * id is not in the layout stays null.
     */
    public class RechargeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, operatorNameText;
        public TextView statusText, operatorText;
        public TextView amountText;
        public TextView txIdText;
        public TextView closingBalanceText, openingBalanceText;
        public TextView mobileText;
        public TextView commissionText, closingBalanceValue;
        ImageView operatorImage, shareImage;


        public RechargeViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txtdate);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobileNo);
            operatorImage = (ImageView) itemView.findViewById(R.id.imageView);
            commissionText = (TextView) itemView.findViewById(R.id.txtCommi);
            // The status view's background must be a GradientDrawable, or this cast throws when
            // the holder is created; bindTransaction recolours it through the same cast.
            statusBackground = (GradientDrawable) statusText.getBackground();
            operatorNameText = (TextView) itemView.findViewById(R.id.txtOperatorName);
            // Writes the adapter's shared scrollLine, not a holder field, so the strip of the most
            // recently created holder sits there until bindTransaction replaces it.
            scrollLine = (LinearLayout) itemView.findViewById(R.id.Layscrollline);
            // Uses the same id as closingBalanceText, so both fields point at one view;
            // bindTransaction writes the closing balance through this field.
            closingBalanceValue = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            shareImage = (ImageView) itemView.findViewById(R.id.imgShareImage);
        }
    }

    public RechargeHistoryAdapter(Context context, ArrayList<SearchResult> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    /**
     * transactions must not be null, since size() is called on it directly; an empty list shows no
     * rows.
     */
    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while passing parent still
     * lets the row root get layout params suited to the parent.
     */
    public RechargeViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        return new RechargeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes RechargeViewHolder instances.
        final RechargeViewHolder viewHolder = (RechargeViewHolder) holder;
        bindTransaction(viewHolder, position);
    }

    /**
     * Fills one row from the transaction at position. Text, listener, balances and image are
     * rewritten on every call because RecyclerView reuses rows that still show an earlier
     * transaction.
     */
    public void bindTransaction(final RechargeViewHolder holder, int position) {
        final SearchResult transaction = transactions.get(position);
        holder.dateText.setText(transaction.getDate());
        holder.statusText.setText(transaction.getStatus());
        holder.mobileText.setText(transaction.getConsumerNumber());
        // Appending an empty string turns the amount into text, whatever type getAmount returns,
        // so setText takes the CharSequence overload and never treats a number as a string
        // resource id.
        holder.amountText.setText((transaction.getAmount() + ""));
        holder.txIdText.setText(transaction.getTransactionId());
        holder.operatorNameText.setText(transaction.getOperatorName());


        // A new listener is set on each bind and captures this row's transaction, so a reused row
        // shares the transaction it now shows.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each line pairs a label with one field, joined by newlines. Values are appended
                // as they are, so a null field appears as the text null.
                String share =  ">Mobile Number : " + transaction.getConsumerNumber() + "\n"+
                                ">Operator name : " + transaction.getOperatorName()+ "\n"+
                                ">Amount : ₹ " + transaction.getAmount()+ "\n"+
                                ">Date : " + transaction.getDate()+ "\n"+
                                ">Tx.Id : " + transaction.getTransactionId()+ "\n"+
                                ">Recharge Status : " + transaction.getStatus();
                // ACTION_SEND with type text/plain, wrapped in a chooser titled from
                // R.string.share_using, lets the user pick any app that accepts shared text.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));

            }
        });
        // Both balances are blanked first, so a parse failure below shows empty text instead of
        // the values a reused row held before.
        holder.closingBalanceValue.setText("");
        holder.openingBalanceText.setText("");
        try {
            // The value is turned into text and then parsed, and anything that is not a number
            // throws into the catch below. %.02f rounds to two decimals in the default locale, so
            // 250.5 shows as "₹ 250.50".
            float ClosingBalance = Float.parseFloat(String.valueOf(transaction.getClosingBalance()));

            holder.closingBalanceValue.setText("₹ " + String.format("%.02f", ClosingBalance));
            float OpeningBalance = Float.parseFloat(String.valueOf(transaction.getOpeningBalance()));
            // If either balance fails to parse, the remaining text stays empty, so a bad opening
            // balance can still follow a closing balance already shown.
            holder.openingBalanceText.setText("₹ " + String.format("%.02f", OpeningBalance));
        } catch (Exception e) {
        }

        // mutate() gives this badge its own drawable state, so setColor does not spread to other
        // views that share the same background resource; repeated calls return the same drawable.
        try {
            // The bound holder's own badge and strip are coloured, not those of the last created
            // holder.
            statusBackground = (GradientDrawable) holder.statusText.getBackground().mutate();
            scrollLine = (LinearLayout) holder.itemView.findViewById(R.id.Layscrollline);
            // equalsIgnoreCase makes the match case-blind. A null status throws here, and the
            // catch leaves both colours as they were. A status in none of the three groups sets no
            // colour, so the badge and strip keep whatever colour they already had.
            if (transaction.getStatus().equalsIgnoreCase("SUCCESS")) {
                statusBackground.setColor(Color.parseColor("#FF4DB776"));
                scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            } else if (transaction.getStatus().equalsIgnoreCase("FAIL") || transaction.getStatus().equalsIgnoreCase("WRONG NUMBER") ||
                    transaction.getStatus().equalsIgnoreCase("REFUND") || transaction.getStatus().equalsIgnoreCase("FAILURE")) {
                statusBackground.setColor(Color.RED);
                scrollLine.setBackgroundColor(Color.RED);

            } else if (transaction.getStatus().equalsIgnoreCase("PROCESS") || transaction.getStatus().equalsIgnoreCase("WAITING")) {
                statusBackground.setColor(Color.parseColor("#FF8C00"));
                scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));

            }
            //orange #FF8C00
        } catch (Exception e) {
        }
        // Both sides are lowercased, so case never matters, and the first test that matches wins:
        // a name containing two keys gets the image of the earlier test. This chain sits outside
        // any try, so a null operator name makes the bind throw.
        if (transaction.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.aircel);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.airtel);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.airtel);
        } else if (transaction.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.bsnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.docomo);
        } else if (transaction.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.reliance);
        } else if (transaction.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.uninor);
        } else if (transaction.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.jio);
        } else if (transaction.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.idea);
        } else if (transaction.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mts);
        } else if (transaction.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.vodafone);
        } else if (transaction.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.big);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.loop);
        } else if (transaction.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.dishtv);
        } else if (transaction.getOperatorName().toLowerCase().contains("Sun Direct".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.sundirect);
        } else if (transaction.getOperatorName().toLowerCase().contains("Videocon D2H".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.videocondth);
        } else if (transaction.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.tatasky);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.uninor);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MSEB".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mseb);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.indicom);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("BEST".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.best);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MTNL-Mumbai".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.mtnl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MTNL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.mtnl);
        }

        else {
            // A name that matches none of the keys gets the generic operator image, which also
            // replaces a logo left over from the row's earlier use.
            holder.operatorImage.setImageResource(R.mipmap.operater);
        }

    }

    /**
     * Always creates a RechargeViewHolder whatever viewType is, which the cast in onBindViewHolder
     * relies on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
