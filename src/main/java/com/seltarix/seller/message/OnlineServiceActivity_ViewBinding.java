/*
 * Binds OnlineServiceActivity's WebView field to the view with id online_service_webview_container
 * and releases that reference on unbind.
 */
package com.seltarix.seller.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.tencent.smtt.sdk.WebView;

public class OnlineServiceActivity_ViewBinding implements Unbinder {

  private OnlineServiceActivity target;

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.online_service_webview_container, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
