/*
 * Shows a dialog with no title whose whole content is one ImageView holding the given drawable. It
 * cannot be cancelled, so whoever shows it must dismiss it.
 */
package in.aldatec;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * A small wait dialog showing one image.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int imageResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        ImageView image = new ImageView(context);
        image.setImageResource(imageResId);
        setContentView(image);
    }
}
