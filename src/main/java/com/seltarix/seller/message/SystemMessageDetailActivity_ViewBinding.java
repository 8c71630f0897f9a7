/*
 * Binds SystemMessageDetailActivity's three text views and routes clicks on the back view to
 * onViewClicked. unbind clears those fields and the listener.
 */
package com.seltarix.seller.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {

  private SystemMessageDetailActivity target;

  private View msBackView;

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageDetailActivity_ViewBinding(final SystemMessageDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is absent or the view is not a TextView.
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msgTime'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ms_back, "method 'onViewClicked'");
    // The back view is kept here so unbind can remove its click listener.
    msBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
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
    SystemMessageDetailActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.msgTime = null;
    target.msgContent = null;

    // Removes the listener before dropping the reference, so the view no longer holds the
    // activity.
    msBackView.setOnClickListener(null);
    msBackView = null;
  }
}
