/*
 * Connects MyWalletActivity's annotated fields to views in its layout and forwards clicks on the
 * withdraw area to onViewClicked; unbind reverses both.
 */
package com.seltarix.seller.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view7f0600ab;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'", TextView.class);
    target.mTvWalletBalanceWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance_withdraw, "field 'mTvWalletBalanceWithdraw'", TextView.class);
    target.mTvWalletBalanceSettling = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance_settling, "field 'mTvWalletBalanceSettling'", TextView.class);
    target.withdraw_btn = Utils.findRequiredViewAsType(source, R.id.withdraw_btn, "field 'withdraw_btn'", TextView.class);
    // The withdraw area is both a bound field and a click source, so it is looked up once, cast
    // for the field and kept in view7f0600ab so that unbind can remove its listener.
    view =Utils.findRequiredView(source, R.id.withdraw_bitton_area, "field 'buttonArea' and method 'onViewClicked'");
    target.buttonArea = Utils.castView(view, R.id.withdraw_bitton_area, "field 'buttonArea'", RelativeLayout.class);
    view7f0600ab = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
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
    MyWalletActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWalletBalance = null;
    target.mTvWalletBalanceWithdraw = null;
    target.mTvWalletBalanceSettling = null;
    target.withdraw_btn = null;
    target.buttonArea = null;

    view7f0600ab.setOnClickListener(null);
    view7f0600ab = null;
  }
}
