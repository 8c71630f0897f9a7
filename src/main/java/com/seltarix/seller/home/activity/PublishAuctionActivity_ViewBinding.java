/*
 * Connects PublishAuctionActivity to its layout. The constructor finds the required WebView into
 * mWebView and wires the back button and the right title text to onViewClicked through debouncing
 * click listeners. unbind reverses this and may run only once.
 */
package com.seltarix.seller.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class PublishAuctionActivity_ViewBinding implements Unbinder {
  private PublishAuctionActivity target;

  private View view2131296840;

  private View view2131296841;

  @UiThread
  public PublishAuctionActivity_ViewBinding(PublishAuctionActivity target) {
    // The single-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAuctionActivity_ViewBinding(final PublishAuctionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, naming the field or method in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.publish_auction_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.publish_auction_back_button, "method 'onViewClicked'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_auction_title_text_right, "method 'onViewClicked'");
    view2131296841 = view;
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
    PublishAuctionActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Clearing the listeners drops their references to the activity.
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
