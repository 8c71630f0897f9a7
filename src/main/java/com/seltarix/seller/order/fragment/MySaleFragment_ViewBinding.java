/*
 * Binds MySaleFragment's views. The constructor finds recycler_list and refresh_list in the source
 * view and stores them in the fragment's fields, failing if either is missing or has the wrong
 * type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.seltarix.seller.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySaleFragment_ViewBinding implements Unbinder {
  private MySaleFragment target;

  @UiThread
  public MySaleFragment_ViewBinding(MySaleFragment target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
