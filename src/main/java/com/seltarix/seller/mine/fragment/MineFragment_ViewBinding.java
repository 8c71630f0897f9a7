/*
 * Connects MineFragment's annotated fields and click handler to views found in the fragment's
 * layout, and later disconnects them. The constructor looks up every required view by id and
 * stores it into the fragment. It gives each clickable view a debouncing listener that forwards to
 * onViewClicked, keeping those views in fields. unbind must run once: it nulls the fragment's view
 * fields and removes each listener, and a second call throws.
 */
package com.seltarix.seller.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View toolbarView;

  private View rlToShopinfoView;

  private View tvWithdrawView;

  private View cvSettingView;

  private View cvServiceView;

  private View cvFeedbackView;

  private View cvHelpcenterView;

  private View cvSeeshopView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvLastOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_last_online_time, "field 'mTvLastOnlineTime'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTvRemaining'", TextView.class);
    target.mIvTitleHead = Utils.findRequiredViewAsType(source, R.id.iv_title_head, "field 'mIvTitleHead'", CircleImageView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // The toolbar is both a field and a click source, so it is found once, cast to Toolbar and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onViewClicked'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    // Debouncing listeners drop rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same onViewClicked, which picks the action by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.mSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.ll_tool_content = Utils.findRequiredViewAsType(source, R.id.ll_tool_content, "field 'll_tool_content'", LinearLayout.class);
    // This view gets a listener but no fragment field, since only the click is declared for it.
    view = Utils.findRequiredView(source, R.id.rl_to_shopinfo, "method 'onViewClicked'");
    rlToShopinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_setting, "method 'onViewClicked'");
    cvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_service, "method 'onViewClicked'");
    cvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_feedback, "method 'onViewClicked'");
    cvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_helpcenter, "method 'onViewClicked'");
    cvHelpcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_seeshop, "method 'onViewClicked'");
    cvSeeshopView = view;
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
    MineFragment target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment even if a later step
    // fails.
    this.target = null;

    // Nulling these fields is why MineFragment checks mSmartrefreshlayout for null before
    // finishing a refresh.
    target.mCivAvatar = null;
    target.mTvUsername = null;
    target.mTvLastOnlineTime = null;
    target.mTvLogin = null;
    target.mIvNext = null;
    target.mTvRemaining = null;
    target.mIvTitleHead = null;
    target.mTvTitleName = null;
    target.mToolbar = null;
    target.mSmartrefreshlayout = null;
    target.mAppBar = null;
    target.ll_tool_content = null;

    // Each anonymous listener captures target, so removing it drops the view's reference back to
    // the fragment.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    rlToShopinfoView.setOnClickListener(null);
    rlToShopinfoView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    cvSettingView.setOnClickListener(null);
    cvSettingView = null;
    cvServiceView.setOnClickListener(null);
    cvServiceView = null;
    cvFeedbackView.setOnClickListener(null);
    cvFeedbackView = null;
    cvHelpcenterView.setOnClickListener(null);
    cvHelpcenterView = null;
    cvSeeshopView.setOnClickListener(null);
    cvSeeshopView = null;
  }
}
