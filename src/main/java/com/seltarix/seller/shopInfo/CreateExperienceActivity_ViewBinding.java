/*
 * Fills a CreateExperienceActivity's view fields from its layout with ButterKnife's Utils lookups
 * and routes taps on two views to the activity's onViewClicked. The one-argument constructor
 * searches the whole window's view tree, while the two-argument one takes any root view. Each
 * description string names the field or method that needs the view, for the failure message when a
 * required view is absent or of the wrong type. The clickable views are kept so that unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.InputEditext;

public class CreateExperienceActivity_ViewBinding implements Unbinder {
  private CreateExperienceActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View llChooseMediaView;

  private View rlTimeView;

  @UiThread
  public CreateExperienceActivity_ViewBinding(CreateExperienceActivity target) {
    // The window's decor view is the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateExperienceActivity_ViewBinding(final CreateExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPublishName = Utils.findRequiredViewAsType(source, R.id.et_publish_name, "field 'mEtPublishName'", InputEditext.class);
    target.mTilPublishName = Utils.findRequiredViewAsType(source, R.id.til_publish_name, "field 'mTilPublishName'", TextInputLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mEtNotices = Utils.findRequiredViewAsType(source, R.id.et_notices, "field 'mEtNotices'", EditText.class);
    // Found untyped first because the same view is both cast into a field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_media, "field 'mLlChooseMedia' and method 'onViewClicked'");
    target.mLlChooseMedia = Utils.castView(view, R.id.ll_choose_media, "field 'mLlChooseMedia'", LinearLayout.class);
    llChooseMediaView = view;
    // The listener captures target, which is why unbind must detach it as well as nulling the
    // fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view has no field, only the click binding, so it is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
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
    CreateExperienceActivity target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPublishName = null;
    target.mTilPublishName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvSummary = null;
    target.mEtNotices = null;
    target.mLlChooseMedia = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    llChooseMediaView.setOnClickListener(null);
    llChooseMediaView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
