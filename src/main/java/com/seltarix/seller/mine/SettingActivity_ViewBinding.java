/*
 * Binds SettingActivity's views: it finds each annotated TextView under the given root and stores
 * it in the activity's field, then gives each of the nine clickable ids a listener that forwards
 * to onViewClicked. findRequiredView and findRequiredViewAsType fail when an id is missing, so
 * every id used here must exist in the inflated layout. The listeners are
 * DebouncingOnClickListener instances, so rapid repeat taps are dropped before doClick runs.
 * unbind reverses all of this and may run only once.
 */
package com.seltarix.seller.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which treats null as the already-unbound
     * marker.
     */
    private SettingActivity target;

    /**
     * Each field keeps one clickable view so unbind can remove its listener; they are assigned in
     * the constructor and cleared in unbind in the same order.
     */
    private View view2131297206;
    private View view2131296907;
    private View view2131296908;
    private View view2131296948;
    private View view2131296906;
    private View view2131296905;
    private View view2131296965;
    private View view2131296911;
    private View view2131296900;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTvBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile, "field 'mTvBindMobile'", TextView.class);
        target.mTvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mTvBindWechat'", TextView.class);
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
        target.mTvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'mTvBindCard'", TextView.class);
        target.mTvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay, "field 'mTvBindAlipay'", TextView.class);
        target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
        target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
        // tv_loginout is both a field and a click target, so it is found once as a View, cast to
        // TextView for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'mTvLoginout' and method 'onViewClicked'");
        target.mTvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'mTvLoginout'", TextView.class);
        view2131297206 = view;
        // Every listener calls the same onViewClicked, which tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The row containers have no activity fields; only the view reference is kept so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_bind_mobile, "method 'onViewClicked'");
        view2131296907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "method 'onViewClicked'");
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_card, "method 'onViewClicked'");
        view2131296906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_alipay, "method 'onViewClicked'");
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
        view2131296900 = view;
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
        SettingActivity target = this.target;
        // A second call throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a later call always hits the check
        // above.
        this.target = null;

        // Nulling the activity's fields stops it from holding on to the views after unbind.
        target.mTvBindMobile = null;
        target.mTvBindWechat = null;
        target.mTvPwd = null;
        target.mTvBindCard = null;
        target.mTvBindAlipay = null;
        target.mTvWithdraw = null;
        target.mTvClearCache = null;
        target.mTvLoginout = null;

        // Each listener is removed before its reference is dropped, so those views no longer call
        // into the activity.
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
    }
}
