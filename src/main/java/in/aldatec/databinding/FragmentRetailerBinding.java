/*
 * Gives typed access to a menu layout of fifteen icons, one LinearLayout entry, three labels and a
 * LinearLayout root. The constructor maps 19 IDs plus the root into one array, casts each slot
 * into a field, clears the root's layout tag and attaches the binding to the root. dirtyFlags,
 * guarded by the object lock, is set by markDirty, reset by executeBindings and read by
 * hasPendingBindings. bind() is the tag-checked way to build the binding from an inflated view.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentRetailerBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps btnMobile to slot 1 through btnLogout at slot 19; slot 0 is the root.
	 */
	private static final SparseIntArray sViewsWithIds;

	public final ImageView balanceReportIcon;
	public final ImageView changeMobileIcon;
	public final ImageView changePasswordIcon;
	public final ImageView commissionIcon;
	public final ImageView complaintIcon;
	public final ImageView dthIcon;
	public final ImageView dayReportIcon;
	public final ImageView helpIcon;
	public final ImageView landlineIcon;
	public final ImageView lastTransactionIcon;
	public final ImageView logoutIcon;
	public final ImageView mobileIcon;
	public final ImageView postpaidIcon;
	public final LinearLayout searchNumberLayout;
	public final ImageView stockRequestIcon;
	public final ImageView userProfileIcon;
	private final LinearLayout rootLayout;
	public final TextView changeMobileText;
	public final TextView changePasswordText;
	public final TextView trxReportText;

	/**
	 * Starts at -1 so the binding is pending until the first pass.
	 */
	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.btnMobile, 1);
		sViewsWithIds.put(in.aldatec.R.id.btnDTH, 2);
		sViewsWithIds.put(in.aldatec.R.id.btnPostpaid, 3);
		sViewsWithIds.put(in.aldatec.R.id.btnLandline, 4);
		sViewsWithIds.put(in.aldatec.R.id.btnDayReport, 5);
		sViewsWithIds.put(in.aldatec.R.id.txtTrxReport, 6);
		sViewsWithIds.put(in.aldatec.R.id.btnSearchNumber, 7);
		sViewsWithIds.put(in.aldatec.R.id.btnBalanceReport, 8);
		sViewsWithIds.put(in.aldatec.R.id.btnLastransaction, 9);
		sViewsWithIds.put(in.aldatec.R.id.btnCommiStructure, 10);
		sViewsWithIds.put(in.aldatec.R.id.btnStockRequest, 11);
		sViewsWithIds.put(in.aldatec.R.id.btnChangePassword, 12);
		sViewsWithIds.put(in.aldatec.R.id.txtChngpassword, 13);
		sViewsWithIds.put(in.aldatec.R.id.btnComplaint, 14);
		sViewsWithIds.put(in.aldatec.R.id.btnChangeMobileNo, 15);
		sViewsWithIds.put(in.aldatec.R.id.txtChnMobNo, 16);
		sViewsWithIds.put(in.aldatec.R.id.btnHelp, 17);
		sViewsWithIds.put(in.aldatec.R.id.btnUserProfile, 18);
		sViewsWithIds.put(in.aldatec.R.id.btnLogout, 19);
	}

	public FragmentRetailerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 20 = the root plus 19 mapped IDs; it must stay one above the highest slot.
		Object[] bindings = mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds);
		this.balanceReportIcon = (ImageView) bindings[8];
		this.changeMobileIcon = (ImageView) bindings[15];
		this.changePasswordIcon = (ImageView) bindings[12];
		this.commissionIcon = (ImageView) bindings[10];
		this.complaintIcon = (ImageView) bindings[14];
		this.dthIcon = (ImageView) bindings[2];
		this.dayReportIcon = (ImageView) bindings[5];
		this.helpIcon = (ImageView) bindings[17];
		this.landlineIcon = (ImageView) bindings[4];
		this.lastTransactionIcon = (ImageView) bindings[9];
		this.logoutIcon = (ImageView) bindings[19];
		this.mobileIcon = (ImageView) bindings[1];
		this.postpaidIcon = (ImageView) bindings[3];
		// Slot 7 (btnSearchNumber) is cast to LinearLayout, while the other btn slots are cast to
		// ImageView, so changing that view's type in the layout means changing this cast.
		this.searchNumberLayout = (LinearLayout) bindings[7];
		this.stockRequestIcon = (ImageView) bindings[11];
		this.userProfileIcon = (ImageView) bindings[18];
		// The root is slot 0; its layout tag is cleared on the next line after mapping.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.changeMobileText = (TextView) bindings[16];
		this.changePasswordText = (TextView) bindings[13];
		this.trxReportText = (TextView) bindings[6];
		// Runs after all 20 fields are set.
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// A nonzero value means executeBindings() still has to run.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the flag under the lock and calls requestRebind() after releasing it.
	 */
	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copies and resets the flags under the lock; the pass gives no view a value.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentRetailerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only a view tagged "layout/fragment_retailer_0" is accepted; a null or other tag throws
		// a RuntimeException naming it.
		if (!"layout/fragment_retailer_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentRetailerBinding(bindingComponent, view);
	}
}
