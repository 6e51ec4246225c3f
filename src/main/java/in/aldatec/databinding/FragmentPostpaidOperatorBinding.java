/*
 * Gives typed access to a ScrollView-rooted layout of six operator buttons, mapped by ID into one
 * array and cast into fields. Rebind state is a single dirtyFlags value that markDirty,
 * executeBindings and hasPendingBindings share under the object lock.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class FragmentPostpaidOperatorBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * These IDs overlap FragmentOperatorBinding, but each class numbers its own slots, e.g.
	 * btnDOCOMO is slot 5 here and slot 7 there.
	 */
	private static final SparseIntArray sViewsWithIds;

	public final Button aircelButton;
	public final Button airtelButton;
	public final Button bsnlButton;
	public final Button docomoButton;
	public final Button ideaButton;
	public final Button vodafoneButton;
	private final ScrollView rootLayout;

	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.btnAirtel, 1);
		sViewsWithIds.put(in.aldatec.R.id.btnIdea, 2);
		sViewsWithIds.put(in.aldatec.R.id.btnVodafone, 3);
		sViewsWithIds.put(in.aldatec.R.id.btnBSNL, 4);
		sViewsWithIds.put(in.aldatec.R.id.btnDOCOMO, 5);
		sViewsWithIds.put(in.aldatec.R.id.btnAIRCEL, 6);
	}

	public FragmentPostpaidOperatorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 7 = the root plus the six button IDs.
		Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds);
		this.aircelButton = (Button) bindings[6];
		this.airtelButton = (Button) bindings[1];
		this.bsnlButton = (Button) bindings[4];
		this.docomoButton = (Button) bindings[5];
		this.ideaButton = (Button) bindings[2];
		this.vodafoneButton = (Button) bindings[3];
		this.rootLayout = (ScrollView) bindings[0];
		// Clears the root's layout tag after mapping.
		this.rootLayout.setTag(null);
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero from construction until executeBindings() resets it.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copies and clears the flags under the lock; no view values are set.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentPostpaidOperatorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only a view tagged "layout/fragment_postpaid_operator_0" passes; any other tag, or none,
		// throws.
		if (!"layout/fragment_postpaid_operator_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentPostpaidOperatorBinding(bindingComponent, view);
	}
}
