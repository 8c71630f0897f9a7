/*
 * Butter Knife binding for WalletFlowActivity. The constructor fills the activity's list and
 * refresh views from the view tree, and unbind clears them again.
 */
package com.seltarix.seller.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFlowActivity_ViewBinding implements Unbinder {
    private WalletFlowActivity target;

    @UiThread
    public WalletFlowActivity_ViewBinding(WalletFlowActivity target) {
        // With no view given, the views are looked up in the activity's decor view, which holds
        // all of its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletFlowActivity_ViewBinding(WalletFlowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, and the string
        // names the field in that error.
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletFlowActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerList = null;
        target.mRefreshList = null;
    }
}
