/*
 * Binds the bank card screen's labels and its two card layouts into the activity's fields, and
 * routes taps on the change area and the add-card text to onViewClicked. The constructor fails if
 * any required view is missing or has the wrong type. The one-argument form searches the window's
 * decor view. The two clickable views are held here only so unbind can detach their listeners,
 * since no activity field refers to them.
 */
package com.seltarix.seller.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View view2131296378;

  private View view2131297122;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankCreateName = Utils.findRequiredViewAsType(source, R.id.tv_bank_create_name, "field 'mTvBankCreateName'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mLlEmptyCard = Utils.findRequiredViewAsType(source, R.id.ll_empty_card, "field 'mLlEmptyCard'", LinearLayout.class);
    // These two views are looked up only for their click handlers, so the lookup message names the
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.change_bitton_area, "method 'onViewClicked'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onViewClicked'");
    view2131297122 = view;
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
    MyBankCardActivity target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mTvBankCreateName = null;
    target.mTvCardNo = null;
    target.mLlCard = null;
    target.mLlEmptyCard = null;

    // Clearing the listeners removes the last references from these views back to the activity.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
