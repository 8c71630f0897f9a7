/*
 * Connects a ShopHomeActivity to the views of the layout it is given. The constructor looks up
 * each required view by id, stores nine of them in the activity's fields, and gives seven views a
 * click listener that forwards every click to the activity's onViewClicked. Those seven clickable
 * views are also kept in this object so that unbind can detach their listeners later. unbind
 * undoes both steps and works once: a second call throws.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.CircleImageView;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ShopHomeActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept so unbind can
   * clear it. Only the first of them is also stored in an activity field.
   */
  private View viewTvShowBottom;

  private View viewTvShopHome2preview;

  private View viewRlShopInfo;

  private View viewRlShopIden;

  private View viewTvShop2preview;

  private View viewTvShop2code;

  private View viewTvShop2share;

  @UiThread
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method for that error. This view is both stored and made clickable, so it is looked up
    // untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_show_bottom, "field 'mTvShowBottom' and method 'onViewClicked'");
    target.mTvShowBottom = Utils.castView(view, R.id.tv_show_bottom, "field 'mTvShowBottom'", TextView.class);
    viewTvShowBottom = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method. The activity tells the views apart by their
        // ids.
        target.onViewClicked(p0);
      }
    });
    // These views are only stored, with no listener. Each lookup also checks the view's class and
    // fails if the layout holds a different type.
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'mIvShopIcon'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopTips = Utils.findRequiredViewAsType(source, R.id.tv_shop_tips, "field 'mTvShopTips'", TextView.class);
    target.mTvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'mTvShopInfo'", TextView.class);
    target.mIvMainIden = Utils.findRequiredViewAsType(source, R.id.iv_main_iden, "field 'mIvMainIden'", ImageView.class);
    target.mIvDealSafe = Utils.findRequiredViewAsType(source, R.id.iv_deal_safe, "field 'mIvDealSafe'", ImageView.class);
    target.mIvMessageShow = Utils.findRequiredViewAsType(source, R.id.iv_message_show, "field 'mIvMessageShow'", ImageView.class);
    target.mTvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'mTvAuthState'", TextView.class);
    // Click-only views are looked up and given a listener, but they are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_shop_home_2preview, "method 'onViewClicked'");
    viewTvShopHome2preview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "method 'onViewClicked'");
    viewRlShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_iden, "method 'onViewClicked'");
    viewRlShopIden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_2preview, "method 'onViewClicked'");
    viewTvShop2preview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_2code, "method 'onViewClicked'");
    viewTvShop2code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_2share, "method 'onViewClicked'");
    viewTvShop2share = view;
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
    ShopHomeActivity target = this.target;
    // Reading and clearing target first makes this a single-use guard: a second call finds null
    // and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views.
    target.mTvShowBottom = null;
    target.mIvShopIcon = null;
    target.mTvShopName = null;
    target.mTvShopTips = null;
    target.mTvShopInfo = null;
    target.mIvMainIden = null;
    target.mIvDealSafe = null;
    target.mIvMessageShow = null;
    target.mTvAuthState = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    viewTvShowBottom.setOnClickListener(null);
    viewTvShowBottom = null;
    viewTvShopHome2preview.setOnClickListener(null);
    viewTvShopHome2preview = null;
    viewRlShopInfo.setOnClickListener(null);
    viewRlShopInfo = null;
    viewRlShopIden.setOnClickListener(null);
    viewRlShopIden = null;
    viewTvShop2preview.setOnClickListener(null);
    viewTvShop2preview = null;
    viewTvShop2code.setOnClickListener(null);
    viewTvShop2code = null;
    viewTvShop2share.setOnClickListener(null);
    viewTvShop2share = null;
  }
}
