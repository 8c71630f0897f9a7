/*
 * Connects GoodsManagerActivity's views: the two header TextViews are both fields and click
 * sources, the FrameLayout is only a field, and the back icon is only a click source. Every click
 * goes through a debounced listener to onViewClicked. The clickable views are kept in fields so
 * that unbind can remove their listeners and null every reference, including the target's fields.
 */
package com.seltarix.seller.goodsManager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  private GoodsManagerActivity target;

  private View view2131297189;

  private View view2131297188;

  private View view2131296547;

  @UiThread
  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    // Given only the activity, view lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_header_auction, "field 'mTvHeaderAuction' and method 'onViewClicked'");
    // The view found once is both cast into the field and given the listener, so a missing header,
    // or one that is not a TextView, fails here at bind time.
    target.mTvHeaderAuction = Utils.castView(view, R.id.tv_header_auction, "field 'mTvHeaderAuction'", TextView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_art, "field 'mTvHeaderArt' and method 'onViewClicked'");
    target.mTvHeaderArt = Utils.castView(view, R.id.tv_header_art, "field 'mTvHeaderArt'", TextView.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is only assigned to its field and gets no click listener.
    target.mContainerGoodsManager = Utils.findRequiredViewAsType(source, R.id.container_goods_manager, "field 'mContainerGoodsManager'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    view2131296547 = view;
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
    GoodsManagerActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderAuction = null;
    target.mTvHeaderArt = null;
    target.mContainerGoodsManager = null;

    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
  }
}
