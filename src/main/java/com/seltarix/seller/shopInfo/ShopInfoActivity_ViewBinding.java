/*
 * Connects ShopInfoActivity's layout to the activity. Seven view fields are filled from the
 * layout, and nine views get a click listener that passes the tapped view to target.onViewClicked,
 * which must tell them apart by the view itself. The constructor must run after the activity's
 * layout is set, because every lookup is required and fails when the view is absent. unbind undoes
 * both halves: it nulls the fields and removes each listener, and it can be called only once.
 */
package com.seltarix.seller.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
    private ShopInfoActivity target;

    /**
     * Each of these keeps one view that received a click listener, so unbind can remove that
     * listener later; two of them are also stored as fields on the activity.
     */
    private View view2131296606;
    private View view2131296956;
    private View view2131296952;
    private View view2131296738;
    private View view2131296745;
    private View view2131296751;
    private View view2131296923;
    private View view2131296961;
    private View view2131296936;

    @UiThread
    public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
        // Searches from the window's decor view, so the whole activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
        this.target = target;

        View view;
        // Looks up the avatar once and uses it both as a click source and, after castView checks
        // its type, as the mIvAvatar field; the string is used only in the error raised when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        view2131296606 = view;
        // The debouncing listener drops a repeat tap that comes before the main thread has
        // finished with the previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are plain fields with no listener; findRequiredViewAsType also checks
        // their class.
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopSummary = Utils.findRequiredViewAsType(source, R.id.tv_shop_summary, "field 'mTvShopSummary'", TextView.class);
        target.mTvShopTopic = Utils.findRequiredViewAsType(source, R.id.tv_shop_topic, "field 'mTvShopTopic'", TextView.class);
        target.mIvShopBg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'mIvShopBg'", ImageView.class);
        // The background row is both a field and a click source, like the avatar.
        view = Utils.findRequiredView(source, R.id.rl_shop_bg, "field 'mRlShopBg' and method 'onViewClicked'");
        target.mRlShopBg = Utils.castView(view, R.id.rl_shop_bg, "field 'mRlShopBg'", RelativeLayout.class);
        view2131296956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlArtistInfo = Utils.findRequiredViewAsType(source, R.id.ll_artist_info, "field 'mLlArtistInfo'", LinearLayout.class);
        // From here on, rows are click sources only and are not stored on the activity, so the
        // view fields are the only references left to them.
        view = Utils.findRequiredView(source, R.id.rl_shop_album, "method 'onViewClicked'");
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_name, "method 'onViewClicked'");
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_summary, "method 'onViewClicked'");
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_topic, "method 'onViewClicked'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exhibition_experience, "method 'onViewClicked'");
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_winning_experience, "method 'onViewClicked'");
        view2131296961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_publishing_experience, "method 'onViewClicked'");
        view2131296936 = view;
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
        ShopInfoActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled first, so the activity no longer holds the views.
        target.mIvAvatar = null;
        target.mTvShopName = null;
        target.mTvShopSummary = null;
        target.mTvShopTopic = null;
        target.mIvShopBg = null;
        target.mRlShopBg = null;
        target.mLlArtistInfo = null;

        // Each listener is removed before its field is cleared, since the listener holds the
        // activity as its target.
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
    }
}
