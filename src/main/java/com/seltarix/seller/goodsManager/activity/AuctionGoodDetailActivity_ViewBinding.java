/*
 * Connects AuctionGoodDetailActivity's views to its fields and its click handler, and undoes that
 * on unbind. The constructor looks up the share button, the WebView and the back button under a
 * root view. It routes both buttons' debounced clicks to onViewClicked, which tells them apart by
 * view id. unbind clears the activity's fields and both listeners and may run only once.
 */
package com.seltarix.seller.goodsManager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.tencent.smtt.sdk.WebView;

public class AuctionGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AuctionGoodDetailActivity target;

  /**
   * Kept only so unbind can detach the share button's listener; the next field does the same for
   * the back button.
   */
  private View view2131296529;

  private View view2131296528;

  @UiThread
  public AuctionGoodDetailActivity_ViewBinding(AuctionGoodDetailActivity target) {
    // Binding against the decor view searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionGoodDetailActivity_ViewBinding(final AuctionGoodDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when an id is missing, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.good_detail_right_button, "field 'good_detail_right_button' and method 'onViewClicked'");
    target.good_detail_right_button = Utils.castView(view, R.id.good_detail_right_button, "field 'good_detail_right_button'", ImageView.class);
    view2131296529 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two dialogs or go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.good_detail_webview_container, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.good_detail_back_button, "method 'onViewClicked'");
    view2131296528 = view;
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
    AuctionGoodDetailActivity target = this.target;
    // Clearing target first makes any later call fail here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.good_detail_right_button = null;
    target.mWebView = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
