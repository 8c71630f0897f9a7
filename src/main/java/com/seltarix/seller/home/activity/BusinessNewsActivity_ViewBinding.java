/*
 * Binds the news list's RecyclerView and SmartRefreshLayout to fields of BusinessNewsActivity, and
 * clears them again in unbind. Only one unbind call is allowed per binding.
 */
package com.seltarix.seller.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessNewsActivity_ViewBinding implements Unbinder {
    private BusinessNewsActivity target;

    @UiThread
    public BusinessNewsActivity_ViewBinding(BusinessNewsActivity target) {
        // With no root view given, the lookup searches the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessNewsActivity_ViewBinding(BusinessNewsActivity target, View source) {
        this.target = target;

        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessNewsActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerList = null;
        target.mRefreshList = null;
    }
}
