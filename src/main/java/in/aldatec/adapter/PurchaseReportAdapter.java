/*
 * Shows purchase report entries in a RecyclerView, one row per PurchaseReport. Each row copies the
 * report's date, sender, receiver, amount, transaction id and opening and closing balances into
 * text views. The adapter reads the list it was given at bind time, so whoever changes that list
 * must call a notify method.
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

public class PurchaseReportAdapter extends RecyclerView.Adapter {

	private List<PurchaseReport>purchases;

	public PurchaseReportAdapter(List<PurchaseReport>purchases) {
		this.purchases = purchases;
	}

	@Override
	public int getItemCount() {
		return purchases.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns a PurchaseReportViewHolder.
		bindReport((PurchaseReportAdapter.PurchaseReportViewHolder) holder, position);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public PurchaseReportViewHolder inflateHolder(ViewGroup parent, int viewType) {
		// purchase_list_report must contain every id looked up in the holder. Otherwise the
		// matching field is null and binding it throws.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.purchase_list_report, parent, false);
		return new PurchaseReportViewHolder(v);
	}

	public class PurchaseReportViewHolder extends RecyclerView.ViewHolder {
		public TextView receiverName,receiverId,senderName,senderId,amount,transactionId,openingBalance,closingBalance,date;
		public PurchaseReportViewHolder(View itemView) {
			super(itemView);
			date = (TextView) itemView.findViewById(R.id.txtdate);
			receiverName = (TextView) itemView.findViewById(R.id.txtReceiverName);
			receiverId = (TextView) itemView.findViewById(R.id.txtReceiverID);
			senderName = (TextView) itemView.findViewById(R.id.txtsenderName);
			senderId = (TextView) itemView.findViewById(R.id.txtSenderId);
			amount = (TextView) itemView.findViewById(R.id.txtAmount);
			openingBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
			closingBalance = (TextView) itemView.findViewById(R.id.txtClosingBalance);
			transactionId = (TextView)itemView.findViewById(R.id.txtTransactionId);
		}
	}

	public void bindReport(PurchaseReportViewHolder holder, int position) {

		// Every field is overwritten on each bind, so a recycled row shows nothing from the item
		// it held before.
		final PurchaseReport report = purchases.get(position);
		holder.date.setText(report.getDate());
		holder.senderName.setText(report.getSenderName());
		holder.receiverName.setText(report.getReceiverName());
		// Values go through String.valueOf so numeric getters are shown as text. An int passed
		// straight to setText would be read as a string resource id.
		holder.receiverId.setText(String.valueOf(report.getReceiverId()));
		holder.senderId.setText(String.valueOf(report.getSenderId()));
		holder.amount.setText(String.valueOf(report.getAmount()));
		holder.transactionId.setText(String.valueOf(report.getTransactionId()));
		holder.openingBalance.setText(String.valueOf(report.getOpeningBalance()));
		holder.closingBalance.setText(String.valueOf(report.getClosingBalance()));

	}

}
