/*
 * Hosts a product-adding web page inside a WebView and connects it to native pickers, permissions
 * and the publish action. init configures the WebView, installs a client that enables publishing
 * once a page finishes loading, and loads the page with an encoded uid. When the page asks for a
 * file, MyWebChromeClient stores the page's callback, and checkRights either opens showOptions at
 * once or requests permissions first. The picked image returns through onActivityResult to
 * invokeUpload, while a cancel or a denied permission hands null back through ReOnCancelListener.
 * Publishing runs page script whose result comes back as a JavaScript alert, and the alert text
 * decides whether the activity finishes.
 */
package com.seltarix.seller.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.dialog.SelectChoiceDialog;
import com.seltarix.seller.goodsManager.event.AddEvent;
import com.seltarix.seller.utils.Base64;
import com.seltarix.seller.utils.BitmapUtils;
import com.seltarix.seller.utils.UIUtils;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class PublishAuctionActivity extends BaseActivity {

    @BindView(R.id.publish_auction_webview)
    WebView mWebView;

    /**
     * Callback from the single-Uri openFileChooser variants. It is held until a picked Uri, or
     * null on cancel, is delivered, then cleared so the page is answered once.
     */
    private ValueCallback<Uri> mValueCallback;
    /**
     * Callback from onShowFileChooser. It is answered with a one-element array or null, then
     * cleared.
     */
    private ValueCallback<Uri[]> mValueCallbackAndroid5;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    /**
     * Stays false until the first onPageFinished, so the publish action can't run script against
     * an unloaded page. Nothing here sets it back to false, so later navigations leave it true.
     */
    private boolean isPublishEnable;

    public static void start(Context context) {
        Intent starter = new Intent(context, PublishAuctionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publish_auction;
    }

    @Override
    protected void init() {
        // The loading indicator stays up until onPageFinished calls hideLoading.
        showLoading();
        hideHeadView();
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("tag", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("tag", "onPageFinished: " + url);
                isPublishEnable = true;
                hideLoading();
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The uid string from Commons is parsed as an int, multiplied by the double constant,
        // turned into a string and Base64-encoded as the uid query value. For example, uid "2"
        // gives 6.2831852, whose string bytes are encoded. Integer.parseInt throws
        // NumberFormatException if the uid isn't a decimal integer.
        mWebView.loadUrl("http://m.shop.example/dist/product/addProduct?uid=" + Base64.encode(("" + Integer.parseInt(Commons.getUid()) * 3.1415926).getBytes()));
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before it is destroyed, so the view tree no
        // longer holds it. Loading is stopped and its state is cleared before destroy runs last.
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
     * 同步一下cookie
     */
    public static void syncCookie(Context context, String url) {
        // Copies the cookies OkGo holds for the fixed API address into the WebView's CookieManager
        // for the given url. All existing WebView cookies are wiped first, so with an empty store
        // the WebView is left with none.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie(
                HttpUrl.parse("http://m.api1.shop.example/api/")
        );
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            // Each okhttp Cookie's toString yields a Set-Cookie style string, which setCookie
            // accepts.
            for (int i = 0; i < cookies.size(); i++) {
                cookieManager.setCookie(url, cookies.get(i).toString());
            }

            // Flushes the cookie changes to storage on Android versions that use
            // CookieSyncManager.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        // Only RESULT_OK delivers a Uri. Any other result, such as backing out of the picker,
        // answers pending callbacks with null so the page's file input isn't left waiting.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // An album pick carries its Uri in the returned intent. A null intent delivers
                // nothing and leaves the callback pending.
                case BitmapUtils.REQUEST_PHOTO:
                    if (data != null) {
                        uri = data.getData();
                        invokeUpload(uri);
                    }
                    break;
                case BitmapUtils.REQUEST_CAMERA:
                    // A camera capture returns no Uri in the intent, so the image is taken from
                    // BitmapUtils.tempFile.
                    uri = Uri.fromFile(BitmapUtils.tempFile);
                    invokeUpload(uri);
                    break;
            }
        } else {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(null);
                mValueCallbackAndroid5 = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void invokeUpload(Uri uri) {
        // With no pending callback, the page asked for nothing and there is nothing to deliver.
        if (mValueCallback == null && mValueCallbackAndroid5 == null) {
            return;
        }

        try {
            // Whichever callback is pending is answered and cleared. The legacy one gets the bare
            // Uri and the newer one a one-element array.
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(uri);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(new Uri[]{uri});
                mValueCallbackAndroid5 = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            mValueCallbackAndroid5.onReceiveValue(null);
            mValueCallbackAndroid5 = null;
        }
    }

    /**
     * 用户权限 申请 的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断是否有权限
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE && grantResults != null && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showOptions();
            } else {
                Toast.makeText(this, "部分权限申请失败，无法进行下一步的操作", Toast.LENGTH_SHORT).show();
                // 网页的文件选择在等回调，没有权限时按取消选择回给它空值
                new ReOnCancelListener().onCancel(null);
            }
        }
    }

    /**
     * Routes the page's file-input requests and alerts to the activity. The callback fields set
     * here are shared with onActivityResult, invokeUpload and ReOnCancelListener.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the activity will answer this callback itself.
            // So every path must eventually answer it, with null on cancel.
            mValueCallbackAndroid5 = filePathCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            // If permissions are missing, checkRights has already fired a request, and the dialog
            // opens later from onRequestPermissionsResult instead.
            if (checkRights()) {
                showOptions();
            }

            return true;
        }

        /**
         * The openFileChooser overloads override nothing; older WebViews look them up by
         * signature. Each one stores the callback and follows the same permission path.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e("tag", "onJsAlert: " + message);
            // The submit script's return value arrives here through alert. Only the exact message
            // "123" counts as success: it shows a toast, finishes the activity and posts AddEvent
            // on EventBus. Any other message is only logged.
            if ("123".equals(message)) {
                UIUtils.showToast("发布成功");
                finish();
                EventBus.getDefault().post(new AddEvent());
            }
            // Because the method returns true, the native side owns the dialog, and confirm
            // releases the page's blocked alert call.
            result.confirm();
            return true;
        }
    }

    public void showOptions() {
        // Each call builds a new dialog. The album and camera buttons dismiss it before launching
        // the picker, and the result returns through onActivityResult as REQUEST_PHOTO or
        // REQUEST_CAMERA.
        final SelectChoiceDialog selectChoiceDialog=new SelectChoiceDialog(this);
        selectChoiceDialog.setOnChooseAlbumListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                selectChoiceDialog.dismiss();
                BitmapUtils.photo(PublishAuctionActivity.this);
            }
        });
        selectChoiceDialog.setOnTakePhotoListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectChoiceDialog.dismiss();
                BitmapUtils.camera(PublishAuctionActivity.this);
            }
        });
        // Cancelling the dialog answers the page's pending callback with null.
        selectChoiceDialog.setOnCancelListener(new ReOnCancelListener());
        selectChoiceDialog.show();
    }

    /**
     * Shared cancel path that answers whichever callbacks are pending with null and clears them.
     * It ignores its argument, so onRequestPermissionsResult can pass null.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(null);
                mValueCallbackAndroid5 = null;
            }
        }
    }

    private boolean checkRights() {
        // Both storage and camera are required, even when the user will pick from the album.
        int check1 = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int check2 = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        if (check1 != PackageManager.PERMISSION_GRANTED
                || check2 != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together, so their results come back in this array
            // order.
            ActivityCompat.requestPermissions(PublishAuctionActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            // A false result means showOptions waits for onRequestPermissionsResult.
            return false;
        }
        return true;
    }

    @OnClick({R.id.publish_auction_back_button, R.id.publish_auction_title_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_auction_back_button:
                finish();
                break;
            case R.id.publish_auction_title_text_right:
                if (!isPublishEnable) {
                    UIUtils.showToast("页面加载中，请稍等...");
                    return;
                }
                // Evaluates vm.Submit() in the page and wraps its return value in alert, which
                // sends it to onJsAlert.
                mWebView.loadUrl("javascript:alert(vm.Submit())");
                break;
        }
    }

    public void setWebView() {
        WebSettings webSettings = mWebView.getSettings();

        String useragent = webSettings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + useragent);
        // Every "Android" token in the default user agent becomes "SellerAndroid". For example,
        // "Linux; Android 8.0;" becomes "Linux; SellerAndroid 8.0;".
        webSettings.setUserAgentString(useragent.replace("Android", "SellerAndroid"));

        // JavaScript is needed for the submit call and for the alert bridge.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // LOAD_NO_CACHE makes the page load from the network each time rather than from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置缓存模式
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置html自适应屏幕与google浏览器一致
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, so it is guarded by the version
            // check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Enables the page's localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

}
