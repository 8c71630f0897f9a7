/*
 * A lazily created shared LinkMovementMethod. When link handling leaves an ACTION_UP touch
 * unconsumed, it triggers a click on the TextView's parent ViewGroup, so taps on plain text still
 * reach the parent's click handling.
 */
package com.seltarix.seller.shopInfo;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class MyLinkedMovementMethod extends LinkMovementMethod {
    private static MyLinkedMovementMethod sInstance;

    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkedMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean res = super.onTouchEvent(widget, buffer, event);
        // Only the release of an unhandled touch forwards the click, and only when the parent is a
        // ViewGroup.
        if (!res && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick();
            }
        }
        return res;
    }
}
