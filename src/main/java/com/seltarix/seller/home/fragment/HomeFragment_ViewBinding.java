/*
 * Connects HomeFragment to the views of a layout it is handed. The constructor looks up each
 * required view by id under source and writes it into a fragment field. For twelve ids it also
 * attaches a debounced click listener that forwards the clicked view to target.onViewClicked. Six
 * of those clickable views are never stored on the fragment, so their only references live in this
 * object. unbind reverses the work once, nulling every fragment field and detaching every
 * listener; a second call throws.
 */
package com.seltarix.seller.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.CircleImageView;
import com.seltarix.seller.weight.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the fragment and the clickable views so that unbind can reach them later; the source
 * layout itself is not kept.
 */
public class HomeFragment_ViewBinding implements Unbinder {

   /**
    * Set in the constructor and nulled first thing in unbind. A null value marks the binding as
    * already released, which unbind checks before doing anything.
    */
   private HomeFragment target;

   /**
    * Each of these holds one view that got a click listener, kept only so unbind can remove that
    * listener. Each is assigned in the constructor just before setOnClickListener.
    */
   private View ivHomeMoreView;
   private View cardPublishAuctionView;
   private View tvHomeAnnouncementView;
   private View rlOrderRefundingView;
   private View rlOrderWaitSendView;
   private View rlOrderWaitPayView;
   private View ivHomeMoreScrollView;
   private View cardShopinfoView;
   private View rlHome2newsView;
   private View cardOrderView;
   private View cardGoodsView;
   private View cardShopView;

