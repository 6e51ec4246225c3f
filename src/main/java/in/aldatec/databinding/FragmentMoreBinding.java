/*
 * Gives typed access to a layout holding a single RecyclerView under a LinearLayout root, mapped
 * by ID into a two-slot array. Pending rebinds are tracked in one locked dirtyFlags value that
 * markDirty sets and executeBindings resets.
 */
package in.aldatec.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class FragmentMoreBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray sViewsWithIds;

	public final RecyclerView itemList;
	private final LinearLayout rootLayout;

	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.listView, 1);
	}

	public FragmentMoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 2 slots: the root at 0 and listView at 1.
		Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
		this.itemList = (RecyclerView) bindings[1];
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the root's layout tag once mapping has read it.
		this.rootLayout.setTag(null);
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero until the first executeBindings() call.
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
		// Copies and resets the flags under the lock; no view values are set.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentMoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Rejects any view whose tag differs from "layout/fragment_more_0", including a view with
		// no tag.
		if (!"layout/fragment_more_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentMoreBinding(bindingComponent, view);
	}
}
