/*
 * Builds a shop poster from a layout on this screen and hands it to a share dialog. init shows a
 * wait dialog and fetches shop data; on success it fills in the shop name and loads the avatar,
 * and whether the avatar loads or fails, loadQrCode then loads the QR image. Once that image is
 * ready, showPoster renders the poster layout into mPoster and opens ShopPosterDialog, whose share
 * and save actions both read that bitmap. A failure at any step goes through fail, which closes
 * the screen, and closing the dialog closes it as well.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetQrCodeResponse;
import com.seltarix.seller.dialog.CreatePosterWaitDialog;
import com.seltarix.seller.dialog.OnShareListener;
import com.seltarix.seller.dialog.ShopPosterDialog;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.FileUtils;
import com.seltarix.seller.utils.QrCodeCreateUtil;
import com.seltarix.seller.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 店铺海报：头像、店名和店铺二维码画成一张图，再用ShopPosterDialog分享或保存
 */
public class ShopPosterActivity extends BaseActivity implements OnShareListener {
    /**
     * Indexed by the position onShareClick receives; entry 0 maps to no platform.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    private CreatePosterWaitDialog mWaitDialog;
    /**
     * Set before loadQrCode runs, which reads its url.
     */
    private GetQrCodeResponse.DataBean mData;
    /**
     * Rendered once in showPoster; both sharing and saving use this bitmap.
     */
    private Bitmap mPoster;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ShopPosterActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_poster;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺海报");
        mWaitDialog = new CreatePosterWaitDialog(this);
        // Shown before the request and dismissed in fail or showPoster.
        mWaitDialog.show();
        mWaitDialog.setHint("海报生成中…");
        BaseRequestObject object = new BaseRequestObject();
        object.put("width", String.valueOf(UIUtils.dip2px(200)));
        OKNetUtils.doGet(this, "shop/index/qrCode", object, new GetDataCallback<GetQrCodeResponse>() {
            @Override
            public void onSuccess(GetQrCodeResponse response) {
                mData = response.Data;
                ((TextView) findViewById(R.id.tv_poster_shop_name)).setText(mData.shopname);
                Glide.with(ShopPosterActivity.this).load(mData.avatar).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        loadQrCode();
                        // Returning false lets Glide still put the result on the target, so the
                        // avatar view is filled as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        loadQrCode();
                        return false;
                    }
                }).into((ImageView) findViewById(R.id.iv_poster_avatar));
            }

            @Override
            public void onError(Response<String> response) {
                fail("海报生成失败");
            }

            @Override
            public void onCodeNot200(String info) {
                // A non-200 reply shows the server's own message before the screen closes.
                fail(info);
            }
        });
    }

    private void loadQrCode() {
        Glide.with(this).load(mData.url).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Without the QR image there is no poster, so the screen closes.
                fail("海报生成失败");
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // 图片在返回后才设到ImageView上，等下一帧再画
                findViewById(R.id.rl_poster).post(ShopPosterActivity.this::showPoster);
                return false;
            }
        }).into((ImageView) findViewById(R.id.iv_poster_qrcode));
    }

    private void fail(String msg) {
        // The wait dialog is dismissed before finish, so it is not left attached to the closing
        // activity.
        mWaitDialog.dismiss();
        UIUtils.showToast(msg);
        finish();
    }

    private void showPoster() {
        mWaitDialog.dismiss();
        // The poster bitmap is made from the rl_poster view, which by now holds the loaded avatar,
        // name and QR image.
        mPoster = QrCodeCreateUtil.createBitmap(findViewById(R.id.rl_poster));
        ShopPosterDialog dialog = new ShopPosterDialog(this);
        dialog.setBitmap(mPoster);
        dialog.setOnShareListener(this);
        // Closing the dialog in any way ends this screen, so the poster is built once per visit.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onShareClick(int position) {
        // Saving first asks for the storage permission group; if it is denied, nothing happens.
        if (position == TYPE_DOWNLOAD) {
            AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
                    .onGranted(permissions -> savePoster()).start();
            return;
        }
        // Every other position shares mPoster to the platform at that index in PLATFORMS; only a
        // finished share shows a toast.
        new ShareAction(this).setPlatform(PLATFORMS[position]).withMedia(new UMImage(this, mPoster)).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                UIUtils.showToast("分享成功");
            }
        }).share();
    }

    private void savePoster() {
        mWaitDialog.show();
        // The wait dialog is reused, with a new hint, while the file is written.
        mWaitDialog.setHint("图片保存中…");
        // The file is written on an io thread and the result is handled on the main thread, so the
        // dialog and toasts are touched only there; the timestamp keeps each saved name distinct.
        Observable.fromCallable(() -> FileUtils.saveImage(mPoster, "店铺海报", "店铺海报" + System.currentTimeMillis()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    mWaitDialog.dismiss();
                    UIUtils.showToast("保存成功");
                }, throwable -> {
                    mWaitDialog.dismiss();
                    UIUtils.showToast("保存失败");
                });
    }
}
