/*
 * Gives typed access to a recharge-style layout: number and amount fields, a phone-book image, an
 * operator Spinner, four balance labels, a logo, Clear and Recharge buttons, and a RecyclerView in
 * a SwipeRefreshLayout. The constructor maps 13 IDs plus the root into one array and casts each
 * slot into a field. markDirty, executeBindings and hasPendingBindings coordinate through one
 * locked dirtyFlags value, and bind() checks the layout tag first.
 */
package in.aldatec.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class FragmentPrepaidBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Slots 1 to 13 follow the order in which the IDs are put, from txtBalance (1) to
	 * listViewInPrepaid (13).
	 */
	private static final SparseIntArray sViewsWithIds;

	public final Button clearButton;
	public final Button rechargeButton;
	public final EditText amountEditText;
	public final EditText numberEditText;
	public final ImageView logoImage;
	public final RecyclerView prepaidList;
	private final LinearLayout rootLayout;
	public final ImageView phoneBookImage;
	public final Spinner operatorSpinner;
	public final SwipeRefreshLayout swipeRefreshLayout;
	public final TextView balanceText;
	public final TextView earningText;
	public final TextView rechargeWalletText;
	public final TextView walletBalanceText;

	/**
	 * -1 makes the binding pending before markDirty() runs.
	 */
	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.txtBalance, 1);
		sViewsWithIds.put(in.aldatec.R.id.txtWalletBalance, 2);
		sViewsWithIds.put(in.aldatec.R.id.txtRechargeWallet, 3);
		sViewsWithIds.put(in.aldatec.R.id.txtEarning, 4);
		sViewsWithIds.put(in.aldatec.R.id.imageView2, 5);
		sViewsWithIds.put(in.aldatec.R.id.editNumber, 6);
		sViewsWithIds.put(in.aldatec.R.id.phnBook, 7);
		sViewsWithIds.put(in.aldatec.R.id.spOperator, 8);
		sViewsWithIds.put(in.aldatec.R.id.editAmonut, 9);
		sViewsWithIds.put(in.aldatec.R.id.btnClear, 10);
		sViewsWithIds.put(in.aldatec.R.id.btnRecharge, 11);
		sViewsWithIds.put(in.aldatec.R.id.swipeRefresh, 12);
		sViewsWithIds.put(in.aldatec.R.id.listViewInPrepaid, 13);
	}

	public FragmentPrepaidBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 14 = root slot 0 plus 13 mapped IDs; raise it with any new highest slot.
		Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds);
		this.clearButton = (Button) bindings[10];
		this.rechargeButton = (Button) bindings[11];
		this.amountEditText = (EditText) bindings[9];
		this.numberEditText = (EditText) bindings[6];
		this.logoImage = (ImageView) bindings[5];
		this.prepaidList = (RecyclerView) bindings[13];
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		// phnBook takes slot 7, between editNumber (6) and spOperator (8), so the operatorSpinner
		// and amountEditText slots sit one higher than in FragmentDthBinding.
		this.phoneBookImage = (ImageView) bindings[7];
		this.operatorSpinner = (Spinner) bindings[8];
		this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[12];
		this.balanceText = (TextView) bindings[1];
		this.earningText = (TextView) bindings[4];
		this.rechargeWalletText = (TextView) bindings[3];
		this.walletBalanceText = (TextView) bindings[2];
		// Attaches the binding to the root after every field is assigned.
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero from construction until executeBindings() runs.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the flag under the lock, then requests the rebind outside it.
	 */
	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copies and resets the flags under the lock so a concurrent markDirty() is not lost; no
		// view values are set.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentPrepaidBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// A mismatched or missing tag throws a RuntimeException that includes the tag found.
		if (!"layout/fragment_prepaid_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentPrepaidBinding(bindingComponent, view);
	}
}
