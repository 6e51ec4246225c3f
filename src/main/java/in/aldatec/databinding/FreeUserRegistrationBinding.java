/*
 * Wraps the views of the registration form in the activity_free_user_ragistration layout: name,
 * mobile, email, pin and password fields, a gender radio group, a date-of-birth text, a terms
 * checkbox and a submit button. The thirteen view ids are given slots 1 to 13 in the array that
 * mapBindings builds, with the root at slot 0, and the constructor casts each slot into a public
 * field. bind() checks the root tag before any of this happens. A single flag guarded by the
 * object's lock tracks whether a rebind is pending, and executeBindings only clears it.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.aldatec.R;

public class FreeUserRegistrationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Thirteen ids are mapped here, so the array needs fourteen slots once the root is counted.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.editFirstName, 1);
        viewsWithIds.put(R.id.editLastName, 2);
        viewsWithIds.put(R.id.rgGroup, 3);
        viewsWithIds.put(R.id.radioBtnMale, 4);
        viewsWithIds.put(R.id.radioBtnFemale, 5);
        viewsWithIds.put(R.id.editMobileNo, 6);
        viewsWithIds.put(R.id.editEmail, 7);
        viewsWithIds.put(R.id.txtDoB, 8);
        viewsWithIds.put(R.id.editPin, 9);
        viewsWithIds.put(R.id.editPassword, 10);
        viewsWithIds.put(R.id.checkBox, 11);
        viewsWithIds.put(R.id.txtTerms, 12);
        viewsWithIds.put(R.id.btnSubmit, 13);
    }
    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.Button btnSubmit;
    public final android.support.v7.widget.AppCompatCheckBox checkBox;
    public final android.widget.EditText editEmail;
    public final android.widget.EditText editFirstName;
    public final android.widget.EditText editLastName;
    public final android.widget.EditText editMobileNo;
    public final android.widget.EditText editPassword;
    public final android.widget.EditText editPin;
    public final android.widget.RadioButton radioBtnFemale;
    public final android.widget.RadioButton radioBtnMale;
    public final android.widget.RadioGroup rgGroup;
    public final TextView txtDoB;
    public final TextView txtTerms;
    public final LinearLayout rootLayout;

    public FreeUserRegistrationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is btnSubmit's slot 13 plus one; a view missing from the layout leaves its slot null
        // and its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is read first and its tag is then cleared, which makes a later bind() on the
        // same root view fail.
        this.rootLayout.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[13];
        // The checkBox view in this layout must be an AppCompatCheckBox, not just a plain
        // CheckBox, or this cast throws.
        this.checkBox = (android.support.v7.widget.AppCompatCheckBox) bindings[11];
        this.editEmail = (android.widget.EditText) bindings[7];
        this.editFirstName = (android.widget.EditText) bindings[1];
        this.editLastName = (android.widget.EditText) bindings[2];
        this.editMobileNo = (android.widget.EditText) bindings[6];
        this.editPassword = (android.widget.EditText) bindings[10];
        this.editPin = (android.widget.EditText) bindings[9];
        this.radioBtnFemale = (android.widget.RadioButton) bindings[5];
        this.radioBtnMale = (android.widget.RadioButton) bindings[4];
        // The radio buttons at slots 4 and 5 are separate fields from their group at slot 3, so
        // callers can read either the group or each button.
        this.rgGroup = (android.widget.RadioGroup) bindings[3];
        this.txtDoB = (TextView) bindings[8];
        this.txtTerms = (TextView) bindings[12];
        // Links this binding to the root view so it can be retrieved from the view.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset happens under the lock so hasPendingBindings on another thread sees it.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Setting 1 overwrites the initial -1L; either value counts as pending for
            // hasPendingBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public static FreeUserRegistrationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag is spelled exactly as the layout's generated root tag; a different tag
        // or null throws before construction.
        if (!"layout/activity_free_user_ragistration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FreeUserRegistrationBinding(bindingComponent, view);
    }
}
