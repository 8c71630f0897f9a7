/*
 * Connects GoodModifyActivity's views: it looks up the WebView field and attaches debounced click
 * listeners to the back and right-title views, both calling onViewClicked. The clicked views are
 * kept in fields so that unbind can detach their listeners and drop every reference, including the
 * target's WebView field.
 */
package com.seltarix.seller.goodsManager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class GoodModifyActivity_ViewBinding implements Unbinder {
  private GoodModifyActivity target;

  private View view2131296532;

  private View view2131296533;

  @UiThread
  public GoodModifyActivity_ViewBinding(GoodModifyActivity target) {
    // Given only the activity, view lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodModifyActivity_ViewBinding(final GoodModifyActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.good_modify_webview_container, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.good_modify_back_button, "method 'onViewClicked'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_modify_title_text_right, "method 'onViewClicked'");
    view2131296533 = view;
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
    GoodModifyActivity target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
