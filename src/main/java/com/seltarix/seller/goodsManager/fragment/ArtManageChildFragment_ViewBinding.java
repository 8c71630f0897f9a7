/*
 * Connects ArtManageChildFragment's two view fields to the inflated layout: the constructor finds
 * the recycler and refresh views by id in source and stores them in target. unbind sets those
 * fields back to null and drops target, which is why the fragment null-checks mRefreshList in its
 * callbacks.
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

public class ArtManageChildFragment_ViewBinding implements Unbinder {
  private ArtManageChildFragment target;

  @UiThread
  public ArtManageChildFragment_ViewBinding(ArtManageChildFragment target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtManageChildFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
