/*
 * Builder collects four layout resource ids, a retry view id and an OnRetryListener, and build()
 * hands itself to the private constructor. The constructor inflates each layout into one shared
 * FrameLayout, wires the retry click and starts on loading. The caller adds getRootLayout() to its
 * own hierarchy and calls showContent() once data is ready. Every switch goes through show, which
 * touches all four views, so exactly one stays visible.
 */
package com.seltarix.seller.weight.statuslayout;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stacks the loading, content, empty and error layouts in one FrameLayout and shows one of them,
 * loading first. The retry view inside the error layout calls the OnRetryListener.
 */
public class StatusLayoutManager {

    private final FrameLayout mRootLayout;
    /**
     * Loading, content, empty and error views, in that order.
     */
    private final View[] mViews = new View[4];

    /**
     * Inflating in array order keeps mViews indices fixed at 0 loading, 1 content, 2 empty, 3
     * error. Passing attachToRoot false gives each view the FrameLayout's layout params without
     * attaching it, so addView does the single attach.
     */
    private StatusLayoutManager(final Builder builder) {
        mRootLayout = new FrameLayout(builder.context);
        int[] layouts = {builder.loadingLayout, builder.contentLayout, builder.emptyLayout, builder.errorLayout};
        for (int i = 0; i < layouts.length; i++) {
            mViews[i] = LayoutInflater.from(builder.context).inflate(layouts[i], mRootLayout, false);
            mRootLayout.addView(mViews[i]);
        }
        // The retry id is looked up only inside the error view, so it must belong to the error
        // layout. The listener is read from the builder when the click happens, not when the
        // manager is built.
        mViews[3].findViewById(builder.retryViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.onRetryListener.onRetry(v);
            }
        });
        show(0);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void showContent() {
        show(1);
    }

    /**
     * For example, show(1) makes the content view VISIBLE and the other three GONE. Any index
     * outside 0 to 3 hides all four.
     */
    private void show(int index) {
        for (int i = 0; i < mViews.length; i++) {
            mViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    /**
     * Ids left unset stay 0. Each build() call inflates a new, separate set of views.
     */
    public static class Builder {
        private final Context context;
        private int loadingLayout;
        private int contentLayout;
        private int emptyLayout;
        private int errorLayout;
        private int retryViewId;
        private OnRetryListener onRetryListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder loadingView(@LayoutRes int layoutId) {
            loadingLayout = layoutId;
            return this;
        }

        public Builder contentView(@LayoutRes int layoutId) {
            contentLayout = layoutId;
            return this;
        }

        public Builder emptyDataView(@LayoutRes int layoutId) {
            emptyLayout = layoutId;
            return this;
        }

        public Builder errorView(@LayoutRes int layoutId) {
            errorLayout = layoutId;
            return this;
        }

        public Builder retryViewId(@IdRes int viewId) {
            retryViewId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
