/*
 * Connects ArtManageFragment to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's matching field, and routes clicks on six views to the fragment's
 * single onViewClicked handler. unbind reverses this work and can run only once per instance. The
 * fragment keeps the returned object in its unbinder field.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.MyTabLayout;

public class ArtManageFragment_ViewBinding implements Unbinder {
  private ArtManageFragment target;

  /**
   * Clickable views are kept here only so that unbind can remove their click listeners later.
   */
  private View tvArtManageSortView;
  private View tvArtSortTimeView;
  private View tvArtSortSalesView;
  private View flGroupManageView;
  private View floatArtSortView;
  private View flAddArtView;

  @UiThread
  public ArtManageFragment_ViewBinding(final ArtManageFragment target, View source) {
    this.target = target;

    target.mIndictor = Utils.findRequiredViewAsType(source, R.id.indictor_art_manage, "field 'mIndictor'", MyTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_art_manage, "field 'mViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_art_manage_sort, "field 'mTvArtManageSort' and method 'onViewClicked'");
    target.mTvArtManageSort = Utils.castView(view, R.id.tv_art_manage_sort, "field 'mTvArtManageSort'", TextView.class);
    tvArtManageSortView = view;
    // The debouncing listener drops further clicks that arrive right after one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_art_sort_time, "field 'mTvArtSortTime' and method 'onViewClicked'");
    target.mTvArtSortTime = Utils.castView(view, R.id.tv_art_sort_time, "field 'mTvArtSortTime'", TextView.class);
    tvArtSortTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_art_sort_sales, "field 'mTvArtSortSales' and method 'onViewClicked'");
    target.mTvArtSortSales = Utils.castView(view, R.id.tv_art_sort_sales, "field 'mTvArtSortSales'", TextView.class);
    tvArtSortSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlArtSort = Utils.findRequiredViewAsType(source, R.id.ll_art_sort, "field 'mLlArtSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_group_manage, "field 'flGroupLayout' and method 'onViewClicked'");
    target.flGroupLayout = Utils.castView(view, R.id.fl_group_manage, "field 'flGroupLayout'", FrameLayout.class);
    flGroupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomManage = Utils.findRequiredViewAsType(source, R.id.ll_bottom_manage, "field 'mLlBottomManage'", LinearLayout.class);
    // float_art_sort and fl_add_art have no field in the fragment; they are looked up only to take
    // clicks.
    view = Utils.findRequiredView(source, R.id.float_art_sort, "method 'onViewClicked'");
    floatArtSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_art, "method 'onViewClicked'");
    flAddArtView = view;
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
    // Clearing target first makes a second unbind call throw instead of silently clearing again.
    ArtManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndictor = null;
    target.mViewpager = null;
    target.mTvArtManageSort = null;
    target.mTvArtSortTime = null;
    target.mTvArtSortSales = null;
    target.mLlArtSort = null;
    target.flGroupLayout = null;
    target.mLlBottomManage = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes once it is unbound.
    tvArtManageSortView.setOnClickListener(null);
    tvArtManageSortView = null;
    tvArtSortTimeView.setOnClickListener(null);
    tvArtSortTimeView = null;
    tvArtSortSalesView.setOnClickListener(null);
    tvArtSortSalesView = null;
    flGroupManageView.setOnClickListener(null);
    flGroupManageView = null;
    floatArtSortView.setOnClickListener(null);
    floatArtSortView = null;
    flAddArtView.setOnClickListener(null);
    flAddArtView = null;
  }
}
