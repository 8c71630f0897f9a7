/*
 * Binds the two list views of AuctionManageChildFragment from its inflated layout and clears them
 * again on unbind. The constructor finds each required view by id and casts it, and unbind nulls
 * both fields, which is why the fragment's request callbacks check mRefreshList for null.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuctionManageChildFragment_ViewBinding implements Unbinder {
  private AuctionManageChildFragment target;

  @UiThread
  public AuctionManageChildFragment_ViewBinding(AuctionManageChildFragment target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionManageChildFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
