/*
 * Passes the shop's name, image and URL to GoodShareDialog, with a welcome description built from
 * the name, and makes the poster entry visible.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.view.View;

import com.seltarix.seller.R;

/**
 * Shares the shop's link like GoodShareDialog, with a 海报 entry that hands over to the
 * OnPosterListener.
 */
public class HomeShareDialog extends GoodShareDialog {

    private OnPosterListener mOnPosterListener;

    public HomeShareDialog(Context context, String shopName, String shopImg, String shopUrl) {
        super(context, shopName, shopImg, shopUrl, "欢迎光临" + shopName);
    }

    public interface OnPosterListener {
        void onPosterClick();
    }

    public void setOnPosterListener(OnPosterListener listener) {
        this.mOnPosterListener = listener;
    }

    @Override
    protected void initView() {
        // initView runs after init, so view is already inflated here.
        view.findViewById(R.id.tv_poster).setVisibility(View.VISIBLE);
    }

    @Override
    public void onShareClick(int position) {
        if (position == TYPE_POSTER) {
            // Called without a null check, so setOnPosterListener must run before the poster entry
            // is tapped.
            mOnPosterListener.onPosterClick();
        } else {
            super.onShareClick(position);
        }
    }
}
