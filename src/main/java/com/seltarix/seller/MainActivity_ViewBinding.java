/*
 * Fills MainActivity's four @BindView fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root. Each lookup goes through
 * Butter Knife's findRequiredViewAsType, which fails with the quoted field name if a view is
 * missing or has the wrong type. unbind nulls the fields and the target reference, so a second
 * call throws.
 */
package com.seltarix.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRbNavHome = Utils.findRequiredViewAsType(source, R.id.rb_nav_home, "field 'mRbNavHome'", RadioButton.class);
        target.mRbNavMessage = Utils.findRequiredViewAsType(source, R.id.rb_nav_message, "field 'mRbNavMessage'", RadioButton.class);
        target.mIvMessageShow = Utils.findRequiredViewAsType(source, R.id.iv_message_show, "field 'mIvMessageShow'", ImageView.class);
        target.mRbNavMine = Utils.findRequiredViewAsType(source, R.id.rb_nav_mine, "field 'mRbNavMine'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran; calling it twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbNavHome = null;
        target.mRbNavMessage = null;
        target.mIvMessageShow = null;
        target.mRbNavMine = null;
    }
}
