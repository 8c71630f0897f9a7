// Stands in for SmartRefreshLayout 1.x: fills itself with its content child and reports a pull down at the top
// (refresh) or, when enabled, a pull up at the bottom (load more); the content stays shifted until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Only the first child moves and no header or footer view is drawn; every child is sized to the
 * padded bounds and placed at the top left, unlike SmartRefreshLayout, which lays out a header and
 * a footer around its content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private float mHeaderTriggerRate = 1;
    private final int mSlop;
    private final int mHeight = DensityUtil.dp2px(60);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private int mDrag;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    private boolean drag(MotionEvent e) {
        View c = getChildAt(0);
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0 && !mRefreshing && !mLoading) {
                    if (dy > mSlop && mEnableRefresh && !c.canScrollVertically(-1)) {
                        mDrag = 1;
                    } else if (dy < -mSlop && mEnableLoadMore && !c.canScrollVertically(1)) {
                        mDrag = -1;
                    }
                }
                if (mDrag != 0) {
                    c.setTranslationY(mDrag * Math.max(0, dy * mDrag) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag == 1 && c.getTranslationY() >= mHeight * mHeaderTriggerRate) {
                    refresh();
                } else if (mDrag == -1 && -c.getTranslationY() >= mHeight) {
                    mLoading = true;
                    c.animate().translationY(-mHeight);
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore(this);
                    }
                } else if (mDrag != 0) {
                    c.animate().translationY(0);
                }
                mDrag = 0;
        }
        return mDrag != 0;
    }

    private void refresh() {
        mRefreshing = true;
        getChildAt(0).animate().translationY(mHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public boolean autoRefresh() {
        if (mRefreshing || mLoading || !mEnableRefresh) {
            return false;
        }
        mRefreshing = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        return true;
    }

    /**
     * This closes at once, while SmartRefreshLayout's no-argument finishRefresh waits until the
     * header has been shown for a short minimum time.
     */
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        getChildAt(0).animate().translationY(0);
        return this;
    }

    /**
     * success is ignored here; SmartRefreshLayout hands it to the header so that a failed refresh
     * can show as failed.
     */
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        getChildAt(0).animate().translationY(0);
        return this;
    }

    /**
     * success is ignored here; SmartRefreshLayout hands it to the footer to show a failed load.
     */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }
}
