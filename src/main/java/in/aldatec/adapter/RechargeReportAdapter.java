/*
 * Shows recharge report rows in a RecyclerView, each shareable as plain text, using the same row
 * layout as RechargeHistoryAdapter. onCreateViewHolder builds a ReportViewHolder through
 * inflateHolder, and onBindViewHolder passes it to bindTransaction. bindTransaction fills the
 * text, formats commission and both balances together, colours the status badge and side strip by
 * status, and picks an operator image by substring match. Each holder keeps its own mutated badge
 * background and strip, so binding reads them from the holder rather than from shared adapter
 * fields. The adapter keeps the caller's list and reads it by position on every bind.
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

public class RechargeReportAdapter extends RecyclerView.Adapter {

    /**
     * Used to start the share chooser and to read its title string, so it must be able to start an
     * activity.
     */
    Context context;
    /**
     * The caller's list, held by reference; caller edits show only once the adapter is notified.
     */
    private List<SearchResult> transactions;

    public RechargeReportAdapter(Context context, List<SearchResult> transactions) {
        this.context=context;
        this.transactions = transactions;
            }

    @Override
    public int getItemCount() {
        // transactions must not be null, since size() is called on it directly; an empty list
        // shows no rows.
        return transactions.size();
    }

    /**
     * Inflates the same row layout as RechargeHistoryAdapter. attachToRoot is false because
     * RecyclerView attaches the row itself, and parent is passed only so the row root gets fitting
     * layout params.
     */
    public ReportViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        return new ReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReportViewHolder instances.
        final ReportViewHolder viewHolder = (ReportViewHolder) holder;
        bindTransaction(viewHolder, position);
    }

    /**
     * Fills one row from the transaction at position. Text, listener, balances and image are
     * rewritten on each call, because a recycled row still shows its previous transaction until
     * overwritten.
     */
    public void bindTransaction(final ReportViewHolder holder, int position) {
        final SearchResult transaction = transactions.get(position);
        holder.dateText.setText(transaction.getDate());
        holder.statusText.setText(transaction.getStatus());
        holder.mobileText.setText(transaction.getConsumerNumber());
        // String concatenation puts the rupee sign before the amount as text, so setText takes the
        // CharSequence overload. The amount is shown as the getter returns it, unlike the
        // balances, which are rounded to two decimals.
        holder.amountText.setText("₹ " + transaction.getAmount() );
        holder.txIdText.setText(transaction.getTransactionId());
        holder.operatorNameText.setText(transaction.getOperatorName());

        // A fresh listener replaces the old one on each bind and captures this row's transaction,
        // so sharing from a reused row sends the transaction it now shows.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each line pairs a label with one field, joined by newlines. A null field is
                // appended as the text null.
                String share =  ">Mobile Number : " + transaction.getConsumerNumber() + "\n"+
                                ">Operator name : " + transaction.getOperatorName()+ "\n"+
                                ">Amount : ₹ " + transaction.getAmount()+ "\n"+
                                ">Date : " + transaction.getDate()+ "\n"+
                                ">Tx.Id : " + transaction.getTransactionId()+ "\n"+
                                ">Recharge Status : " + transaction.getStatus();
                // ACTION_SEND with type text/plain lets any app that accepts shared text receive
                // the message; the subject line is a fixed string.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Recharge Status");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);
                // The chooser is titled from R.string.share_using and is started through the
                // adapter's context.
                context.startActivity(android.content.Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
            }
        });
        try {
            // All three values are parsed before any text is set, so one bad value blanks
            // commission, opening and closing text; for example 12.345 shows as "₹ 12.35".
            float ClosingBalance = Float.parseFloat(String.valueOf(transaction.getClosingBalance()));
            float OpeningBalance = Float.parseFloat(String.valueOf(transaction.getOpeningBalance()));
            // getDiscountAmount supplies the value shown in the commission field.
            float CommissionAmount = Float.parseFloat(String.valueOf(transaction.getDiscountAmount()));
            holder.commissionText.setText("₹ " + String.format("%.02f", CommissionAmount));
            holder.openingBalanceText.setText("₹ " + String.format("%.02f", OpeningBalance));
            holder.closingBalanceText.setText("₹ " + String.format("%.02f", ClosingBalance));

        } catch (Exception e) {
            // Blanking all three on any failure also clears values that a reused row held from an
            // earlier transaction.
            holder.commissionText.setText("");
            holder.openingBalanceText.setText("");
            holder.closingBalanceText.setText("");
        }
        try {

            // holder.statusBackground was mutated once in the constructor, so setColor changes
            // only this row's badge. Matching is case-blind. A null status throws and is caught,
            // leaving the colours as they were, and a status in none of the three groups sets no
            // colour, so the earlier colours stay.
            if (transaction.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            } else if (transaction.getStatus().equalsIgnoreCase("FAIL") || transaction.getStatus().equalsIgnoreCase("WRONG NUMBER") ||
                    transaction.getStatus().equalsIgnoreCase("REFUND") || transaction.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(Color.RED);
                holder.scrollLine.setBackgroundColor(Color.RED);

            } else if (transaction.getStatus().equalsIgnoreCase("PROCESS") || transaction.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                holder.scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        } catch (Exception e) {
        }
        // Both sides are lowercased, so case never matters, and the first test that matches wins:
        // a name containing an earlier key and a later key gets the earlier key's image. The list
        // covers more kinds of provider than RechargeHistoryAdapter's. It sits outside any try, so
        // a null operator name makes the bind throw.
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
        }
        else if (transaction.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.loop);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mts);
        } else if (transaction.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.vodafone);
        } else if (transaction.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.big);
        } else if (transaction.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.dishtv);
        } else if (transaction.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.sundirect);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.tatasky);
        } else if (transaction.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.uninor);
        } else if (transaction.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.indicom);
        } else if (transaction.getOperatorName().toLowerCase().contains("MTNL Mumbai".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.mtnl);
        } else if (transaction.getOperatorName().toLowerCase().contains("MSEDC".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.msedcl);
        } else if (transaction.getOperatorName().toLowerCase().contains("TOURENT POWER".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.torrent);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("BSES Rajdhani".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.bses_rajdhani);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("BSES Yamuna".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.bses_yamuna);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Brihan Mumbai Electric Supply".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.brihan_mumbai_electric_supply);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("North Delhi".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.ndpl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Jaipur".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.rvvnl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Bangalore".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.banglor);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Madhya Pradesh".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mpmkvvlbl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Noida".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.npcl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Paschim".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mppkvvi);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Calcutta".toLowerCase())) {
        holder.operatorImage.setImageResource(R.mipmap.calcuttaelectricity);
    }
        else if (transaction.getOperatorName().toLowerCase().contains("Chhattisgarh".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.cseb);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Corporation".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.ipcl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Jamshedpur".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.juscl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Tripura".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.t);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("AIRTEL LANDLINE".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.airtel);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("BSNL LANDLINE BILL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.bsnl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("DOCOMO LANDLINE".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.docomo);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MTNL DELHI".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mtnl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("TIKONA".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.tikona);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Mahanagar".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.mgl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Indraprast".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.igl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Gujarat".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.ggcl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("ADANI".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.adanigas);
        }
        else {
            // A name that matches none of the keys gets the generic operator image, which also
            // replaces a logo left from the row's previous use.
            holder .operatorImage.setImageResource(R.mipmap.operater);
        }

    }

    /**
     * Always creates a ReportViewHolder whatever the view type, which the cast in onBindViewHolder
     * relies on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return inflateHolder(parent, i);
    }

    /**
     * Holds one row's views, looked up once by id, plus its own badge background and strip, so
     * each row is coloured independently.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, operatorNameText;
        public TextView statusText, operatorText;
        public TextView amountText;
        public TextView txIdText;
        public TextView closingBalanceText;
        public TextView mobileText;
        public TextView commissionText;
        public TextView openingBalanceText;
        /**
         * Held per holder, like scrollLine below, so each row recolours its own badge and strip.
         */
        GradientDrawable statusBackground;
        LinearLayout scrollLine;
        ImageView operatorImage,shareImage;


        public ReportViewHolder(View itemView) {
            super(itemView);
            // findViewById is generic here, so each result takes the type of the field it is
            // assigned to without an explicit cast.
            dateText=  itemView.findViewById(R.id.txtdate);
            statusText=  itemView.findViewById(R.id.txtStatus);
            operatorText=  itemView.findViewById(R.id.txtoperator);
            amountText=  itemView.findViewById(R.id.txtAmount);
            txIdText=  itemView.findViewById(R.id.txtTxId);
            closingBalanceText=  itemView.findViewById(R.id.txtClosingBalance);
            mobileText=  itemView.findViewById(R.id.txtMobileNo);
            operatorImage=  itemView.findViewById(R.id.imageView);
            shareImage=  itemView.findViewById(R.id.imgShareImage);
            commissionText=  itemView.findViewById(R.id.txtCommi);
            // mutate() gives this row's badge its own drawable state, so bindTransaction's
            // setColor does not recolour other rows built from the same background resource. The
            // cast throws when the holder is created if the background is not a GradientDrawable.
            statusBackground= (GradientDrawable) statusText.getBackground().mutate();
            operatorNameText=itemView.findViewById(R.id.txtOperatorName);
            openingBalanceText = itemView.findViewById(R.id.txtOpeningBalance);
            // Kept on the holder, so bindTransaction colours this row's strip directly without
            // looking it up again.
            scrollLine=  itemView.findViewById(R.id.Layscrollline);
        }
    }

}
