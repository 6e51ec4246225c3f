// The layout-to-binding table that a data-binding build generates into the app: one entry for each layout a screen binds.
package android.databinding;

import android.view.View;

import in.aldatec.R;
import in.aldatec.databinding.ActivityAddBenefiaryBinding;
import in.aldatec.databinding.ActivityActivationBinding;
import in.aldatec.databinding.ActivityBalanceReportBinding;
import in.aldatec.databinding.ActivityChangePasswordBinding;
import in.aldatec.databinding.ChangePinBinding;
import in.aldatec.databinding.FragmentRetailerBinding;
import in.aldatec.databinding.SuperDistributorFragmentBinding;
import in.aldatec.databinding.FreeUserRegistrationBinding;
import in.aldatec.databinding.ActivityBalanceTransferBinding;
import in.aldatec.databinding.DayReportBinding;
import in.aldatec.databinding.DthOperatorDialogBinding;
import in.aldatec.databinding.FragmentDistributorBinding;
import in.aldatec.databinding.FragmentDthBinding;
import in.aldatec.databinding.FragmentHomeBinding;
import in.aldatec.databinding.FragmentMoreBinding;
import in.aldatec.databinding.FragmentOperatorBinding;
import in.aldatec.databinding.FragmentPostpaidOperatorBinding;
import in.aldatec.databinding.FragmentPrepaidBinding;
import in.aldatec.databinding.LoginBinding;
import in.aldatec.databinding.MoneyTxReportBinding;
import in.aldatec.databinding.ReportReceiptBinding;
import in.aldatec.databinding.ReverseBinding;
import in.aldatec.databinding.SearchNumber2Binding;
import in.aldatec.databinding.SearchNumberBinding;
import in.aldatec.databinding.StockRequestBinding;
import in.aldatec.databinding.TransferBinding;
import in.aldatec.databinding.WalletToWalletTransferBinding;

/**
 * Maps a layout resource id to the generated binding class for that layout. Each case hands the
 * same view and component to that class's static factory, so binding a new layout means adding one
 * case that pairs its R.layout id with its binding class.
 */
public class DataBinderMapper {

    /**
     * The view is the layout's root, still carrying its "layout/<name>_0" tag; null for a layout
     * that no screen binds.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A switch over R.layout fields needs them to be compile-time constants, which the app
        // module's own R class provides; an id with no case falls through to the default.
        switch (layoutId) {
            // Case order does not matter because Java rejects duplicate case labels at compile
            // time, so two layouts can never share one entry.
            case R.layout.activity_activation:
                return ActivityActivationBinding.bind(view, component);
            case R.layout.activity_balance_report:
                return ActivityBalanceReportBinding.bind(view, component);
            case R.layout.activity_change_password:
                return ActivityChangePasswordBinding.bind(view, component);
            // Binding class names do not always follow layout names: activity_change_pin is served
            // by ChangePinBinding, fragment_super_distributor by SuperDistributorFragmentBinding
            // and activity_free_user_ragistration by FreeUserRegistrationBinding. Match a layout
            // by its case, not by its class name.
            case R.layout.activity_change_pin:
                return ChangePinBinding.bind(view, component);
            case R.layout.fragment_retailer:
                return FragmentRetailerBinding.bind(view, component);
            case R.layout.fragment_super_distributor:
                return SuperDistributorFragmentBinding.bind(view, component);
            case R.layout.activity_free_user_ragistration:
                return FreeUserRegistrationBinding.bind(view, component);
            case R.layout.activity_add_benefiary:
                return ActivityAddBenefiaryBinding.bind(view, component);
            case R.layout.activity_balance_transfer:
                return ActivityBalanceTransferBinding.bind(view, component);
            case R.layout.activity_day_report:
                return DayReportBinding.bind(view, component);
            case R.layout.activity_login:
                return LoginBinding.bind(view, component);
            case R.layout.activity_money_tx_report:
                return MoneyTxReportBinding.bind(view, component);
            case R.layout.activity_report_receipt:
                return ReportReceiptBinding.bind(view, component);
            case R.layout.activity_reverse:
                return ReverseBinding.bind(view, component);
            case R.layout.activity_search_number:
                // Five cases call bindView rather than bind on their binding class, with the same
                // two arguments: this one, StockRequestBinding, TransferBinding,
                // WalletToWalletTransferBinding and DthOperatorDialogBinding. A new case must use
                // whichever factory its class declares.
                return SearchNumberBinding.bindView(view, component);
            case R.layout.activity_search_number2:
                return SearchNumber2Binding.bind(view, component);
            case R.layout.activity_stock_request:
                return StockRequestBinding.bindView(view, component);
            case R.layout.activity_transfer:
                return TransferBinding.bindView(view, component);
            case R.layout.activity_wallet_to_wallet_transfer:
                return WalletToWalletTransferBinding.bindView(view, component);
            case R.layout.dth_operator_dialog:
                return DthOperatorDialogBinding.bindView(view, component);
            case R.layout.fragment_distributor:
                return FragmentDistributorBinding.bind(view, component);
            case R.layout.fragment_dth:
                return FragmentDthBinding.bind(view, component);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, component);
            case R.layout.fragment_more:
                return FragmentMoreBinding.bind(view, component);
            case R.layout.fragment_operator:
                return FragmentOperatorBinding.bind(view, component);
            case R.layout.fragment_postpaid_operator:
                return FragmentPostpaidOperatorBinding.bind(view, component);
            case R.layout.fragment_prepaid:
                return FragmentPrepaidBinding.bind(view, component);
            // Unknown ids return null, and so does any layout added to the app without a case
            // here, so a caller must be ready for a null binding.
            default:
                return null;
        }
    }
}
