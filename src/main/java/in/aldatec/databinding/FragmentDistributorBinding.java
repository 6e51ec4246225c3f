/*
 * Gives typed access to a menu layout of twelve icons, two labels and a root LinearLayout. The
 * constructor maps the views by ID into one array, casts each slot into a field, clears the root's
 * layout tag and attaches the binding to the root. A long dirtyFlags value, guarded by the object
 * lock, records whether a rebind is pending: markDirty sets it, executeBindings resets it and
 * hasPendingBindings reads it. bind() checks the view's tag before it constructs the binding.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentDistributorBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Slot numbers here are local to this class: the btn IDs take 1 to 14 and slot 0 is the root.
	 */
	private static final SparseIntArray sViewsWithIds;

	public final ImageView balanceReportIcon;
	public final ImageView balanceReverseIcon;
	public final ImageView changeMobileIcon;
	public final ImageView changePasswordIcon;
	public final ImageView commissionIcon;
	public final ImageView downlineIcon;
	public final ImageView helpIcon;
	public final ImageView logoutIcon;
	public final ImageView searchNumberIcon;
	public final ImageView stockReportIcon;
	public final ImageView userProfileIcon;
	public final ImageView viewCompliantIcon;
	private final LinearLayout rootLayout;
	public final TextView changeMobileText;
	public final TextView changePasswordText;

	/**
	 * Starts at -1 (all bits set) so that hasPendingBindings() is true before the first pass.
	 */
	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.btnViewCompliant, 1);
		sViewsWithIds.put(in.aldatec.R.id.btnSearchNumber, 2);
		sViewsWithIds.put(in.aldatec.R.id.btnStockReport, 3);
		sViewsWithIds.put(in.aldatec.R.id.btnBalanceReverse, 4);
		sViewsWithIds.put(in.aldatec.R.id.btnBalanceReport, 5);
		sViewsWithIds.put(in.aldatec.R.id.btnChangeMobileNo, 6);
		sViewsWithIds.put(in.aldatec.R.id.txtChangeMobNo, 7);
		sViewsWithIds.put(in.aldatec.R.id.btnChangePassword, 8);
		sViewsWithIds.put(in.aldatec.R.id.txtChangePass, 9);
		sViewsWithIds.put(in.aldatec.R.id.btnCommiStructure, 10);
		sViewsWithIds.put(in.aldatec.R.id.btnDownlineList, 11);
		sViewsWithIds.put(in.aldatec.R.id.btnUserProfile, 12);
		sViewsWithIds.put(in.aldatec.R.id.btnHelp, 13);
		sViewsWithIds.put(in.aldatec.R.id.btnLogout, 14);
	}

	public FragmentDistributorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 15 slots: the root at 0 plus 14 mapped IDs. Raise it together with any new highest slot.
		Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds);
		// Each field takes the slot of its ID, e.g. viewCompliantIcon takes slot 1
		// (btnViewCompliant). These btn IDs are cast to ImageView, so the layout must declare them
		// as image views or construction throws.
		this.balanceReportIcon = (ImageView) bindings[5];
		this.balanceReverseIcon = (ImageView) bindings[4];
		this.changeMobileIcon = (ImageView) bindings[6];
		this.changePasswordIcon = (ImageView) bindings[8];
		this.commissionIcon = (ImageView) bindings[10];
		this.downlineIcon = (ImageView) bindings[11];
		this.helpIcon = (ImageView) bindings[13];
		this.logoutIcon = (ImageView) bindings[14];
		this.searchNumberIcon = (ImageView) bindings[2];
		this.stockReportIcon = (ImageView) bindings[3];
		this.userProfileIcon = (ImageView) bindings[12];
		this.viewCompliantIcon = (ImageView) bindings[1];
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the layout tag string on the root after mapping has used it.
		this.rootLayout.setTag(null);
		this.changeMobileText = (TextView) bindings[7];
		this.changePasswordText = (TextView) bindings[9];
		// Attaches this binding to the root view once every field is set.
		setRootTag(root);
		// The flags are already -1, so this mainly schedules the first pass through
		// requestRebind().
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// This is nonzero from construction until executeBindings() runs once.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the flag under the lock and calls requestRebind() only after the lock is released.
	 */
	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copies and clears the flags under the same lock markDirty() uses, so a concurrent
		// markDirty() is not lost. No view values are set in this pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentDistributorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Accepts only a view whose tag is exactly "layout/fragment_distributor_0". Any other tag,
		// including null, throws a RuntimeException that shows the tag.
		if (!"layout/fragment_distributor_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentDistributorBinding(bindingComponent, view);
	}
}
