/*
 * Connects a PublishArticleActivity's view fields to the views in its layout and undoes that in
 * unbind. The constructor finds each view by id under source, casts it to the field's type and
 * stores it on the target. For six views it also installs a DebouncingOnClickListener that calls
 * target.onViewClicked, and keeps those views in its own fields so their listeners can be removed
 * later. unbind must be called at most once. It nulls the target reference first, then every bound
 * field, then detaches each listener.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.seltarix.seller.weight.richtext.RichTextEditor;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  private PublishArticleActivity target;

  private View tvTitleRightView;
  private View tvLableView;
  private View ivCaptureView;
  private View ivChooseAlbumView;
  private View tvLocationView;
  private View backView;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.editer_content = Utils.findRequiredViewAsType(source, R.id.editer_content, "field 'editer_content'", RichTextEditor.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'mTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onViewClicked'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // All six listeners call the same onViewClicked, which must tell the views apart by the view
    // it receives. The debouncing listener ignores clicks that arrive immediately after one
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lable, "field 'mTvLable' and method 'onViewClicked'");
    target.mTvLable = Utils.castView(view, R.id.tv_lable, "field 'mTvLable'", TextView.class);
    tvLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'mIvCapture' and method 'onViewClicked'");
    target.mIvCapture = Utils.castView(view, R.id.iv_capture, "field 'mIvCapture'", ImageView.class);
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_album, "field 'mIvChooseAlbum' and method 'onViewClicked'");
    target.mIvChooseAlbum = Utils.castView(view, R.id.iv_choose_album, "field 'mIvChooseAlbum'", ImageView.class);
    ivChooseAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
    target.mLlEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'mLlEmotionLayout'", LinearLayout.class);
    target.mIvEmotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'mIvEmotionButton'", ImageView.class);
    // The back view is bound only for its click and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    PublishArticleActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.editer_content = null;
    target.mTitleName = null;
    target.mTvTitleRight = null;
    target.mEdtTitle = null;
    target.mTvLable = null;
    target.mIvCapture = null;
    target.mIvChooseAlbum = null;
    target.mTvLocation = null;
    target.viewPager = null;
    target.mLlEmotionLayout = null;
    target.mIvEmotionButton = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvLableView.setOnClickListener(null);
    tvLableView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
    ivChooseAlbumView.setOnClickListener(null);
    ivChooseAlbumView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
