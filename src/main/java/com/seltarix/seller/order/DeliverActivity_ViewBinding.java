/*
 * Connects `DeliverActivity`'s annotated fields and click handlers to its views. The one-argument
 * constructor binds against the window's decor view. The two-argument one finds each id under
 * `source`, casts it to the field's type, and gives `sure`, `item` and `scan_num` a
 * `DebouncingOnClickListener` that forwards to `target.onClick`. Those three views are kept in
 * fields so that `unbind` can detach their listeners. `unbind` can succeed only once, because the
 * first call clears `target`.
 */
package com.seltarix.seller.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class DeliverActivity_ViewBinding implements Unbinder {
  private DeliverActivity target;

  private View view2131297035;

  private View view2131296587;

  private View view2131296974;

  @UiThread
  public DeliverActivity_ViewBinding(DeliverActivity target) {
    // Uses the whole window as the search root, so the ids must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverActivity_ViewBinding(final DeliverActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent or the view has a different type, so a
    // layout change fails here rather than later.
    target.orderReceName = Utils.findRequiredViewAsType(source, R.id.order_rece_name, "field 'orderReceName'", TextView.class);
    target.orderReceTel = Utils.findRequiredViewAsType(source, R.id.order_rece_tel, "field 'orderReceTel'", TextView.class);
    target.orderReceAddress = Utils.findRequiredViewAsType(source, R.id.order_rece_address, "field 'orderReceAddress'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // `sure` is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297035 = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap on confirm does not
    // reach `onClick` twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityDeliverActivity = Utils.findRequiredViewAsType(source, R.id.activityDeliverActivity, "field 'activityDeliverActivity'", LinearLayout.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'expressCompany'", TextView.class);
    // `item` has no field in the activity, only a listener, so its view is kept solely for
    // `unbind`.
    view = Utils.findRequiredView(source, R.id.item, "method 'onClick'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_num, "method 'onClick'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverActivity target = this.target;
    // A second `unbind` finds `target` already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderReceName = null;
    target.orderReceTel = null;
    target.orderReceAddress = null;
    target.etNum = null;
    target.sure = null;
    target.activityDeliverActivity = null;
    target.expressCompany = null;

    // Removing the listeners drops their references to the old activity held by the views.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
