/*
 * Shows a message in a modal, untitled dialog built from R.layout.dialog, with one button that
 * dismisses it. Both public methods build exactly the same dialog from the Context given to the
 * constructor. The transfer screens call showMessageDialog for success messages and
 * showAlertDialog for errors. Because setCancelable(false) is set, the back key and outside taps
 * do nothing, so the button is the only way to close the dialog.
 */
package in.aldatec.b;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.aldatec.R;

public class MessageDialog {
    Context context;
    public MessageDialog(Context context)
    {
        this.context=context;
    }
    /**
     * Each call creates a new Dialog, so back-to-back calls stack several dialogs and each one
     * needs its own button press.
     */
    public void showMessageDialog(String message)
    {
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView txt=(TextView)dialog.findViewById(R.id.text_dialog);
        txt.setText(message);
        Button btn=(Button)dialog.findViewById(R.id.btn_dialog);
        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Builds a dialog identical to showMessageDialog's, with the same layout, the same
     * non-cancelable setting and the same dismiss-only button.
     */
    public void showAlertDialog(String message)
    {
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView txt=(TextView)dialog.findViewById(R.id.text_dialog);
        txt.setText(message);
        Button btn=(Button)dialog.findViewById(R.id.btn_dialog);
        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
