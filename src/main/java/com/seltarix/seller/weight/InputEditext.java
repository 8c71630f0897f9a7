/*
 * Adds no behaviour to TextInputEditText and has only the constructor used when inflating from
 * XML.
 */
package com.seltarix.seller.weight;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

/**
 * Text field of the app's TextInputLayouts.
 */
public class InputEditext extends TextInputEditText {

    public InputEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
