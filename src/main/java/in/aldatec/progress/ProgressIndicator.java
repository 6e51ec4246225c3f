/*
 * Wraps one indeterminate, non-cancelable "Please Wait" dialog for each instance, built from the
 * given context in the constructor; showProgress and hideProgress act on that same dialog each
 * time they are called.
 */
package in.aldatec.progress;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressIndicator {
    Context context;
    ProgressDialog progressDialog;

    public ProgressIndicator(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
