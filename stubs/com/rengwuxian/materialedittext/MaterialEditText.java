// Stand-in for MaterialEditText: the framework EditText under the name that layouts use.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        // The library's own attributes are ignored here, unlike MaterialEditText, which styles the
        // view from them.
        super(context, attrs);
    }
}