   /**
    * source must be the view itself or an ancestor of every id below. findRequiredView and
    * findRequiredViewAsType throw an IllegalStateException naming the quoted field or method when
    * an id is absent or the view has another type. A layout edit that drops or retypes one of
    * these views therefore fails here, and fields bound before the failure stay set on the target.
    */
   @UiThread
   public HomeFragment_ViewBinding(final HomeFragment target, View source) {
      this.target = target;

      // Scratch slot reused for each view that needs both a field and a listener, so one lookup
      // serves the cast, the saved reference and the wiring.
      View view;
      target.mFragmentHome = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'mFragmentHome'", RelativeLayout.class);
      target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'mObservableScrollView'", ObservableScrollView.class);
      target.mFragmentHomeHeader = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'mFragmentHomeHeader'", LinearLayout.class);
      target.mIvMainTopImg = Utils.findRequiredViewAsType(source, R.id.iv_main_topImg, "field 'mIvMainTopImg'", ImageView.class);
      target.mFragmentHomeHeaderScroll = Utils.findRequiredViewAsType(source, R.id.ll_header_content_scroll, "field 'mFragmentHomeHeaderScroll'", RelativeLayout.class);
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
      // The description names both the field and the method, so a missing id reports which binding
      // broke.
      view = Utils.findRequiredView(source, R.id.iv_home_more, "field 'mIvHomeMore' and method 'onViewClicked'");
      target.mIvHomeMore = Utils.castView(view, R.id.iv_home_more, "field 'mIvHomeMore'", ImageView.class);
      ivHomeMoreView = view;
      // Every listener here calls the same onViewClicked, so the fragment can tell the sources
      // apart only through the view passed in. The debouncing base class ignores a click that
      // arrives before a reset posted to the main thread has run. That flag is shared by all such
      // listeners, so two quick taps on different views deliver only the first.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            // The anonymous listener captures target, so while it stays attached the view holds a
            // reference to the fragment; unbind detaches it for that reason.
            target.onViewClicked(v);
         }
      });
      target.mTvlastOnline = Utils.findRequiredViewAsType(source, R.id.tv_last_online_time, "field 'mTvlastOnline'", TextView.class);
      target.tvShopViewCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_view_count, "field 'tvShopViewCount'", TextView.class);
      target.tvShopVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_visitor_count, "field 'tvShopVisitorCount'", TextView.class);
      target.tvShopCareCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_care_count, "field 'tvShopCareCount'", TextView.class);
      target.tvTodayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_today_order_num, "field 'tvTodayOrderNum'", TextView.class);
      target.tvOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_pay, "field 'tvOrderWaitPay'", TextView.class);
      target.tvOrderWaitSend = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_send, "field 'tvOrderWaitSend'", TextView.class);
      target.tvOrderRefunding = Utils.findRequiredViewAsType(source, R.id.tv_order_refunding, "field 'tvOrderRefunding'", TextView.class);
      target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
      target.llWorksShop = Utils.findRequiredViewAsType(source, R.id.ll_works_shop, "field 'llWorksShop'", LinearLayout.class);
      target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", CircleImageView.class);
      target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
      view = Utils.findRequiredView(source, R.id.card_publish_auction, "field 'mCardPublishAuction' and method 'onViewClicked'");
      target.mCardPublishAuction = Utils.castView(view, R.id.card_publish_auction, "field 'mCardPublishAuction'", CardView.class);
      cardPublishAuctionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.card_order, "field 'mCardOrder' and method 'onViewClicked'");
      target.mCardOrder = Utils.castView(view, R.id.card_order, "field 'mCardOrder'", CardView.class);
      cardOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.card_goods, "field 'mCardGoods' and method 'onViewClicked'");
      target.mCardGoods = Utils.castView(view, R.id.card_goods, "field 'mCardGoods'", CardView.class);
      cardGoodsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.card_shop, "field 'mCardShop' and method 'onViewClicked'");
      target.mCardShop = Utils.castView(view, R.id.card_shop, "field 'mCardShop'", CardView.class);
      cardShopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.mRefreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshHome'", SmartRefreshLayout.class);
      view = Utils.findRequiredView(source, R.id.tv_home_announcement, "field 'tvHomeAnnouncement' and method 'onViewClicked'");
      target.tvHomeAnnouncement = Utils.castView(view, R.id.tv_home_announcement, "field 'tvHomeAnnouncement'", TextView.class);
      tvHomeAnnouncementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // Bound for clicks only: no fragment field receives this view, so the field saved here is
      // the sole handle unbind has to detach its listener.
      view = Utils.findRequiredView(source, R.id.rl_order_refunding, "method 'onViewClicked'");
      rlOrderRefundingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_order_wait_send, "method 'onViewClicked'");
      rlOrderWaitSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_order_wait_pay, "method 'onViewClicked'");
      rlOrderWaitPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // Shares onViewClicked with iv_home_more; whether the two ids behave alike is decided inside
      // the fragment from the view it receives.
      view = Utils.findRequiredView(source, R.id.iv_home_more_scroll, "method 'onViewClicked'");
      ivHomeMoreScrollView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.card_shopinfo, "method 'onViewClicked'");
      cardShopinfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_home_2news, "method 'onViewClicked'");
      rlHome2newsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      HomeFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the fragment's fields drops its references to the view tree, so the views can be
      // collected while the fragment object lives on. Any later read of these fields in the
      // fragment yields null.
      target.mFragmentHome = null;
      target.mObservableScrollView = null;
      target.mFragmentHomeHeader = null;
      target.mIvMainTopImg = null;
      target.mFragmentHomeHeaderScroll = null;
      target.mTvTitle = null;
      target.mIvTitle = null;
      target.mIvHomeMore = null;
      target.mTvlastOnline = null;
      target.tvShopViewCount = null;
      target.tvShopVisitorCount = null;
      target.tvShopCareCount = null;
      target.tvTodayOrderNum = null;
      target.tvOrderWaitPay = null;
      target.tvOrderWaitSend = null;
      target.tvOrderRefunding = null;
      target.llNews = null;
      target.llWorksShop = null;
      target.mIvAvator = null;
      target.mTvShopName = null;
      target.mCardPublishAuction = null;
      target.mCardOrder = null;
      target.mCardGoods = null;
      target.mCardShop = null;
      target.mRefreshHome = null;
      target.tvHomeAnnouncement = null;

      // Detaching each listener breaks the view-to-fragment reference held by the anonymous
      // listeners. None of the saved views can be null here, because the constructor either
      // assigned all twelve or threw before this object existed.
      ivHomeMoreView.setOnClickListener(null);
      ivHomeMoreView = null;
      cardPublishAuctionView.setOnClickListener(null);
      cardPublishAuctionView = null;
      cardOrderView.setOnClickListener(null);
      cardOrderView = null;
      cardGoodsView.setOnClickListener(null);
      cardGoodsView = null;
      cardShopView.setOnClickListener(null);
      cardShopView = null;
      tvHomeAnnouncementView.setOnClickListener(null);
      tvHomeAnnouncementView = null;
      rlOrderRefundingView.setOnClickListener(null);
      rlOrderRefundingView = null;
      rlOrderWaitSendView.setOnClickListener(null);
      rlOrderWaitSendView = null;
      rlOrderWaitPayView.setOnClickListener(null);
      rlOrderWaitPayView = null;
      ivHomeMoreScrollView.setOnClickListener(null);
      ivHomeMoreScrollView = null;
      cardShopinfoView.setOnClickListener(null);
      cardShopinfoView = null;
      rlHome2newsView.setOnClickListener(null);
      rlHome2newsView = null;
   }
}
