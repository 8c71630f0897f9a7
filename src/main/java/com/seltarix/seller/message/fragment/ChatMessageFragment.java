/*
 * Shows the chat message list as a web page inside a WebView. initData shows a loading child
 * fragment, configures the WebView settings and installs a client that removes that loading
 * fragment when a page finishes. It then loads a URL whose uid parameter is built from the
 * logged-in user id. Each time the fragment is shown again after being hidden, the same URL is
 * reloaded, and onDestroy detaches and tears down the WebView.
 */
package com.seltarix.seller.message.fragment;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseFragment;
import com.seltarix.seller.utils.Base64;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ChatMessageFragment extends BaseFragment {
    @BindView(R.id.chat_msg_webview_container)
    WebView mWebView;

    @Override
    protected void initView() {

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.chat_msg_layout;
    }

    @Override
    protected void initData() {
        // The loading fragment goes in before any request starts, and only onPageFinished below
        // takes it out again.
        addLoadingFragment(getChildFragmentManager(), R.id.chat_msg_loading, ChatMessageFragment.class.getName());
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {


            }

            @Override
            public void onPageFinished(WebView webView, String url) {
               Log.e("tag","onPageFinished: "+ url );
                // This page-finished callback is the only place that ends the loading state
                // started in initData.
                removeLoadingFragment(getChildFragmentManager());
            }
        });
        // The uid comes from Commons.getUid() parsed as an int, so a non-numeric id throws
        // NumberFormatException. It is multiplied by the double literal, turned into a string by
        // concatenation, and Base64-encoded. For uid 2 the string is "6.2831852", but from
        // 10000000 up Double.toString switches to exponent form, so that id gives "3.1415926E7".
        mWebView.loadUrl("http://m.messages.example/dist/news/list?uid=" + Base64.encode((Integer.parseInt(Commons.getUid()) * 3.1415926 + "").getBytes()));

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again reloads the page so the list is refetched, since the settings
        // use LOAD_NO_CACHE; no loading fragment is added for these reloads.
        if (!hidden) {
            // This must build exactly the same URL as initData, or the page reached after hiding
            // and showing the fragment would differ from the first one.
            mWebView.loadUrl("http://m.messages.example/dist/news/list?uid=" + Base64.encode((Integer.parseInt(Commons.getUid()) * 3.1415926 + "").getBytes()));
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // mWebView is null once the ButterKnife binding has been unbound, so teardown is skipped
        // in that case.
        if (mWebView != null) {

            ViewParent parent = mWebView.getParent();//获取父容器
            // The WebView is detached from its parent before it is destroyed, so the view tree no
            // longer holds a destroyed view.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.clearCache(true);//清除缓存
            mWebView.stopLoading();// 停止加载

            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();// 清除历史记录
            mWebView.clearView();//clearView　()　已废弃
            mWebView.removeAllViews();
            // destroy() comes last, after loading is stopped and state is cleared; the WebView
            // must not be used after this.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Must run before loadUrl, as initData does, so the user agent and JavaScript settings apply
     * to the first request.
     */
    public void setWebView() {

        WebSettings settings = mWebView.getSettings();
        String userAgent = settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + userAgent);
        // Every occurrence of "Android" in the default user agent becomes "SellerAndroid", so the
        // page receives the modified string.
        userAgent = userAgent.replace("Android", "SellerAndroid");
        settings.setUserAgentString(userAgent);

        settings.setJavaScriptEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // LOAD_NO_CACHE makes each load go to the network, which is what lets the reload in
        // onHiddenChanged fetch fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        //设置缓存相关
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
