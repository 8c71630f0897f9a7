/*
 * Shows one news article in a web view, with the article title in a header and a back button that
 * closes the screen. start passes the id and title as intent extras, and init adds a
 * WebViewFragment and reads those extras. onStart takes the fragment's WebView and loads the
 * article URL built from the id, and onDestroy destroys that same WebView.
 */
package com.seltarix.seller.home.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.utils.ActivityUtils;
import com.seltarix.seller.weight.WebViewFragment;

public class BusinessNewsDetailActivity extends BaseActivity {

    @BindView(R.id.news_detail_title)
    TextView newsDetailTitle;

    private WebViewFragment mWebViewFragment;
    private WebView mWebView;
    private String id;

    public static void start(Context context,String newsId,String newsTitle){
        Intent intent=new Intent(context,BusinessNewsDetailActivity.class);
        intent.putExtra("newsId",newsId);
        intent.putExtra("newsDetailTitle",newsTitle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        hideHeadView();
        mWebViewFragment=new WebViewFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),mWebViewFragment,R.id.webview_container,false);
        id=getIntent().getStringExtra("newsId");
        newsDetailTitle.setText(getIntent().getStringExtra("newsDetailTitle"));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.bus_news_detatil_layout;
    }

    @Override
    protected void onStart() {
        super.onStart();
        showLoading();
        mWebView=mWebViewFragment.getWebView();
        // The id is appended as-is; a missing extra makes the path end in the text "null".
        mWebView.loadUrl("http://www.seller-news.example/Cms/News/Detail/id/"+id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onStart right away, so the loading view is hidden without waiting for
        // the page to finish loading.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is the instance set in onStart.
        mWebView.destroy();
    }

    @OnClick(R.id.news_back_btn)
    public void onViewClicked() {
        finish();
    }
}
