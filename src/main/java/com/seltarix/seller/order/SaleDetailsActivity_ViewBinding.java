/*
 * Binds every @BindView field of SaleDetailsActivity to its view in the inflated layout and wires
 * the three clickable views to onViewClicked. The single-argument constructor uses the window's
 * decor view as the search root. Each lookup goes through ButterKnife's required-view helpers,
 * which throw with the given description when an id is missing or has the wrong type. The views
 * that carry listeners are also kept here, so unbind can detach them after clearing the activity's
 * fields. Binding must happen once before the fields are used, and unbind may run only once.
 */
package com.seltarix.seller.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class SaleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then serves as the guard against a second call.
   */
  private SaleDetailsActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvSendView;
  private View tvLogisticsCopyView;
  private View showMoreView;

  @UiThread
  public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleDetailsActivity_ViewBinding(final SaleDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_sale_status, "field 'tvSaleStatus'", TextView.class);
    // Found as a plain View first, then cast, because the same view also receives a listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one finishes,
    // so a quick double tap opens DeliverActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrderPic = Utils.findRequiredViewAsType(source, R.id.iv_order_pic, "field 'ivOrderPic'", ImageView.class);
    target.tvOrderArtname = Utils.findRequiredViewAsType(source, R.id.tv_order_artname, "field 'tvOrderArtname'", TextView.class);
    target.tvOrderArtinfo = Utils.findRequiredViewAsType(source, R.id.tv_order_artinfo, "field 'tvOrderArtinfo'", TextView.class);
    target.tvOrderArtprice = Utils.findRequiredViewAsType(source, R.id.tv_order_artprice, "field 'tvOrderArtprice'", TextView.class);
    target.tvOrderProdcount = Utils.findRequiredViewAsType(source, R.id.tv_order_prodcount, "field 'tvOrderProdcount'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_copy, "field 'tvLogisticsCopy' and method 'onViewClicked'");
    target.tvLogisticsCopy = Utils.castView(view, R.id.tv_logistics_copy, "field 'tvLogisticsCopy'", TextView.class);
    tvLogisticsCopyView = view;
    // Same debounced routing as tv_send; onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemLogistics = Utils.findRequiredViewAsType(source, R.id.item_logistics, "field 'itemLogistics'", LinearLayout.class);
    target.showLogisticsList = Utils.findRequiredViewAsType(source, R.id.show_logistics_list, "field 'showLogisticsList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onViewClicked'");
    target.showMore = Utils.castView(view, R.id.show_more, "field 'showMore'", TextView.class);
    showMoreView = view;
    // The third debounced listener routes through the same switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.ivSaleStatus = Utils.findRequiredViewAsType(source, R.id.iv_sale_status, "field 'ivSaleStatus'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.v_logistic = Utils.findRequiredView(source, R.id.v_logistic, "field 'v_logistic'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard holds even if a later step fails.
    this.target = null;

    target.tvSaleStatus = null;
    target.tvSend = null;
    target.ivOrderPic = null;
    target.tvOrderArtname = null;
    target.tvOrderArtinfo = null;
    target.tvOrderArtprice = null;
    target.tvOrderProdcount = null;
    target.tvLogistics = null;
    target.tvLogisticsNum = null;
    target.tvLogisticsCopy = null;
    target.itemLogistics = null;
    target.showLogisticsList = null;
    target.showMore = null;
    target.contacts = null;
    target.phoneNum = null;
    target.address = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.payTime = null;
    target.sendTime = null;
    target.remark = null;
    target.ivSaleStatus = null;
    target.recycler = null;
    target.empty = null;
    target.v_logistic = null;

    // Listeners are removed so the views no longer call back into the released activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvLogisticsCopyView.setOnClickListener(null);
    tvLogisticsCopyView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
