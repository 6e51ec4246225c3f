/*
 * Binds CommissionItem rows to a RecyclerView, showing service, operator and one commission
 * column. Which commission fills that column depends on the session's user type.
 */
package in.aldatec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.report.commissionStructure.CommissionItem;
import in.aldatec.userContent.UserRole;
import in.aldatec.userContent.UserSession;

import java.util.List;

public class CommissionStructureAdapter extends RecyclerView.Adapter<CommissionStructureAdapter.CommissionViewHolder>{

    private List<CommissionItem> items;

    public CommissionStructureAdapter(List<CommissionItem> items) {this.items = items;}

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CommissionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.commission_structure_adapter, viewGroup, false);
        return new CommissionViewHolder(v);
    }

    public class CommissionViewHolder extends RecyclerView.ViewHolder{

        public TextView serviceText, operatorText, retailerText;

        public CommissionViewHolder(View v) {
            super(v);

            serviceText = (TextView) v.findViewById(R.id.txtService);
            operatorText = (TextView) v.findViewById(R.id.txtOprator);
            retailerText = (TextView) v.findViewById(R.id.txtRetailer);
        }
    }

    @Override
    public void onBindViewHolder(CommissionViewHolder viewHolder, int i) {

        viewHolder.serviceText.setText(items.get(i).getServiceName());
        viewHolder.operatorText.setText(items.get(i).getOperatorName());

        // Every row first gets the retailer commission, so any role other than distributor keeps
        // that value.
        viewHolder.retailerText.setText(items.get(i).getRetailerCommission());

        // These checks use equals, which is case-sensitive; HomeActivity compares roles with
        // equalsIgnoreCase.
        if(UserSession.userType.equals(UserRole.retailer)){
            viewHolder.retailerText.setText(items.get(i).getRetailerCommission());
        }

        else if(UserSession.userType.equals(UserRole.distributor)){
            viewHolder.retailerText.setText(items.get(i).getDistCommission());
        }
    }
}
