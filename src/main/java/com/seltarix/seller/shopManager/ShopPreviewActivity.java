/*
 * Shows the buyer-facing shop page in an X5 WebView, with a share action in the top-right corner.
 * start packs five string extras into the Intent: shopId and type build the page URL, shopName
 * sets the title and the share text, and shopImg and shopUrl feed only the share dialog. A loading
 * indicator is shown in init and hidden when the page finishes. Back first steps through web
 * history, and onDestroy tears the WebView down.
 */
package com.seltarix.seller.shopManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.dialog.HomeShareDialog;
import com.seltarix.seller.net.ApiService;
import com.seltarix.seller.shopInfo.ShopPosterActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 店铺预览：买家看到的店铺H5页面，右上角分享
 */
public class ShopPreviewActivity extends BaseActivity {
    private WebView mWebView;

    public static void start(Context context, String shopId, String type, String shopName, String shopImg, String shopUrl) {
        Intent intent = new Intent(context, ShopPreviewActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("type", type);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopImg", shopImg);
        intent.putExtra("shopUrl", shopUrl);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_preview;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        Intent intent = getIntent();
        setModuleTitle(intent.getStringExtra("shopName"));
        showTopRightText("分享");
        // Paired with hideLoading in onPageFinished; that callback can fire again for later
        // navigations, and each time it hides the indicator again.
        showLoading();
        mWebView = findViewById(R.id.wv_shop_preview);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage let the H5 page run its scripts and keep local state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode scale the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // No cache, so each visit fetches the current shop data from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                hideLoading();
            }
        });
        // The query is appended directly to URL_SHOP_PREVIEW with no separator and no URL
        // encoding; shopId 12 and type 1 give that constant followed by id=12&type=1.
        mWebView.loadUrl(ApiService.URL_SHOP_PREVIEW + "id=" + intent.getStringExtra("shopId") + "&type=" + intent.getStringExtra("type"));
    }

    @Override
    protected void onClickTopRightText(View v) {
        Intent intent = getIntent();
        // Reads the extras again from the launching Intent; a missing extra reaches the dialog as
        // null.
        HomeShareDialog dialog = new HomeShareDialog(this, intent.getStringExtra("shopName"), intent.getStringExtra("shopImg"), intent.getStringExtra("shopUrl"));
        dialog.setOnPosterListener(new HomeShareDialog.OnPosterListener() {
            @Override
            public void onPosterClick() {
                ShopPosterActivity.startIntent(ShopPreviewActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's history first, and only leaves the Activity once the WebView has
        // no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
