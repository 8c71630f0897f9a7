/*
 * Fetches the shop's QR code image from the server, shows it, and lets the seller save it to
 * storage. init sets the title, shows the loading state and calls getQrCode, which sends a pixel
 * width and loads the returned image URL into rl_content_qrcode with Glide. The save button goes
 * through onViewClicked to a storage permission request, and only a granted request reaches
 * saveImage. saveImage turns the bound ImageView into a bitmap and writes it to a file off the
 * main thread.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetQrCodeResponse;
import com.seltarix.seller.bean.LoginInResponse;
import com.seltarix.seller.dialog.CreatePosterWaitDialog;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.FileUtils;
import com.seltarix.seller.utils.QrCodeCreateUtil;
import com.seltarix.seller.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Description: 二维码
 */
public class ShopCodeActivity extends BaseActivity {

    /**
     * Glide in getQrCode loads into this view, and saveImage draws it into a bitmap, so saving
     * captures whatever the view shows at that moment.
     */
    @BindView(R.id.rl_content_qrcode)
    ImageView rl_content_qrcode;

    /**
     * Opens this screen with an explicit intent and no extras; everything it shows comes from its
     * own request.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ShopCodeActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_qrcode;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺二维码");

        showLoading();
        // The code is asked for with the seller's own session: without a stored token the server
        // answers 1102, and the request's callback takes the seller to the login screen.
        getQrCode();
    }

    @OnClick(R.id.btn_save_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_img:
                verifyPermission();
                break;
        }
    }

    /**
     * 验证权限
     */
    private void verifyPermission() {
        //申请权限
        AndPermission.with(this)
                .runtime().permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Saving starts only from this callback, so no file write is attempted
                        // unless the storage permission group is allowed.
                        saveImage();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                }).start();
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        //创建保存时候的等待弹框
        CreatePosterWaitDialog waitDialog = new CreatePosterWaitDialog(this);
        // Both subscriber callbacks below dismiss the dialog, so it closes whether the save
        // succeeds or fails.
        waitDialog.show();
        waitDialog.setHint("图片保存中…");
        // subscribeOn(Schedulers.io()) runs both map steps, bitmap creation and file write, on an
        // IO thread, and observeOn(mainThread) brings the result back so the dialog and toast are
        // touched on the UI thread.
        Observable.just(rl_content_qrcode)
                .map(new Function<ImageView, Bitmap>() {
                    @Override
                    public Bitmap apply(ImageView imageView) throws Exception {
                        return QrCodeCreateUtil.createBitmap(imageView);
                    }
                })
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        // RxJava 2 does not allow a map step to return null, so a null path from
                        // FileUtils.saveImage reaches the error consumer as a NullPointerException
                        // instead of the success one.
                        return FileUtils.saveImage(bitmap, "测试店铺", "测试店铺二维码");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filePath) throws Exception {
                        waitDialog.dismiss();
                        // An empty path closes the dialog without any toast, so the seller gets no
                        // message in that case.
                        if (!TextUtils.isEmpty(filePath)) {
                            UIUtils.showToast("保存成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from either map step land here; String.valueOf turns a null
                        // message into the text null, because Log.e does not accept a null
                        // message.
                        Log.e("str", String.valueOf(throwable.getMessage()));
                        waitDialog.dismiss();
                    }
                });

    }

    /**
     * 获取二维码
     */
    public void getQrCode() {
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        // Width in pixels for 335dp on this device, sent as a string; for example, density 3.0
        // gives 1005.
        baseRequestObject.put("width", String.valueOf(dp2px(335)));

        // Each of the three callback paths ends the loading state that init started.
        OKNetUtils.doGet(this, "shop/index/qrCode", baseRequestObject, new GetDataCallback<GetQrCodeResponse>() {

            @Override
            public void onSuccess(GetQrCodeResponse getQrCodeResponse) {
                // Loading is hidden when the image becomes ready or fails to load.
                Glide.with(ShopCodeActivity.this).load(getQrCodeResponse.Data.url).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hideLoading();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into rl_content_qrcode as
                        // usual instead of treating the load as handled here.
                        hideLoading();
                        return false;
                    }
                }).centerCrop().into(rl_content_qrcode);
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
            }
        });
    }

    private void doLoginRequest() {
        BaseRequestObject requestParams = new BaseRequestObject();
        requestParams.put("mobile", "13800000000");
        requestParams.put("password", "YOUR_PASSWORD");
        OKNetUtils.doPost(this, "shop/user/login", requestParams, new GetDataCallback<LoginInResponse>() {

            @Override
            public void onSuccess(LoginInResponse loginInResponse) {
                Log.e("登陆接口", "-------成功");
                Commons.setAppToken(loginInResponse.Data.session);
                getQrCode();
            }

            @Override
            public void onError(Response<String> response) {
                Log.e("登陆接口", "-------失败失败！！");
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                Log.e("登陆接口", msg);
                hideLoading();
            }
        });
    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 before the int cast so positive values
     * round to nearest: 335dp at density 2.75 is 921.25 + 0.5 = 921.75, cast to 921.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
