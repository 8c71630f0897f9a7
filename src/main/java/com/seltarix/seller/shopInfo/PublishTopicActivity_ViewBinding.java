/*
 * Finds the publish-topic screen's views under a root view and stores them in the activity's
 * fields. Seven of those views also get click listeners, and each listener forwards the tapped
 * view to the activity's one onViewClicked handler. The one-argument constructor passes the
 * window's decor view as the root, and the two-argument constructor does the lookups. Each
 * clickable view is also held in a field of this class so that unbind can detach its listener.
 * unbind clears the activity's fields and the listeners; calling it a second time throws.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.seltarix.seller.mentions.edit.MentionEditText;

public class PublishTopicActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, so a null value means the bindings are
     * already cleared.
     */
    private PublishTopicActivity target;

    /**
     * These fields keep the views that have click listeners, so unbind can still reach them after
     * the activity's fields are nulled. The views for iv_capture and iv_choose_album have no
     * activity field, so these fields are the only references this class keeps to them.
     */
    private View view2131297287;
    private View view2131296515;
    private View view2131296322;
    private View view2131297199;
    private View view2131297204;
    private View view2131296615;
    private View view2131296616;

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
        // With the decor view as the root, the lookups search the whole window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the root or the view has another type, the lookup throws, and
        // the quoted field name goes into the error message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        // The lookup and the cast are separate steps so the same view object can be stored in the
        // field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view2131297287 = view;
        // The debouncing listener drops a click that comes before the previous click's reset has
        // run on the main thread, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the tapped view, so onViewClicked must tell the seven
                // sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", MentionEditText.class);
        target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fr_video, "field 'frVideo' and method 'onViewClicked'");
        target.frVideo = Utils.castView(view, R.id.fr_video, "field 'frVideo'", FrameLayout.class);
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // These layout containers are bound for the activity's own use and get no listener.
        target.titleNav=Utils.findRequiredViewAsType(source, R.id.title_nav, "field 'titleNav'", RelativeLayout.class);
        target.llBottom=Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llContent= Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llRoot=Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // viewFraction and vLine are bound as plain View, so there is no type check or cast.
        target.viewFraction=Utils.findRequiredView(source, R.id.view_fraction, "field 'viewFraction'");

        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vLine=Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.tv_lable, "field 'mTvLable' and method 'onViewClicked'");
        target.mTvLable = Utils.castView(view, R.id.tv_lable, "field 'mTvLable'", TextView.class);
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.viewPager= Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
        // This view is bound only for its click, and no field is assigned on the activity.
        view = Utils.findRequiredView(source, R.id.iv_capture, "method 'onViewClicked'");
        view2131296615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choose_album, "method 'onViewClicked'");
        view2131296616 = view;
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
        PublishTopicActivity target = this.target;
        // A second unbind fails here instead of quietly passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as released before the fields are nulled.
            this.target = null;
            target.titleName = null;
            target.tvTitleRight = null;
            target.edtContent = null;
            target.ivVideoThumb = null;
            target.frVideo = null;
            target.recyclerView = null;
            target.titleNav=null;
            target.llBottom=null;
            target.llContent=null;
            target.llRoot=null;
            target.viewFraction=null;
            target.back = null;

            target.vLine=null;
            target.mTvLable = null;
            target.mTvLocation = null;
            target.viewPager=null;

            // The constructor set every one of these fields, or it would have thrown. Removing the
            // listeners stops the anonymous classes from keeping the activity reachable through
            // the views.
            view2131297287.setOnClickListener(null);
            view2131297287 = null;
            view2131296515.setOnClickListener(null);
            view2131296515 = null;
            view2131296322.setOnClickListener(null);
            view2131296322 = null;
            view2131297199.setOnClickListener(null);
            view2131297199 = null;
            view2131297204.setOnClickListener(null);
            view2131297204 = null;
            view2131296615.setOnClickListener(null);
            view2131296615 = null;
            view2131296616.setOnClickListener(null);
            view2131296616 = null;
        }
    }
}
