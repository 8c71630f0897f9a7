/*
 * Runs once at process start to set up shared services: stores the application context in UIUtils,
 * gives OkGo an OkHttpClient with in-memory cookies, 15 s connect and 30 s read timeouts, starts
 * JPush and UMeng sharing, and configures Album to draw images with Glide. Cookies live only in
 * memory, so they are lost when the process ends.
 */
package com.seltarix.seller.base;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.seltarix.seller.utils.UIUtils;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/**
 * 应用入口: 全局 Context、网络(带 Cookie)、推送、分享和相册的初始化
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other services so later code reading UIUtils.mContext sees it.
        UIUtils.mContext = getApplicationContext();
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build());
        JPushInterface.init(this);
        UMShareAPI.get(this);
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumLoader() {
            @Override
            public void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int viewWidth, int viewHeight) {
                loadImage(imageView, albumFile.getPath(), viewWidth, viewHeight);
            }

            @Override
            public void loadImage(ImageView imageView, String url, int viewWidth, int viewHeight) {
                // Both album callbacks end here: a local album file is passed by its path, decoded
                // at the view's size and centre-cropped.
                Glide.with(imageView.getContext()).load(url).override(viewWidth, viewHeight).centerCrop().into(imageView);
            }
        }).build());
    }
}
