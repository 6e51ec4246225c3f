/*
 * Gives the login screen's activity_login layout its typed fields: user name and password inputs,
 * a password toggle image, a checkbox, a forgot-password text, a partner or free radio group,
 * sign-in and sign-up buttons, and a version text. mapBindings fills a twelve-slot array from the
 * inflated tree, root at slot 0 and the eleven id-mapped views at 1 to 11, and the constructor
 * casts each one. bind() validates the root tag first. A lock-guarded dirty flag marks pending
 * rebinds, and executeBindings clears it without touching any view.
 */
package in.aldatec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import in.aldatec.R;

public class LoginBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Eleven ids take slots 1 to 11; slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.editUserName, 1);
        viewsWithIds.put(R.id.editPassword, 2);
        // The view with id btnShow sits in slot 3 and is cast to ImageView for btnShowImage, so in
        // this layout btnShow must be an ImageView, not a Button.
        viewsWithIds.put(R.id.btnShow, 3);
        viewsWithIds.put(R.id.checkBox, 4);
        viewsWithIds.put(R.id.txtForgotPass, 5);
        viewsWithIds.put(R.id.rgGroup, 6);
        viewsWithIds.put(R.id.radioBtnPartner, 7);
        viewsWithIds.put(R.id.radioBtnFree, 8);
        viewsWithIds.put(R.id.btnSignIn, 9);
        viewsWithIds.put(R.id.btnSignUp, 10);
        viewsWithIds.put(R.id.txtAndroidAppVerion, 11);
    }

    // pending rebind flags, cleared by executeBindings()
    private long dirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnShowImage;
    public final android.widget.Button btnSignIn;
    public final android.widget.Button btnSignUp;
    public final android.widget.CheckBox checkBox;
    public final android.widget.EditText editPassword;
    public final android.widget.EditText editUserName;
    public final android.widget.RadioButton radioBtnFree;
    public final android.widget.RadioButton radioBtnPartner;
    public final android.widget.RadioGroup rgGroup;
    public final android.widget.TextView txtAndroidAppVerion;
    public final android.widget.TextView txtForgotPass;
    private final android.widget.ScrollView rootLayout;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 equals the highest slot, 11 for txtAndroidAppVerion, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.btnShowImage = (android.widget.ImageView) bindings[3];
        this.btnSignIn = (android.widget.Button) bindings[9];
        this.btnSignUp = (android.widget.Button) bindings[10];
        this.checkBox = (android.widget.CheckBox) bindings[4];
        this.editPassword = (android.widget.EditText) bindings[2];
        this.editUserName = (android.widget.EditText) bindings[1];
        // The root of this layout must be a ScrollView, not a LinearLayout as in the other
        // screens, or this cast throws.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // Clearing the tag checked by bind() means this root view cannot be bound a second time.
        this.rootLayout.setTag(null);
        this.radioBtnFree = (android.widget.RadioButton) bindings[8];
        this.radioBtnPartner = (android.widget.RadioButton) bindings[7];
        this.rgGroup = (android.widget.RadioGroup) bindings[6];
        this.txtAndroidAppVerion = (android.widget.TextView) bindings[11];
        this.txtForgotPass = (android.widget.TextView) bindings[5];
        // Registers the binding on the root view so it can be looked up from there later.
        setRootTag(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound here, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, when the flag is -1L and then 1, until executeBindings sets
            // it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Written under the lock so a concurrent executeBindings cannot interleave with the
            // flag update.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public static LoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root without this layout's tag before the constructor casts its children.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
