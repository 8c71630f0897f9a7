package com.seltarix.seller.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

/**
 * Connects `MySaleActivity`'s four annotated views and the six tab click handlers. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up the
 * label group, pager and two badge `TextView`s as typed fields, then gives each of `tab1` to
 * `tab6` a `DebouncingOnClickListener` that forwards to `target.onViewClicked`. The tabs have no
 * fields in the activity, so the six view fields here exist only so that `unbind` can remove their
 * listeners. `unbind` clears the target's fields and those listeners, and a second call throws
 * because `target` is already null.
 */
public class MySaleActivity_ViewBinding implements Unbinder {
  private MySaleActivity target;

  private View view2131297041;

  private View view2131297042;

  private View view2131297043;

  private View view2131297044;

  private View view2131297045;

  private View view2131297046;

  @UiThread
  public MySaleActivity_ViewBinding(MySaleActivity target) {
    // Binding against the decor view means the ids may sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySaleActivity_ViewBinding(final MySaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or holds a view of another type, so a layout
    // mismatch surfaces when binding.
    target.mLableGroup = Utils.findRequiredViewAsType(source, R.id.lable_group, "field 'mLableGroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvUnpaidCount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_count, "field 'mTvUnpaidCount'", TextView.class);
    target.mTvUnshippedCount = Utils.findRequiredViewAsType(source, R.id.tv_unshipped_count, "field 'mTvUnshippedCount'", TextView.class);
    // Every tab shares the one handler, which tells tabs apart by `getId()`, so a tab id added
    // here also needs a case in `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    view2131297041 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap triggers one tab change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "method 'onViewClicked'");
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab5, "method 'onViewClicked'");
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab6, "method 'onViewClicked'");
    view2131297046 = view;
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
    MySaleActivity target = this.target;
    // Guards against a second `unbind`, since the first one nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLableGroup = null;
    target.mViewPager = null;
    target.mTvUnpaidCount = null;
    target.mTvUnshippedCount = null;

    // Detaching the listeners stops the tab views from holding the activity through the forwarding
    // callbacks.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
