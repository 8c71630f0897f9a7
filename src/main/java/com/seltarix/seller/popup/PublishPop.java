/*
 * A sheet with three rows (post, article, cancel) routed through one onClick by view id. This
 * class has no create(), so callers must call setContext before apply(). The layout is a
 * full-width, dimmed bottom sheet that closes on outside taps or back. Only cancel dismisses the
 * popup itself.
 */
package com.seltarix.seller.popup;

import android.view.View;
import android.view.ViewGroup;

import com.seltarix.seller.R;

/**
 * Bottom sheet: 发布动态, 发布文章 or 取消. The listener closes it after a choice.
 */
public class PublishPop extends BasePopup<PublishPop> implements View.OnClickListener {

    private OnPublishListener mOnPublishListener;

    public interface OnPublishListener {
        void onpPublishDynamic();

        void onpPublishArticle();
    }

    /**
     * Must be set before a publish row is tapped, since onClick calls it without checking.
     */
    public void setOnPublishListener(OnPublishListener listener) {
        this.mOnPublishListener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_publish, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
    }

    @Override
    protected void initViews(View view, PublishPop basePopup) {
        view.findViewById(R.id.tv_publish_dynamic).setOnClickListener(this);
        view.findViewById(R.id.tv_publish_article).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three are ignored. The two publish rows leave dismissal to the
        // listener.
        switch (v.getId()) {
            case R.id.tv_publish_dynamic:
                mOnPublishListener.onpPublishDynamic();
                break;
            case R.id.tv_publish_article:
                mOnPublishListener.onpPublishArticle();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }
}
