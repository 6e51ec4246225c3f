/*
 * Shows search-result transactions as rows in a RecyclerView. Each bind copies text fields,
 * formats the balances and commission, colors the status badge and a line by status, and picks an
 * operator logo by matching substrings of the operator name. It also wires a share button that
 * sends a plain-text summary. The context starts the share chooser and supplies its title string.
 * scrollLine is a single adapter-wide field that both the holder constructor and each bind
 * overwrite, so bind looks it up again from the row it is binding.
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

public class TransactionListAdapter extends RecyclerView.Adapter {
   private List<SearchResult> transactions;
    /**
     * One field for the whole adapter rather than one per holder. It points at whichever view a
     * holder constructor or a bind assigned last.
     */
    LinearLayout scrollLine;
    /**
     * Used to start the share chooser and to read R.string.share_using.
     */
    Context context;

    public TransactionListAdapter(Context context, List<SearchResult> transactions) {
        super();
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a TransactionViewHolder.
        bindTransaction((TransactionListAdapter.TransactionViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public TransactionViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // adapter_lasttransaction must contain every id looked up in the holder. A missing view
        // leaves its field null, and binding it throws.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lasttransaction, parent, false);
        return new TransactionViewHolder(v);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView operator,txId,date,status,mobileNo,amount,closingBalance,commission,openingBalance,operatorName;
        ImageView operatorImage,shareImage;
        /**
         * The status view's own background, recolored on each bind to match the status.
         */
        GradientDrawable statusBackground;
        /**
         * Looks up all views once per created row, so each bind only sets values.
         */
        public TransactionViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.txtdate);
            status = (TextView) itemView.findViewById(R.id.txtStatus);
            operator = (TextView) itemView.findViewById(R.id.txtoperator);
            amount = (TextView) itemView.findViewById(R.id.txtAmount);
            txId = (TextView) itemView.findViewById(R.id.txtTxId);
            closingBalance = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mobileNo = (TextView) itemView.findViewById(R.id.txtMobileNo);
            operatorImage = (ImageView) itemView.findViewById(R.id.imageView);

            shareImage = (ImageView)itemView.findViewById(R.id.imgShareImage);
            commission = (TextView) itemView.findViewById(R.id.txtCommi);
            // Assumes the status background is a GradientDrawable; any other drawable throws
            // ClassCastException here. It is mutated, so it is not shared between rows.
            statusBackground = (GradientDrawable) status.getBackground().mutate();
            operatorName = (TextView) itemView.findViewById(R.id.txtOperatorName);
           openingBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            // Writes the adapter-wide field, not a holder field.
            scrollLine = (LinearLayout) itemView.findViewById(R.id.Layscrollline);



        }
    }
    /**
     * Steps run in this order: plain text fields, share listener, number fields, status colors,
     * operator logo. Only the number and color steps sit in a try, so a null operator name still
     * throws in the logo step.
     */
    public void bindTransaction(TransactionViewHolder holder, final int position) {

        final SearchResult transaction = transactions.get(position);
        holder.date.setText(transaction.getDate());
        holder.status.setText(transaction.getStatus());
        holder.mobileNo.setText(transaction.getConsumerNumber());
        // The amount is shown as received, after the rupee sign, with no number formatting, unlike
        // the balances below.
        holder.amount.setText("\u20B9 " + transaction.getAmount());
        holder.txId.setText(transaction.getTransactionId());
        holder.operatorName.setText(transaction.getOperatorName());

        // A new listener is set on each bind. It replaces the one from the item this recycled row
        // showed before, so sharing always uses the current item.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is built when the button is clicked, from the captured transaction. It
                // has six lines, each starting with ">"; for example, an amount of 100 gives the
                // line ">Amount : " followed by the rupee sign, a space and "100".
                String shareBody = ">Mobile Number : "+transaction.getConsumerNumber()+"\n>Operator name : "+transaction.getOperatorName()+"\n>Amount : \u20B9 "+transaction.getAmount()+"\n>Date : "+transaction.getDate()+"\n>Tx.Id : "+transaction.getTransactionId()+"\n>Recharge Status : "+transaction.getStatus();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Recharge Status");
                share.putExtra(Intent.EXTRA_TEXT, shareBody);

                // createChooser lets the user pick the receiving app on each share, titled with
                // R.string.share_using.
                context.startActivity(Intent.createChooser(share,context.getResources().getString(R.string.share_using)));
            }
        });

        // If any value fails to parse, all three text views are blanked, so none keeps its old
        // text from a recycled row.
        try
        {

            // Parsed first. If it fails, none of the three views has been set before the catch
            // blanks them.
            float closingBal = Float.parseFloat(String.valueOf(transaction.getClosingBalance()));

            // "%.02f" gives two decimals, so a discount of 12.5 shows as "12.50" and the opening
            // balance is formatted the same way. The closing balance also gets the rupee sign, so
            // 1040 becomes the rupee sign, a space and "1040.00".
            holder.commission.setText(String.format("%.02f", Float.parseFloat(String.valueOf(transaction.getDiscountAmount())) ));
            holder.openingBalance.setText(String.format("%.02f", Float.parseFloat(String.valueOf(transaction.getOpeningBalance())) ));
            holder.closingBalance.setText("\u20B9 " + String.format("%.02f", closingBal ));


        }   catch (Exception e)
        {
            holder.commission.setText("");
            holder.openingBalance.setText("");
            holder.closingBalance.setText("");
        }

        try
        {
            // the status line belongs to the row being bound, not to the last created one
            scrollLine = (LinearLayout) holder.itemView.findViewById(R.id.Layscrollline);

            // Statuses match case-insensitively, so "success", "Success" and "SUCCESS" all take
            // this branch. A status outside the three groups leaves both colors as they were. A
            // null status throws here, and the empty catch then skips coloring.
            if(transaction.getStatus().equalsIgnoreCase("SUCCESS")) {
              holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                // In each branch the line takes the same color as the status badge.
                scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }
            else if(transaction.getStatus().equalsIgnoreCase("FAIL") || transaction.getStatus().equalsIgnoreCase("WRONG NUMBER") || transaction.getStatus().equalsIgnoreCase("REFUND") || transaction.getStatus().equalsIgnoreCase("FAILURE")) {

              // Red covers the failed outcomes: FAIL, WRONG NUMBER, REFUND and FAILURE.
              holder.statusBackground.setColor(Color.RED);
                scrollLine.setBackgroundColor(Color.RED);
            }
            else if(transaction.getStatus().equalsIgnoreCase("PROCESS") || transaction.getStatus().equalsIgnoreCase("WAITING")) {

               // This third color marks the pending statuses, PROCESS and WAITING.
               holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            }

        }
        catch (Exception e)
        {

        }
        // The logo comes from the first key, in the order written, that the lowercased operator
        // name contains. When a name contains several keys, order decides which one wins. For
        // example, "Airtel DTH" lowercases to "airtel dth", which does not contain "airteldth" but
        // does contain "airtel", so it gets R.drawable.airtel. A null operator name throws here,
        // outside any try.
        if (transaction.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.aircel);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())) {
            // The AIRTELDTH and AIRTEL keys both map to the same drawable.
            holder.operatorImage.setImageResource(R.drawable.airtel);
        } else if (transaction.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.airtel);
        }else if (transaction.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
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
        } else if (transaction.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.loop);
        }else if (transaction.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
            // MTS takes its logo from R.mipmap, while most mobile operators above use R.drawable.
            holder.operatorImage.setImageResource(R.mipmap.mts);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.vodafone);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            // A name containing "big" that matched no earlier key shares the Reliance logo.
            holder.operatorImage.setImageResource(R.drawable.reliance);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.dishtv);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.sundirect);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.tatasky);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
            // Telenor shares the Uninor logo.
            holder.operatorImage.setImageResource(R.drawable.uninor);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.indicom);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MTNL".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.mtnl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MTNL-Mumbai".toLowerCase())) {
            holder.operatorImage.setImageResource(R.drawable.mtnl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("MSEDC".toLowerCase())) {
            // From here on, the utility, landline and gas keys take their logos from R.mipmap.
            holder.operatorImage.setImageResource(R.mipmap.msedcl);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("TOURENT POWER".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.torrent);
        }
        else if (transaction.getOperatorName().toLowerCase().contains("BSES Rajdhani".toLowerCase())) {
            holder.operatorImage.setImageResource(R.mipmap.bses_rajdhani);
        }  else if (transaction.getOperatorName().toLowerCase().contains("BSES Yamuna".toLowerCase())) {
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
            // "corporation" is a general word, so any name that contains it and missed every
            // earlier key gets this logo.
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
            // Any name matching no key gets the generic operator image. Every bind therefore sets
            // an image, and a recycled row never keeps an old logo.
            holder.operatorImage.setImageResource(R.mipmap.operater);
        }
    }

}
