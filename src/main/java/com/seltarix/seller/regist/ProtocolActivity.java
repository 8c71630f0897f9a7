/*
 * Shows the user agreement: init sets the header title and loads the bundled protocol.html asset
 * into the bound WebView, so no network is needed. start opens it from any Context, as the
 * agreement link on the login screen does.
 */
package com.seltarix.seller.regist;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;

/**
 * 用户协议界面
 */

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void init() {
        setModuleTitle("用户协议");

        mWebView.loadUrl("file:///android_asset/protocol.html");
    }

    public static  void start(Context context){
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }
}
