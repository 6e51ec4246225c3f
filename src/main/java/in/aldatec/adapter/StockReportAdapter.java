/*
 * Shows stock request rows in a RecyclerView from a list of StockReport. Five text fields are
 * copied as they are, and the amount is shown as a whole rupee value. The list is read at bind
 * time, so changes to it need a notify call.
 */
package in.aldatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.model.StockReport;

import java.util.List;

public class StockReportAdapter extends RecyclerView.Adapter {

	private List<StockReport> stocks;

	public StockReportAdapter(Context context, List<StockReport>stocks) {
		this.stocks = stocks;
	}

	@Override
	public int getItemCount() {
		return stocks.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns a StockReportViewHolder.
		bindStock((StockReportAdapter.StockReportViewHolder) holder, position);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	public StockReportViewHolder inflateHolder(ViewGroup parent, int viewType) {
		// adapter_stock_report must contain the six ids looked up in the holder.
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_stock_report, parent, false);
		return new StockReportViewHolder(v);
	}

	public class StockReportViewHolder extends RecyclerView.ViewHolder {
		public TextView requestFrom,requestTo,billNo,status,amount,date;
		public StockReportViewHolder(View itemView) {
			super(itemView);
			date = (TextView) itemView.findViewById(R.id.txtdate);
			requestFrom = (TextView) itemView.findViewById(R.id.txtReqFrom);
			requestTo = (TextView) itemView.findViewById(R.id.txtRequestTo);
			billNo = (TextView) itemView.findViewById(R.id.txtBillNo);
			status = (TextView) itemView.findViewById(R.id.txtStatus);
			amount = (TextView) itemView.findViewById(R.id.txtAmount);
		}
	}

	/**
	 * The four text fields are set on every bind. The amount is shown only if it parses, else cleared.
	 */
	public void bindStock(StockReportViewHolder holder, int position) {

		final StockReport request = stocks.get(position);
		holder.date.setText(request.getDate());
		holder.requestFrom.setText(request.getRequestFrom());
		holder.requestTo.setText(request.getRequestTo());
		holder.billNo.setText(request.getBillNo());
		holder.status.setText(request.getStatus());
		try
		{

			// On a parse failure the amount view is cleared below, so a reused row does not keep
			// the previous item's amount.
			float amt = Float.parseFloat(String.valueOf(request.getAmount()));
			// "%.00f" has precision 0, so the amount is rounded to a whole number with no decimal
			// point. For example, 250.5 is shown as the rupee sign, a space and "251", because
			// Formatter rounds half up.
			holder.amount.setText("\u20B9" + " " + String.format("%.00f",amt));

		}
		catch (Exception e)
		{
			// Any exception from parsing or formatting lands here, not only a
			// NumberFormatException.
			holder.amount.setText("");
		}

	}

}
