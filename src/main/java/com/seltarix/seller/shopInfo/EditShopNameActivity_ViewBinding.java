/*
 * Fills EditShopNameActivity's shop-name input and its TextInputLayout from the layout, and nulls
 * both fields on unbind. The one-argument constructor searches the window's decor view. A missing
 * view or a view of the wrong type fails the lookup with the quoted field name.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.InputEditext;

public class EditShopNameActivity_ViewBinding implements Unbinder {
  private EditShopNameActivity target;

  @UiThread
  public EditShopNameActivity_ViewBinding(EditShopNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopNameActivity_ViewBinding(EditShopNameActivity target, View source) {
    this.target = target;

    // No listeners are bound here, so unbind has only these two fields to clear.
    target.mEtShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'mEtShopname'", InputEditext.class);
    target.mTilShopname = Utils.findRequiredViewAsType(source, R.id.til_shopname, "field 'mTilShopname'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopNameActivity target = this.target;
    // unbind may run once; after that the target is cleared and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtShopname = null;
    target.mTilShopname = null;
  }
}
