/*
 * Binds IdentityAuthActivity's title and closable notice to their fields, and sends taps on five
 * views to onViewClicked. The five are the back icon, the three identity options and the notice's
 * close icon. Only the title and the notice container are stored on the activity; the five
 * clickable views are held here alone, so unbind can detach their listeners. unbind clears both
 * sets of references and may be called only once.
 */
package com.seltarix.seller.identityAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class IdentityAuthActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated call is detected this way.
   */
  private IdentityAuthActivity target;

  private View icBackView;

  private View rbArtistIdentityView;

  private View rbPersonalIdentityView;

  private View rbOrganizationIdentityView;

  private View ivCloseView;

  @UiThread
  public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthActivity_ViewBinding(final IdentityAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    // Binds the click only: the view must exist, but it gets no activity field.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    icBackView = view;
    // The debouncing listener lets one tap through and drops repeats until the main thread has
    // handled it, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_artist_identity, "method 'onViewClicked'");
    rbArtistIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_personal_identity, "method 'onViewClicked'");
    rbPersonalIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_organization_identity, "method 'onViewClicked'");
    rbOrganizationIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    IdentityAuthActivity target = this.target;
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is nulled. A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.ll_close = null;

    // Removing the listeners drops each view's reference to the activity, which it held through
    // the anonymous listener classes.
    icBackView.setOnClickListener(null);
    icBackView = null;
    rbArtistIdentityView.setOnClickListener(null);
    rbArtistIdentityView = null;
    rbPersonalIdentityView.setOnClickListener(null);
    rbPersonalIdentityView = null;
    rbOrganizationIdentityView.setOnClickListener(null);
    rbOrganizationIdentityView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
