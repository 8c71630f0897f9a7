/*
 * Connects InputMobileActivity's view fields to views found under a root view and routes clicks on
 * the next image and the agreement text to onViewClicked. The constructor does all lookups at
 * once; unbind later clears the fields and removes both click listeners, and can run only once.
 */
package com.seltarix.seller.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.InputEditext;

public class InputMobileActivity_ViewBinding implements Unbinder {
  private InputMobileActivity target;

  /**
   * Kept so unbind can remove the click listener from the next image button.
   */
  private View view2131296634;

  /**
   * Kept so unbind can remove the click listener from the agreement text.
   */
  private View view2131297125;

  @UiThread
  public InputMobileActivity_ViewBinding(InputMobileActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMobileActivity_ViewBinding(final InputMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", InputEditext.class);
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_next, "field 'mIvLoginNext' and method 'onViewClicked'");
    target.mIvLoginNext = Utils.castView(view, R.id.iv_login_next, "field 'mIvLoginNext'", ImageView.class);
    view2131296634 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap sends a single
    // code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'mCbIsDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMobileActivity target = this.target;
    // A second unbind fails here, because target is set to null right after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mTilMobile = null;
    target.mIvLoginNext = null;
    target.mCbIsDefault = null;
    target.mTvAgreement = null;
    target.mLlAgreement = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
  }
}
