/*
 * Connects SystemMessageFragment's RecyclerView and SmartRefreshLayout fields to the views with
 * ids system_msg_recycler and refresh_list, and nulls both on unbind. The fragment's null check in
 * finishRefresh relies on that cleared field.
 */
package com.seltarix.seller.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    target.systemMsgRecycler = Utils.findRequiredViewAsType(source, R.id.system_msg_recycler, "field 'systemMsgRecycler'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    // A repeated unbind throws IllegalStateException, because the target reference is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMsgRecycler = null;
    target.mRefreshList = null;
  }
}
