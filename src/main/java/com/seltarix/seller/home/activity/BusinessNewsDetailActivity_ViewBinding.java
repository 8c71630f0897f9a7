/*
 * Binds the article title text to BusinessNewsDetailActivity and routes back-button clicks to its
 * onViewClicked method. The button view is kept so that unbind can detach its listener when it
 * clears the title field.
 */
package com.seltarix.seller.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class BusinessNewsDetailActivity_ViewBinding implements Unbinder {
    private BusinessNewsDetailActivity target;

    /**
     * Reference to the back button, kept only so unbind can remove the click listener set below.
     */
    private View view7f090214;

    @UiThread
    public BusinessNewsDetailActivity_ViewBinding(BusinessNewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessNewsDetailActivity_ViewBinding(final BusinessNewsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.newsDetailTitle = Utils.findRequiredViewAsType(source, R.id.news_detail_title, "field 'newsDetailTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.news_back_btn, "method 'onViewClicked'");
        view7f090214 = view;
        // A debouncing listener suppresses rapid repeat clicks, so finish is not triggered twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessNewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsDetailTitle = null;

        // Removing the listener drops the anonymous class's reference to target, so the button no
        // longer holds the activity.
        view7f090214.setOnClickListener(null);
        view7f090214 = null;
    }
}
