/*
 * Shows a web page for editing one product inside a WebView and links that page to native
 * features: the toolbar submit button, image picking and a success signal. init configures the
 * WebView, loads the edit page built from the intent's good id and type plus an encoded user id,
 * and allows submitting once a page finishes loading. When the page asks for a file, the chrome
 * client stores the WebView's callback in one of two fields, checks camera and storage permissions
 * and opens a choice dialog. The picked image comes back through onActivityResult and
 * invokeUpload, and any refusal or cancel answers the callback with null. Submit runs the page's
 * vm.Submit() inside alert() so its result reaches onJsAlert, which closes the screen on "123".
 */
package com.seltarix.seller.goodsManager.activity;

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
import com.seltarix.seller.goodsManager.event.ModifyEvent;
import com.seltarix.seller.utils.Base64;
import com.seltarix.seller.utils.BitmapUtils;
import com.seltarix.seller.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class GoodModifyActivity extends BaseActivity {
    /**
     * Request code sent with the storage and camera permission request in checkRights and matched
     * in onRequestPermissionsResult; results with any other code are ignored there.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private String goodId;
    private String type;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; it is answered once,
     * with a picked Uri or null, and then set to null so it is not called twice.
     */
    private ValueCallback<Uri[]> mValueCallbackAndroid5;
    /**
     * Pending single-Uri callback from the openFileChooser overloads, answered and cleared the
     * same way as mValueCallbackAndroid5.
     */
    private ValueCallback<Uri> mValueCallback;
    @BindView(R.id.good_modify_webview_container)
    WebView mWebView;
    /**
     * Stays false until the first onPageFinished, so the submit button runs page script only after
     * the page has loaded; nothing sets it back to false.
     */
    private boolean isPublishEnable;

    public static void start(Context context, String goodId, String type) {
        Intent starter = new Intent(context, GoodModifyActivity.class);
        starter.putExtra("goodId", goodId);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_good_modify;
    }

    @Override
    protected void init() {
        showLoading();
        hideHeadView();
        // Started without start(), these extras are null and end up in the URL as the text "null"
        // through string concatenation.
        goodId = getIntent().getStringExtra("goodId");
        type = getIntent().getStringExtra("type");
        // Settings such as the user agent and JavaScript are applied before loadUrl below so that
        // the first load already uses them.
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                Log.e("tag", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("tag", "onPageFinished: " + url);
                // Runs for every finished page, including later navigations inside the WebView,
                // and each one enables submitting.
                isPublishEnable = true;
                hideLoading();
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The uid parameter is Commons.getUid() parsed as an int, multiplied by 3.1415926 as a
        // double, turned into its decimal string and Base64-encoded; a uid that is not an integer
        // makes parseInt throw NumberFormatException, and nothing is loaded.
        mWebView.loadUrl("http://m.shop.example/dist/product/editProduct?id=" + goodId + "&type=" + type + "&uid=" + Base64.encode(("" + Integer.parseInt(Commons.getUid()) * 3.1415926).getBytes()));
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before it is destroyed, and loading is stopped
        // and JavaScript turned off before destroy() and super.onDestroy().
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


    @OnClick({R.id.good_modify_back_button, R.id.good_modify_title_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_modify_back_button:
                finish();
                break;
            case R.id.good_modify_title_text_right:
                {
                if (isPublishEnable) {
                    // Wrapping vm.Submit() in alert() passes its return value to
                    // MyWebChromeClient.onJsAlert as the message, and that is how the page reports
                    // a successful submit.
                    mWebView.loadUrl("javascript:alert(vm.Submit())");
                } else {
                    UIUtils.showToast("页面加载中，请稍等...");
                }
                break;
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result delivers a Uri; any other result code, such as backing out of
        // the camera or gallery, answers both pending callbacks with null so the page can ask
        // again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // take picture
                case BitmapUtils.REQUEST_CAMERA:
                    // The camera result carries no Uri in its Intent here; the photo is read from
                    // BitmapUtils.tempFile instead.
                    Uri tmpUri = Uri.fromFile(BitmapUtils.tempFile);
                    invokeUpload(tmpUri);
                    break;
                // from the album
                case BitmapUtils.REQUEST_PHOTO:
                    if (data != null) {
                        Uri uri = data.getData();
                        invokeUpload(uri);
                    }
                    break;
            }
        } else {
            if (mValueCallback != null) { // initialization of mValueCallback is in openFileChooser
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) { // initialization of mValueCallbackAndroid5 is in onShowFileChooser
                mValueCallbackAndroid5.onReceiveValue(null);
                mValueCallbackAndroid5 = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * callback when uploading file
     * @param mUri the selected file
     */
    public void invokeUpload(Uri mUri) {
        // With no pending callback the Uri is dropped. Each non-null callback gets the Uri,
        // wrapped in a one-element array for the array form, and is cleared so that a later result
        // cannot reach it.
        if (mValueCallback == null && mValueCallbackAndroid5 == null) {
            return;
        }
        try {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(mUri);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(new Uri[]{mUri});
                mValueCallbackAndroid5 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Answered as a cancelled choice.
            new ReOnCancelListener().onCancel(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are matched by position to the array sent in checkRights: index 0 is storage and
        // index 1 is camera, and both must be granted.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE && grantResults != null) {
            // A dismissed request comes back with no results, as a refusal.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // After a grant, the album picker opens directly, and the choice dialog from
                // showOptions is skipped on this path.
                BitmapUtils.photo(this);
            } else {
                Toast.makeText(this, "部分权限申请失败，无法进行下一步的操作", Toast.LENGTH_SHORT).show();
                // The page's chooser waits for an answer before it can open again: a cancelled choice.
                new ReOnCancelListener().onCancel(null);
            }
        }
    }


    /**
     * check the permissions of WRITE_EXTERNAL_STORAGE and CAMERA, requesting them if missing
     *
     * @return true if both permissions are already granted
     */
    private boolean checkRights() {
        // Returns false when either permission is missing and sends an asynchronous request for
        // both. The answer arrives later in onRequestPermissionsResult, so callers stop here and
        // wait.
        boolean result = true;
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            result = false;
            ActivityCompat.requestPermissions(GoodModifyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
        return result;
    }

    /**
     * Supplies the WebView's file-chooser and alert hooks, and reads and writes the outer
     * activity's callback fields.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true below tells the WebView that this code now owns filePathCallback, so
            // it has to be answered later through invokeUpload or ReOnCancelListener.
            mValueCallbackAndroid5 = filePathCallback;
            Log.e("TAG","选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
            return true;
        }

        // Take Photo or File selection
        public void openFileChooser(ValueCallback<Uri> uploadFile, String accept, String capture) {
            // This overload and the two below store the single-Uri callback and then take the same
            // permission and dialog steps as onShowFileChooser.
            mValueCallback = uploadFile;
            Log.e("TAG","选择拍照或是悬着本地图片");
            if (!checkRights()) {
                return;
            } else {
                showOptions();
            }

        }

        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            mValueCallback = uploadFile;
            Log.e("TAG","选择拍照或是悬着本地图片");
            if (!checkRights()) {
                return;
            } else {
                showOptions();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mValueCallback = uploadMsg;
            Log.e("TAG","选择拍照或是悬着本地图片");
            if (!checkRights()) {
                return;
            } else {
                showOptions();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e("tag","onJsAlert: " + message);
            // Only the exact text "123" counts as a successful submit. It shows a success toast,
            // finishes the activity and posts ModifyEvent, while any other message is just
            // confirmed.
            if ("123".equals(message)) {
                UIUtils.showToast("发布成功");
                finish();
                EventBus.getDefault().post(new ModifyEvent());
            }
            //弹窗提示
            result.confirm();
            // confirm() above lets the page's alert() call return, and returning true stops the
            // WebView from showing its own alert dialog.
            return true;
        }
    }

    /**
     * show Options of SelectChoiceDialog
     */
    public void showOptions() {
        // Album and camera both dismiss the dialog and start an activity whose result comes back
        // to onActivityResult under a BitmapUtils request code; cancelling the dialog answers the
        // page with null.
        final SelectChoiceDialog selectChoiceDialog = new SelectChoiceDialog(GoodModifyActivity.this);
        selectChoiceDialog.setOnChooseAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChoiceDialog.dismiss();
                BitmapUtils.photo(GoodModifyActivity.this);
            }
        });
        selectChoiceDialog.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChoiceDialog.dismiss();
                BitmapUtils.camera(GoodModifyActivity.this);
            }
        });
        selectChoiceDialog.setOnCancelListener(new ReOnCancelListener());
        selectChoiceDialog.show();

    }

    /**
     * Answers any pending callbacks with null and clears them. It ignores its dialog argument,
     * which is why the activity also calls it directly with null.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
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


    public void setWebView() {
        WebSettings webSettings = mWebView.getSettings();
        String ua = webSettings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);
        // The page receives this user agent with "SellerAndroid" in place of "Android".
        webSettings.setUserAgentString(ua.replace("Android", "SellerAndroid"));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // LOAD_NO_CACHE sends every load to the network instead of using a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setSavePassword(true);
        webSettings.setDomStorageEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        webSettings.setDefaultTextEncodingName("utf-8");
    }
}
