/*
 * Gives typed access to a ScrollView-rooted layout of fourteen operator buttons. The constructor
 * maps the button IDs into slots 1 to 14 of one array, casts each into a field, clears the root's
 * layout tag and attaches the binding to the root. markDirty, hasPendingBindings and
 * executeBindings share the dirtyFlags value under the object lock, and bind() checks the layout
 * tag before it constructs anything.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class FragmentOperatorBinding extends android.databinding.ViewDataBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Slot numbers are local to this class; btnAirtel is 1 and btnMTNLMumbai is 14.
	 */
	private static final SparseIntArray sViewsWithIds;

	public final Button aircelButton;
	public final Button airtelButton;
	public final Button bsnlButton;
	public final Button bsnlTopupButton;
	public final Button docomoButton;
	public final Button docomoSpecialButton;
	public final Button ideaButton;
	public final Button jioButton;
	public final Button mtnlButton;
	public final Button mtnlMumbaiButton;
	public final Button tataIndicomButton;
	public final Button telenorTvButton;
	public final Button telenorTopupButton;
	public final Button vodafoneButton;
	private final ScrollView rootLayout;

	/**
	 * -1 marks the binding as pending from construction.
	 */
	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.btnAirtel, 1);
		sViewsWithIds.put(in.aldatec.R.id.btnIdea, 2);
		sViewsWithIds.put(in.aldatec.R.id.btnVodafone, 3);
		sViewsWithIds.put(in.aldatec.R.id.btnBSNL, 4);
		sViewsWithIds.put(in.aldatec.R.id.btnBsnlTopup, 5);
		sViewsWithIds.put(in.aldatec.R.id.btnAIRCEL, 6);
		sViewsWithIds.put(in.aldatec.R.id.btnDOCOMO, 7);
		sViewsWithIds.put(in.aldatec.R.id.btnDOCOMOSPECIAL, 8);
		sViewsWithIds.put(in.aldatec.R.id.btnTATAINDICOM, 9);
		sViewsWithIds.put(in.aldatec.R.id.btnTELENORTOPUP, 10);
		sViewsWithIds.put(in.aldatec.R.id.btnTELENORSTV, 11);
		sViewsWithIds.put(in.aldatec.R.id.btnJIO, 12);
		sViewsWithIds.put(in.aldatec.R.id.btnMTNL, 13);
		sViewsWithIds.put(in.aldatec.R.id.btnMTNLMumbai, 14);
	}

	public FragmentOperatorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 15 = root slot 0 plus the 14 button IDs.
		Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds);
		// Fields are assigned by slot, e.g. telenorTvButton takes slot 11 (btnTELENORSTV) and
		// telenorTopupButton takes slot 10 (btnTELENORTOPUP); swapping the indexes would swap the
		// buttons without any error.
		this.aircelButton = (Button) bindings[6];
		this.airtelButton = (Button) bindings[1];
		this.bsnlButton = (Button) bindings[4];
		this.bsnlTopupButton = (Button) bindings[5];
		this.docomoButton = (Button) bindings[7];
		this.docomoSpecialButton = (Button) bindings[8];
		this.ideaButton = (Button) bindings[2];
		this.jioButton = (Button) bindings[12];
		this.mtnlButton = (Button) bindings[13];
		this.mtnlMumbaiButton = (Button) bindings[14];
		this.tataIndicomButton = (Button) bindings[9];
		this.telenorTvButton = (Button) bindings[11];
		this.telenorTopupButton = (Button) bindings[10];
		this.vodafoneButton = (Button) bindings[3];
		// The root here is a ScrollView, not a LinearLayout, so this cast follows the layout's
		// root type.
		this.rootLayout = (ScrollView) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads the flag under the same lock the writers use, so it sees the latest value.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the flag under the lock, then calls requestRebind() once the lock is released.
	 */
	public void markDirty() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Clears the flags so that hasPendingBindings() returns false until markDirty() is called again.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static FragmentOperatorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws a RuntimeException that shows the tag for any view not tagged
		// "layout/fragment_operator_0".
		if (!"layout/fragment_operator_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentOperatorBinding(bindingComponent, view);
	}
}
