/*
 * Binds RechargeRecord rows to a RecyclerView for a complaint report. Each row shows the record's
 * date, consumer number, recharge id, status and amount.
 */
package in.aldatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.model.RechargeRecord;

import java.util.List;

public class ComplaintReportAdapter extends RecyclerView.Adapter<ComplaintReportAdapter.ComplaintViewHolder>{

    private List<RechargeRecord> items;

    /**
     * Only the list is kept, by reference, so changes to it need a notify call from the caller.
     */
    public ComplaintReportAdapter(Context context, List<RechargeRecord> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_complaint_report, viewGroup, false);
        return new ComplaintViewHolder(v);
    }

    public class ComplaintViewHolder extends RecyclerView.ViewHolder{

        public TextView dateText, mobileText, rechargeIdText, amountText, statusText;

        public ComplaintViewHolder(View v) {
            super(v);

            dateText = (TextView) v.findViewById(R.id.txtdate);
            mobileText = (TextView) v.findViewById(R.id.txtMobileNo);
            rechargeIdText = (TextView) v.findViewById(R.id.txtRechargeID);
            statusText = (TextView) v.findViewById(R.id.txtStatus);
            amountText = (TextView) v.findViewById(R.id.txtamount);
        }
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder viewHolder, int i) {

        RechargeRecord item =  items.get(i);
        viewHolder.dateText.setText(item.getDoc());
        viewHolder.mobileText.setText(item.getConsumerNumber());
        // The int is turned into a String first, because TextView.setText(int) would treat it as a
        // string resource id.
        viewHolder.rechargeIdText.setText(Integer.toString(item.getRechargeId()));
        viewHolder.statusText.setText(item.getStatus());
        // The amount is concatenated as it is, without the two-decimal formatting used in
        // BalanceReportAdapter.
        viewHolder.amountText.setText("\u20B9 " + items.get(i).getAmount());
    }
}
