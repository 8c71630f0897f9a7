/*
 * Binds the activity's annotated fields to views found by id and routes clicks on the delete icon,
 * the preview box and the chooser to onViewClicked. The constructor does all binding in one pass,
 * and unbind undoes it once: it clears the fields and the click listeners, and throws if called
 * again.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.richtext.DataImageView;

/**
 * Keeps the target and the three clickable views so unbind can detach exactly the listeners it
 * set.
 */
public class EditShopNoticesActivity_ViewBinding implements Unbinder {
  private EditShopNoticesActivity target;

  private View ivDeletePicView;

  private View rlShowVedioView;

  private View llChooseMediaView;

  @UiThread
  public EditShopNoticesActivity_ViewBinding(EditShopNoticesActivity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopNoticesActivity_ViewBinding(final EditShopNoticesActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNotices = Utils.findRequiredViewAsType(source, R.id.et_notices, "field 'mEtNotices'", EditText.class);
    target.mIvVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'mIvVedio'", DataImageView.class);
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'mIvDeletePic' and method 'onViewClicked'");
    target.mIvDeletePic = Utils.castView(view, R.id.iv_delete_pic, "field 'mIvDeletePic'", ImageView.class);
    ivDeletePicView = view;
    // The debouncing listener passes each accepted click to onViewClicked, which tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_vedio, "field 'mRlShowVedio' and method 'onViewClicked'");
    target.mRlShowVedio = Utils.castView(view, R.id.rl_show_vedio, "field 'mRlShowVedio'", RelativeLayout.class);
    rlShowVedioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_media, "field 'mLlChooseMedia' and method 'onViewClicked'");
    target.mLlChooseMedia = Utils.castView(view, R.id.ll_choose_media, "field 'mLlChooseMedia'", LinearLayout.class);
    llChooseMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The progress overlay is bound as a plain View because only its layout params and visibility
    // are used.
    target.viewFraction = Utils.findRequiredView(source, R.id.view_fraction, "field 'viewFraction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopNoticesActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNotices = null;
    target.mIvVedio = null;
    target.mIvDeletePic = null;
    target.mRlShowVedio = null;
    target.mLlChooseMedia = null;
    target.viewFraction = null;

    ivDeletePicView.setOnClickListener(null);
    ivDeletePicView = null;
    rlShowVedioView.setOnClickListener(null);
    rlShowVedioView = null;
    llChooseMediaView.setOnClickListener(null);
    llChooseMediaView = null;
  }
}
