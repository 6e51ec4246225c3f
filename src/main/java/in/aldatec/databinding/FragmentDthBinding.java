/*
 * Gives typed access to a recharge-style screen: a number and amount field, an operator Spinner,
 * four balance labels, a logo, two buttons and a RecyclerView inside a SwipeRefreshLayout. The
 * constructor maps the 12 IDs plus the root into one array, casts each slot into a field and
 * attaches the binding to the root. The pending state is one long flag shared under the object
 * lock: markDirty sets it and requests a rebind, executeBindings resets it, and hasPendingBindings
 * reads it.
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

public class FragmentDthBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Holds IDs for slots 1 to 12, from txtBalance (1) to listView (12).
	 */
	private static final SparseIntArray sViewsWithIds;

	public final Button lastFiveButton;
	public final Button rechargeButton;
	public final EditText amountEditText;
	public final EditText numberEditText;
	public final ImageView logoImage;
	public final RecyclerView historyList;
	private final LinearLayout rootLayout;
	public final Spinner operatorSpinner;
	public final SwipeRefreshLayout swipeRefreshLayout;
	public final TextView balanceText;
	public final TextView earningText;
	public final TextView rechargeWalletText;
	public final TextView walletBalanceText;

	/**
	 * -1 marks the binding as pending until executeBindings() first runs.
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
		sViewsWithIds.put(in.aldatec.R.id.spOperator, 7);
		sViewsWithIds.put(in.aldatec.R.id.editAmonut, 8);
		sViewsWithIds.put(in.aldatec.R.id.btnLastfive, 9);
		sViewsWithIds.put(in.aldatec.R.id.btnRecharge, 10);
		sViewsWithIds.put(in.aldatec.R.id.swipeRefresh, 11);
		sViewsWithIds.put(in.aldatec.R.id.listView, 12);
	}

	public FragmentDthBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 13 = root slot 0 plus 12 mapped IDs; keep it one above the highest slot.
		Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds);
		this.lastFiveButton = (Button) bindings[9];
		this.rechargeButton = (Button) bindings[10];
		this.amountEditText = (EditText) bindings[8];
		this.numberEditText = (EditText) bindings[6];
		this.logoImage = (ImageView) bindings[5];
		this.historyList = (RecyclerView) bindings[12];
		// Kept private; the only use in this class is clearing its layout tag below.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.operatorSpinner = (Spinner) bindings[7];
		// The casts use the support-library SwipeRefreshLayout and RecyclerView, so the layout
		// must use those same classes or the cast throws.
		this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[11];
		this.balanceText = (TextView) bindings[1];
		this.earningText = (TextView) bindings[4];
		this.rechargeWalletText = (TextView) bindings[3];
		this.walletBalanceText = (TextView) bindings[2];
		// Called after all fields are assigned so the attached binding is complete.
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
	 * Sets the flag first, then calls requestRebind() outside the lock.
	 */
	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// The locked copy and reset keep markDirty() and this pass from overwriting each other's
		// flag value.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentDthBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view inflated from any other layout, or with no tag, is rejected with a
		// RuntimeException that names its tag.
		if (!"layout/fragment_dth_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentDthBinding(bindingComponent, view);
	}
}
