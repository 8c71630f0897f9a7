/*
 * Binds ChooseGraduateActivity's back icon, title and school list to their views by id, and clears
 * them again in unbind. No click handlers are attached here; the activity sets its own listeners
 * in init.
 */
package com.seltarix.seller.identityAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class ChooseGraduateActivity_ViewBinding implements Unbinder {
  private ChooseGraduateActivity target;

  @UiThread
  public ChooseGraduateActivity_ViewBinding(ChooseGraduateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGraduateActivity_ViewBinding(ChooseGraduateActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.lvGraduate = Utils.findRequiredViewAsType(source, R.id.lv_graduate, "field 'lvGraduate'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGraduateActivity target = this.target;
    // A second unbind throws here. The target was copied to a local first, so its fields can still
    // be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.lvGraduate = null;
  }
}
