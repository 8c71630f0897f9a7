/*
 * A ButterKnife binder for ChangePwdActivity. It looks up the eight input and layout views by id
 * under a root view and assigns them to the activity's @BindView fields. unbind clears them again.
 * target doubles as the bound flag, so a second unbind fails instead of running twice.
 */
package com.seltarix.seller.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.InputEditext;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and is the only record of whether the bindings are still live.
   */
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type. So the layout
    // must contain all eight views, including those init later hides.
    target.mEtOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'mEtOldpwd'", InputEditext.class);
    target.mTilOldpwd = Utils.findRequiredViewAsType(source, R.id.til_oldpwd, "field 'mTilOldpwd'", TextInputLayout.class);
    target.mEtNewpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mEtNewpwd'", InputEditext.class);
    target.mTilNewpwd = Utils.findRequiredViewAsType(source, R.id.til_newpwd, "field 'mTilNewpwd'", TextInputLayout.class);
    target.mEtSurepwd = Utils.findRequiredViewAsType(source, R.id.et_surepwd, "field 'mEtSurepwd'", InputEditext.class);
    target.mTilSurepwd = Utils.findRequiredViewAsType(source, R.id.til_surepwd, "field 'mTilSurepwd'", TextInputLayout.class);
    target.mEtPaypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'mEtPaypwd'", InputEditext.class);
    target.mTilPaypwd = Utils.findRequiredViewAsType(source, R.id.til_paypwd, "field 'mTilPaypwd'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws rather than silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder holds no reference to the activity afterwards.
    this.target = null;

    target.mEtOldpwd = null;
    target.mTilOldpwd = null;
    target.mEtNewpwd = null;
    target.mTilNewpwd = null;
    target.mEtSurepwd = null;
    target.mTilSurepwd = null;
    target.mEtPaypwd = null;
    target.mTilPaypwd = null;
  }
}
