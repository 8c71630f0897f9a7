/*
 * Connects ShopAlbumActivity's annotated view fields and click handler to its layout. The
 * constructor looks up each required view by id and sets it on the activity, and routes clicks on
 * the publish button through a debouncing listener to onViewClicked. unbind clears those fields
 * and the listener, and may run once only.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopAlbumActivity_ViewBinding implements Unbinder {
  private ShopAlbumActivity target;

  private View llPublishAlbumView;

  @UiThread
  public ShopAlbumActivity_ViewBinding(ShopAlbumActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAlbumActivity_ViewBinding(final ShopAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_album, "method 'onViewClicked'");
    llPublishAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAlbumActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
    target.emptyLayout = null;

    llPublishAlbumView.setOnClickListener(null);
    llPublishAlbumView = null;
  }
}
