/*
 * Binds a list of PurchaseReport rows to a RecyclerView, one adpater_balance_report row per item.
 * Each row shows the date, sender and receiver with their ids in parentheses, the amount, and the
 * opening and closing balances in rupees with two decimals.
 */
package in.aldatec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.model.PurchaseReport;

import java.util.List;

public class BalanceReportAdapter extends RecyclerView.Adapter<BalanceReportAdapter.BalanceViewHolder>{

    private List<PurchaseReport> items;

    /**
     * Keeps the caller's list by reference, so changes to it show up only after the caller
     * notifies the adapter.
     */
    public BalanceReportAdapter(List<PurchaseReport> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BalanceReportAdapter.BalanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adpater_balance_report, viewGroup, false);
        return new BalanceViewHolder(v);
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder{

        public TextView dateText,senderNameText, receiverNameText, openBalanceText, closeBalanceText, amountText;

        public BalanceViewHolder(View v) {
            super(v);
            dateText = (TextView) v.findViewById(R.id.txtdate);
            receiverNameText = (TextView) v.findViewById(R.id.txtReceiverName);
            senderNameText = (TextView) v.findViewById(R.id.txtSenderName);
            amountText = (TextView) v.findViewById(R.id.txtAmount);
            openBalanceText = (TextView) v.findViewById(R.id.txtOpenbalance);
            closeBalanceText = (TextView) v.findViewById(R.id.txtClosebalance);
        }
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder viewHolder, int i) {
        viewHolder.dateText.setText(items.get(i).getDate());
        // Id comes first in parentheses, then the name with no space: id 42 and name "Name" give
        // "(42)Name".
        viewHolder.senderNameText.setText("(" + items.get(i).getSenderMarsId() + ")" + items.get(i).getSenderName());
        viewHolder.receiverNameText.setText("(" + items.get(i).getReceiverMarsId() + ")" + items.get(i).getReceiverName());
        // Each value is turned into text and parsed back as a float, so it must read as a number.
        // The format then forces two decimals: 1500.5 becomes "₹ 1500.50".
        viewHolder.amountText.setText("\u20B9 " + String.format("%.02f",Float.parseFloat(String.valueOf(items.get(i).getAmount()))));
        viewHolder.openBalanceText.setText("Op Bal.\n\u20B9 " + String.format("%.02f",Float.parseFloat(String.valueOf(items.get(i).getOpeningBalance()))));
        viewHolder.closeBalanceText.setText("Cl Bal.\n\u20B9 " + String.format("%.02f",Float.parseFloat(String.valueOf(items.get(i).getClosingBalance()))));
    }
}
