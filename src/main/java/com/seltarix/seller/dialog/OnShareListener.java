package com.seltarix.seller.dialog;

/**
 * onShareClick receives one of these. ShopPosterDialog sends every one except TYPE_POSTER.
 */
public interface OnShareListener {
    int TYPE_POSTER = 0;// 海报
    int TYPE_WECHAT = 1;// 微信好友
    int TYPE_CIRCLE = 2;// 微信朋友圈
    int TYPE_QQ = 3;// QQ好友
    int TYPE_SINA = 4;// 新浪微博
    int TYPE_DOWNLOAD = 5;// 下载图片

    void onShareClick(int position);
}
