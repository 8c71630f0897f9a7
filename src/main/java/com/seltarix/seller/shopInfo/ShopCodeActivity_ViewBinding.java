/*
 * Binds ShopCodeActivity's views. The constructor looks up rl_content_qrcode and the save button
 * in the given root and sends the button's clicks to onViewClicked, and unbind undoes this so the
 * activity and view references can be released.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class ShopCodeActivity_ViewBinding implements Unbinder {
    private ShopCodeActivity target;

    /**
     * Holds the save button view so that unbind can remove its click listener.
     */
    private View view2131296352;

    @UiThread
    public ShopCodeActivity_ViewBinding(ShopCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCodeActivity_ViewBinding(final ShopCodeActivity target, View source) {
        this.target = target;

        View view;
        target.rl_content_qrcode = Utils.findRequiredViewAsType(source, R.id.rl_content_qrcode, "field 'rl_content_qrcode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_save_img, "method 'onViewClicked'");
        view2131296352 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so rapid taps do not start several saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCodeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content_qrcode = null;

        view2131296352.setOnClickListener(null);
        view2131296352 = null;
    }
}
