/*
 * Shows a topic or article detail page in a WebView. start passes the topic id and info type as
 * extras; init reads them, picks the title text from the type, applies the web settings, and loads
 * a URL built from both values. The loading indicator hides once the page finishes loading.
 * onDestroy detaches the WebView and tears it down before the activity itself is destroyed.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TopicDetailActivity extends BaseActivity {
    @BindView(R.id.topic_detail_title)
    TextView mModuleTitleTextView;
    @BindView(R.id.topic_detail_webview_container)
    com.tencent.smtt.sdk.WebView mWebView;

    /**
     * Read from the intent extras and default to 0 when missing. An mType of 0 selects the first
     * title; any other value selects the second.
     */
    private int mTopicId, mType;

    public static void start(Context context, int topic_id, int info_type) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topic_id);
        intent.putExtra("info_type", info_type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void init() {
        // The loading shown here is hidden only by onPageFinished.
        showLoading();
        hideHeadView();
        mTopicId = getIntent().getIntExtra("topicId", 0);
        mType = getIntent().getIntExtra("info_type", 0);
        // A missing info_type extra also gives 0, and so the first title.
        if (mType == 0) {
            mModuleTitleTextView.setText("动态详情");
        } else {
            mModuleTitleTextView.setText("文章详情");
        }
        // The settings are applied before loadUrl so that the first load already uses them.
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                Log.e("tag", "onPageFinished: " + url);
                hideLoading();
            }
        });

        // Both values go into the query string; for example, id 12 and type 1 give
        // "?id=12&info_type=1".
        mWebView.loadUrl("https://m.shop.example/dist/artist/detail?id=" + mTopicId + "&info_type=" + mType);

    }

    @Override
    public void onDestroy() {
        // The view is removed from its parent first, then stopped and cleared; destroy comes last
        // because the WebView cannot be used after it.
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

    @OnClick(R.id.topic_detail_back_button)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets the user agent and page behaviour: JavaScript, DOM storage, zoom controls, wide
     * viewport, multiple windows and geolocation are on, and network loads skip the cache.
     */
    public void setWebView() {


        WebSettings settings = mWebView.getSettings();

        String ua = settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~"+ua);
        // Every "Android" in the default agent is replaced; for example, "Linux; Android 9"
        // becomes "Linux; SellerAndroid 9".
        settings.setUserAgentString((ua.replace("Android", "SellerAndroid")));
        /* 设置支持 js */
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();


        /* 设置缓存 */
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
        /* 获取屏幕分辨率 */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        settings.setDefaultTextEncodingName("utf-8");
    }

}
