/*
 * Binds the feedback screen's views into the activity's fields and wires the three thumbnail slots
 * to onViewClicked, then undoes both in unbind. The constructor looks up each view by id in the
 * given source view and fails if a required one is missing or has the wrong type. The
 * single-argument form uses the window's decor view as the source. The three slot views are kept
 * in fields so unbind can remove their click listeners after clearing the activity's references.
 */
package com.seltarix.seller.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.richtext.DataImageView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131296595;

  private View view2131296596;

  private View view2131296597;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the expected class, so
    // a layout mismatch shows up at bind time rather than as a null later.
    target.suggestionFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.suggestionFeedbackEdit, "field 'suggestionFeedbackEdit'", EditText.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddPicImg1, "field 'ivAddPicImg1' and method 'onViewClicked'");
    target.ivAddPicImg1 = Utils.castView(view, R.id.ivAddPicImg1, "field 'ivAddPicImg1'", DataImageView.class);
    view2131296595 = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled on the
    // main thread, so a quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPicImg2, "field 'ivAddPicImg2' and method 'onViewClicked'");
    target.ivAddPicImg2 = Utils.castView(view, R.id.ivAddPicImg2, "field 'ivAddPicImg2'", DataImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddPicImg3, "field 'ivAddPicImg3' and method 'onViewClicked'");
    target.ivAddPicImg3 = Utils.castView(view, R.id.ivAddPicImg3, "field 'ivAddPicImg3'", DataImageView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivplay1 = Utils.findRequiredViewAsType(source, R.id.ivplay1, "field 'ivplay1'", ImageView.class);
    target.ivplay2 = Utils.findRequiredViewAsType(source, R.id.ivplay2, "field 'ivplay2'", ImageView.class);
    target.ivplay3 = Utils.findRequiredViewAsType(source, R.id.ivplay3, "field 'ivplay3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionFeedbackEdit = null;
    target.wordCount = null;
    target.ivAddPicImg1 = null;
    target.ivAddPicImg2 = null;
    target.ivAddPicImg3 = null;
    target.ivplay1 = null;
    target.ivplay2 = null;
    target.ivplay3 = null;

    // Listeners are detached from the kept views so those views no longer reach back to the
    // activity.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
