/*
 * Binds the list activity's RecyclerView and SmartRefreshLayout from the given root view, which is
 * the window's decor view by default, into its fields. unbind nulls those fields again, and a
 * second call throws.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishingExpsActivity_ViewBinding implements Unbinder {
    private PublishingExpsActivity target;

    @UiThread
    public PublishingExpsActivity_ViewBinding(PublishingExpsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishingExpsActivity_ViewBinding(PublishingExpsActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into the error message.
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishingExpsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, so a later unbind fails at the
        // check above.
        this.target = null;

        target.mRecyclerList = null;
        target.mRefreshList = null;
    }
}
