/*
 * Attaches BindAlipayActivity's two @BindView fields to their views by id and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window decor view.
 * findRequiredViewAsType throws an exception naming the field if a view is missing or has the
 * wrong type.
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

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    target.mEtAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'mEtAlipay'", InputEditext.class);
    target.mTilAlipay = Utils.findRequiredViewAsType(source, R.id.til_alipay, "field 'mTilAlipay'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAlipay = null;
    target.mTilAlipay = null;
  }
}
