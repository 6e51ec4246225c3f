/*
 * Gives typed access to a small layout with a balance label, a refresh image and label, and a
 * RecyclerView. The constructor maps these views into one array and attaches the binding to the
 * root. markDirty, executeBindings and hasPendingBindings coordinate through one locked dirtyFlags
 * value.
 */
package in.aldatec.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentHomeBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Four IDs mapped to slots 1 to 4; slot 0 is the root.
	 */
	private static final SparseIntArray sViewsWithIds;

	public final LinearLayout rootLayout;
	public final ImageView refreshImage;
	public final RecyclerView historyList;
	public final TextView availableBalanceText;
	public final TextView refreshText;

	/**
	 * -1 keeps the binding pending until the first executeBindings().
	 */
	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.txtAvailableBal, 1);
		sViewsWithIds.put(in.aldatec.R.id.imageRefresh, 2);
		sViewsWithIds.put(in.aldatec.R.id.txtRefresh, 3);
		sViewsWithIds.put(in.aldatec.R.id.listView, 4);
	}

	public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 5 = the root plus the four mapped IDs.
		Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the root's layout tag once mapping has read it.
		this.rootLayout.setTag(null);
		this.refreshImage = (ImageView) bindings[2];
		this.historyList = (RecyclerView) bindings[4];
		this.availableBalanceText = (TextView) bindings[1];
		this.refreshText = (TextView) bindings[3];
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true after construction until executeBindings() clears the flags.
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
		// Resets the flags under the lock; the pass sets no view values.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentHomeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only a view tagged "layout/fragment_home_0" passes; otherwise a RuntimeException shows
		// the actual tag.
		if (!"layout/fragment_home_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentHomeBinding(bindingComponent, view);
	}
}
