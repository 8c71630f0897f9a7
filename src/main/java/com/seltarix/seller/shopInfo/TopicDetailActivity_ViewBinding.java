/*
 * Binds TopicDetailActivity's title TextView and WebView fields from a root view and forwards
 * debounced clicks on the back button to onViewClicked. unbind clears the fields and the listener
 * and throws if called twice.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.tencent.smtt.sdk.WebView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Holds the back-button view so that unbind can remove its listener.
   */
  private View view2131297101;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // The decor view is the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mModuleTitleTextView = Utils.findRequiredViewAsType(source, R.id.topic_detail_title, "field 'mModuleTitleTextView'", TextView.class);
    // Throws if topic_detail_webview_container is missing or is not this WebView type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.topic_detail_webview_container, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.topic_detail_back_button, "method 'onViewClicked'");
    view2131297101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleTitleTextView = null;
    target.mWebView = null;

    view2131297101.setOnClickListener(null);
    view2131297101 = null;
  }
}
