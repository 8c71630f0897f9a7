/*
 * Shows a titled info screen whose download button opens ApiService.URL_BASE_M through an
 * ACTION_VIEW intent. The static start() method launches the screen.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.net.ApiService;

/**
 * 买家APP介绍页，按钮用浏览器打开买家端网页下载
 */
public class BuyerAppActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BuyerAppActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_buyer_app;
    }

    @Override
    protected void init() {
        setModuleTitle("买家APP");
        findViewById(R.id.tv_buyer_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit intent: if no installed app handles the url, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiService.URL_BASE_M)));
            }
        });
    }
}
