/*
 * A ButterKnife binder that finds both contact cards under a root view and attaches debouncing
 * click listeners forwarding to onViewClicked. It keeps each card view in a field so that unbind
 * can detach the listeners and drop every reference to the activity.
 */
package com.seltarix.seller.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class ContactSercviceActivity_ViewBinding implements Unbinder {
  private ContactSercviceActivity target;

  /**
   * Held only so unbind can reach the views again to remove their listeners.
   */
  private View cardContactPhoneView;
  private View cardContactOnlineView;

  @UiThread
  public ContactSercviceActivity_ViewBinding(ContactSercviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSercviceActivity_ViewBinding(final ContactSercviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, since the view is required.
    view = Utils.findRequiredView(source, R.id.card_contact_phone, "method 'onViewClicked'");
    cardContactPhoneView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, so one tap does not start the dialler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_contact_online, "method 'onViewClicked'");
    cardContactOnlineView = view;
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
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    cardContactPhoneView.setOnClickListener(null);
    cardContactPhoneView = null;
    cardContactOnlineView.setOnClickListener(null);
    cardContactOnlineView = null;
  }
}
