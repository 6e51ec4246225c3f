/*
 * Wraps an inflated form layout of five text fields, eight check boxes and two buttons so each
 * view is a typed field rather than a repeated lookup. The constructor gives the root to
 * mapBindings, which returns one array slot per tagged view, casts each slot into a final field,
 * then stores the binding on the root with setRootTag. markDirty, hasPendingBindings and
 * executeBindings share dirtyFlags under the object lock. bind() is the checked entry point for a
 * view that is already inflated.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ActivityActivationBinding extends android.databinding.ViewDataBinding {

	/**
	 * Stays null here and is passed as is to mapBindings as the description of included layouts.
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps each view resource ID to its slot in the array that mapBindings returns; slot 0 belongs
	 * to the root, so the IDs use 1 to 15.
	 */
	private static final SparseIntArray sViewsWithIds;

	public final LinearLayout rootLayout;
	public final Button clearButton;
	public final Button submitButton;
	public final CheckBox insuranceCheckBox;
	public final CheckBox mobileNewCheckBox;
	public final CheckBox allCheckBox;
	public final CheckBox dataCardCheckBox;
	public final CheckBox dthCheckBox;
	public final CheckBox electricityCheckBox;
	public final CheckBox mobileCheckBox;
	public final CheckBox postpaidCheckBox;
	public final EditText addressEditText;
	public final EditText mobileNoEditText;
	public final EditText nameEditText;
	public final EditText proprietorNameEditText;
	public final EditText marsIdEditText;

	/**
	 * -1 sets every bit, so the binding counts as pending from construction before markDirty has
	 * run; executeBindings brings it back to 0.
	 */
	private long dirtyFlags = -1;

	static {
		includedLayouts = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(in.aldatec.R.id.editProprietorName, 1);
		sViewsWithIds.put(in.aldatec.R.id.editName, 2);
		sViewsWithIds.put(in.aldatec.R.id.editAddress, 3);
		sViewsWithIds.put(in.aldatec.R.id.editMobileNo, 4);
		sViewsWithIds.put(in.aldatec.R.id.edtMarsID, 5);
		sViewsWithIds.put(in.aldatec.R.id.chk_all, 6);
		sViewsWithIds.put(in.aldatec.R.id.chk_mobile, 7);
		sViewsWithIds.put(in.aldatec.R.id.chk_dth, 8);
		sViewsWithIds.put(in.aldatec.R.id.chk_datacard, 9);
		sViewsWithIds.put(in.aldatec.R.id.chk_postpaid, 10);
		sViewsWithIds.put(in.aldatec.R.id.chk_electricity, 11);
		sViewsWithIds.put(in.aldatec.R.id.checkMobileNew, 12);
		sViewsWithIds.put(in.aldatec.R.id.checkInsurance, 13);
		sViewsWithIds.put(in.aldatec.R.id.btnSubmit, 14);
		sViewsWithIds.put(in.aldatec.R.id.btnClear, 15);
	}

	public ActivityActivationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// The count must be one more than the highest slot in sViewsWithIds, here 15 + 1 = 16. A
		// new ID at slot 16 needs this raised to 17.
		Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the layout tag string on the root, the same kind of tag bind() checks, once
		// mapping has read it.
		this.rootLayout.setTag(null);
		// Fields are assigned by slot, not in declaration order; for example clearButton takes
		// slot 15 (btnClear). A cast that does not match the view type in the layout throws
		// ClassCastException while the binding is built.
		this.clearButton = (Button) bindings[15];
		this.submitButton = (Button) bindings[14];
		this.insuranceCheckBox = (CheckBox) bindings[13];
		this.mobileNewCheckBox = (CheckBox) bindings[12];
		this.allCheckBox = (CheckBox) bindings[6];
		this.dataCardCheckBox = (CheckBox) bindings[9];
		this.dthCheckBox = (CheckBox) bindings[8];
		this.electricityCheckBox = (CheckBox) bindings[11];
		this.mobileCheckBox = (CheckBox) bindings[7];
		this.postpaidCheckBox = (CheckBox) bindings[10];
		this.addressEditText = (EditText) bindings[3];
		this.mobileNoEditText = (EditText) bindings[4];
		this.nameEditText = (EditText) bindings[2];
		this.proprietorNameEditText = (EditText) bindings[1];
		this.marsIdEditText = (EditText) bindings[5];
		// Runs after every field is assigned, so a binding found through the root view is fully
		// built.
		setRootTag(root);
		markDirty();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reports pending work until executeBindings() resets the flags to 0; the initial -1 counts as
			// pending too.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public void markDirty() {
		synchronized (this) {
			// Sets the flags before calling requestRebind(), so the work that requestRebind() schedules finds something to
			// do.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Reads and resets the flags in one locked step, so a markDirty() from another thread
		// lands either before the reset and is consumed, or after it and stays pending. No view is
		// given a value here; the pass only clears state.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	public static ActivityActivationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view from another layout, or one with no tag, fails here; for a null tag equals(null)
		// is false, and the message then ends in "null".
		if (!"layout/activity_activation_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityActivationBinding(bindingComponent, view);
	}
}
