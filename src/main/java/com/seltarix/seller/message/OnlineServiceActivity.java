/*
 * Shows a web page in an in-app WebView, opened through start with a url and a title. init shows
 * the loading indicator, reads both extras, sets the title and configures the view's settings. It
 * then installs a client that hides the indicator when a page finishes and loads the url.
 * onDestroy detaches and tears down the WebView before the base activity's own teardown runs.
 */
package com.seltarix.seller.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class OnlineServiceActivity extends BaseActivity {


    /**
     * Assigned by OnlineServiceActivity_ViewBinding, which also sets it back to null on unbind.
     */
    @BindView(R.id.online_service_webview_container)
    WebView mWebView;
    private String title;
    private String url;

    /**
     * The extra keys "url" and "title" must match the keys init reads back.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, OnlineServiceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void init() {
        // The indicator is cleared only in onPageFinished, so it stays up until a page finishes
        // loading.
        showLoading();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setModuleTitle(title);
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("tag", "onPageFinished: "+url);
                hideLoading();
            }
        });
        // Loading comes last, so the first request already uses the configured settings and the
        // client.
        mWebView.loadUrl(url);
    }


    @Override
    public void onDestroy() {
        // Guards against the field already having been nulled by the view binding.
        if (mWebView != null) {
            // The view is removed from its parent first, so it is detached before stopLoading and
            // destroy run.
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
            // destroy is the final call on the view, since it cannot be used afterwards.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    public void setWebView() {
        WebSettings webSettings = mWebView.getSettings();

        String ua = webSettings.getUserAgentString();

        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);

        // Every occurrence of "Android" in the default user agent is replaced. For example,
        // "Linux; Android 10" becomes "Linux; SellerAndroid 10", which lets the server tell this
        // app's requests apart.
        webSettings.setUserAgentString(ua.replace("Android","SellerAndroid"));

        webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.supportMultipleWindows();

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pages cannot load file URLs from the device.
        webSettings.setAllowFileAccess(false);


        webSettings.setNeedInitialFocus(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setSupportMultipleWindows(true);

        webSettings.setAppCacheEnabled(true);

        webSettings.setGeolocationEnabled(true);

        // Long.MAX_VALUE sets no practical upper bound on the application cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        webSettings.setBlockNetworkImage(false);

        webSettings.setDomStorageEnabled(true);

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        webSettings.setDefaultTextEncodingName("utf-8");
    }

}
