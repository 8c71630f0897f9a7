/*
 * An AppCompatEditText with the two standard constructors, for code creating it directly and for
 * layout inflation with attributes.
 */
package com.seltarix.seller.mentions.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 发布内容的输入框
 */
public class MentionEditText extends AppCompatEditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
