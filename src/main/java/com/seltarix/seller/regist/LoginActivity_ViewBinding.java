/*
 * Binds LoginActivity to its layout. The constructor looks up every bound id, casts it to its
 * field's type and stores it on the activity. It gives six views a DebouncingOnClickListener that
 * forwards to onViewClicked. It keeps the activity and those six views so unbind can null each
 * field and detach each listener. unbind works once; a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as the already-unbound mark.
   */
  private LoginActivity target;

  /**
   * Each of the six views given a click listener, held only so unbind can remove that listener.
   */
  private View view2131296723;

  private View view2131296731;

  private View view2131297184;

  private View view2131296634;

  private View view2131296758;

  private View view2131297125;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the AsType form also throws when the view
    // has another class. The quoted text names the field in that error.
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mVLogin = Utils.findRequiredView(source, R.id.v_login, "field 'mVLogin'");
    target.mTvRegist = Utils.findRequiredViewAsType(source, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    target.mVRegist = Utils.findRequiredView(source, R.id.v_regist, "field 'mVRegist'");
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
    target.mTilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'mTilPwd'", TextInputLayout.class);
    // A view that is both a field and a click target is found once as View, cast to the field's
    // type, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_login_next, "field 'mIvLoginNext' and method 'onViewClicked'");
    target.mIvLoginNext = Utils.castView(view, R.id.iv_login_next, "field 'mIvLoginNext'", ImageView.class);
    view2131296634 = view;
    // The debouncing listener ignores clicks until the previous one's handling has returned to the
    // main loop, so a quick double tap on the next button does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOr = Utils.findRequiredViewAsType(source, R.id.ll_or, "field 'mLlOr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mLoginWechat' and method 'onViewClicked'");
    target.mLoginWechat = Utils.castView(view, R.id.login_wechat, "field 'mLoginWechat'", LinearLayout.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'mCbIsDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", InputEditext.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", InputEditext.class);
    // ll_login and ll_regist have no field; they are looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist, "method 'onViewClicked'");
    view2131296731 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeat call fails the check above.
    this.target = null;

    target.mTvLogin = null;
    target.mVLogin = null;
    target.mTvRegist = null;
    target.mVRegist = null;
    target.mTilMobile = null;
    target.mTilPwd = null;
    target.mIvLoginNext = null;
    target.mTvForgetPwd = null;
    target.mLlOr = null;
    target.mLoginWechat = null;
    target.mCbIsDefault = null;
    target.mTvAgreement = null;
    target.mLlAgreement = null;
    target.mEtMobile = null;
    target.mEtPwd = null;

    // Detaching the listeners drops their references to the activity from views that may outlive
    // it.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
