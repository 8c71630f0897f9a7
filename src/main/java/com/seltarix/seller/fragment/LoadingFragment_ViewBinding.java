/*
 * Binds LoadingFragment's views in ButterKnife's form. The constructor finds each required view by
 * id, checks its type and assigns it to the fragment's package-visible fields. It also attaches a
 * debounced click listener to the retry view that calls the fragment's onClick. unbind clears
 * those fields and the listener, and it may run only once per binding.
 */
package com.seltarix.seller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.seller.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  /**
   * The retry view is kept so that unbind can detach its click listener.
   */
  private View view2131297253;

  @UiThread
  public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has the wrong type. The
    // quoted text names the field in that error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorLottieLikeanim = Utils.findRequiredViewAsType(source, R.id.lottie_error, "field 'errorLottieLikeanim'", LottieAnimationView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyLottieView = Utils.findRequiredViewAsType(source, R.id.empty_lottie_view, "field 'emptyLottieView'", LottieAnimationView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmpty'", TextView.class);
    target.tvTpis = Utils.findRequiredViewAsType(source, R.id.tv_tpis_text, "field 'tvTpis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
    view2131297253 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap triggers only one retry post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.errorLayout = null;
    target.errorLottieLikeanim = null;
    target.tvError = null;
    target.emptyLayout = null;
    target.emptyLottieView = null;
    target.tvEmpty = null;
    target.tvTpis = null;

    // The listener is removed so that the retry view no longer holds a reference to the fragment
    // after unbinding.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
