/*
 * Shows one auction item's detail page inside an embedded WebView and offers a share dialog for
 * that item. A caller opens it through start, which packs the item id and four share fields into
 * the intent. init reads the id, configures the WebView through setWebView, installs a client and
 * loads the auction detail page built from the id. The client hides the share button whenever a
 * page starts and shows it again only when a finished auction page carries the same id. The share
 * fields are read from the intent only on a tap, and onDestroy tears the WebView down.
 */
package com.seltarix.seller.goodsManager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.dialog.GoodShareDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AuctionGoodDetailActivity extends BaseActivity {

    /**
     * Auction item id from the intent; it must not be null, because onPageFinished calls equals on
     * it for every finished page.
     */
    private String id;

    /**
     * Only the id extra is read at start-up; the other four extras sit in the intent until
     * shareDialog reads them.
     */
    public static void start(Context context, String id, String productdesc, String productname, String image, String product_url) {
        Intent intent = new Intent(context, AuctionGoodDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("productdesc", productdesc);
        intent.putExtra("productname", productname);
        intent.putExtra("image", image);
        intent.putExtra("product_url", product_url);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.good_detail_layout;
    }

    /**
     * The client is installed before loadUrl so the first page's callbacks already reach it; the
     * loading indicator shown here is hidden only from onPageFinished.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        hideHeadView();
        id = getIntent().getStringExtra("id");

        showLoading();
        setWebView();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Hidden at the start of every page, so the button never outlives the auction page
                // it was shown for.
                good_detail_right_button.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.e("tag", "onPageFinished: " + url);
                // Share sends the opened item's data, so it is offered on that item's page only.
                if (url.contains("http://m.seller-shop.example/dist/auction/detail?id=") && id.equals(Uri.parse(url).getQueryParameter("id"))) {
                    // Example: with id 42, a finished auction URL ending in id=42 shows the
                    // button, while id=7 or any other path hides it; contains matches the path
                    // anywhere in the URL.
                    good_detail_right_button.setVisibility(View.VISIBLE);
                } else {
                    good_detail_right_button.setVisibility(View.GONE);
                }
                // Runs for every finished page, matching or not, so the indicator clears after any
                // navigation.
                hideLoading();
            }

            // Nothing is done on errors, so the loading indicator clears only if onPageFinished
            // still fires.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {

            }
        });
        mWebView.loadUrl("http://m.seller-shop.example/dist/auction/detail?id=" + id);

    }


    /**
     * The WebView is detached from its parent before destroy, then loading is stopped and cache
     * and history cleared; the null check covers a field already set to null by unbind.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The last dialog argument joins the shop name and the item description: shop name Lotus with
     * description Bronze vase gives Lotus-Bronze vase, while a null or empty description leaves
     * just Lotus.
     */
    private void shareDialog() {
        String shopName = Commons.getShopName();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("productdesc"))) {
            shopName += "-" + getIntent().getStringExtra("productdesc");
        }


        GoodShareDialog shareDialog = new GoodShareDialog(
                AuctionGoodDetailActivity.this,
                getIntent().getStringExtra("productname"),
                getIntent().getStringExtra("image"),
                getIntent().getStringExtra("product_url"),
                shopName);
        shareDialog.show();
    }

    /**
     * Back steps through the WebView's history first and closes the activity only when nothing is
     * left; share opens the dialog, and its button is visible only on the matching auction page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @OnClick({R.id.good_detail_back_button, R.id.good_detail_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_detail_back_button:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.good_detail_right_button:
                shareDialog();
                break;
        }
    }

    /**
     * Applies all WebView settings; init calls it before loadUrl so the first request already uses
     * them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView() {
        WebSettings settings = mWebView.getSettings();
        String ua = settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);
        // String.replace swaps every occurrence, so the page receives a user agent naming
        // SellerAndroid in place of Android.
        settings.setUserAgentString(ua.replace("Android", "SellerAndroid"));
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND); // 支持插件
        settings.setUseWideViewPort(true); // 适应分辨率
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // Pages are fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Both views are assigned by the generated binding and set back to null by its unbind.
     */
    @BindView(R.id.good_detail_right_button)
    ImageView good_detail_right_button;
    @BindView(R.id.good_detail_webview_container)
    WebView mWebView;
}
