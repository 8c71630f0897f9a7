/*
 * Shows and edits a shop's profile. On start it posts to shop/user/info and fills in the logo,
 * name, description, article text and background image, keeping the name, description and video
 * fields so the click handlers can pass them to edit screens. Tapping the logo or the background
 * records which one in chagePicType, requests camera and storage permissions, then opens a dialog
 * whose choice starts a cropped capture or gallery pick into a temporary file. When TakePhoto
 * reports success, the image is previewed and uploaded, and the returned attachment id is posted
 * to the logo or background endpoint that chagePicType selects. Events from the name and
 * description editors update the text and reload all the info.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.ShopInfoResponse;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.event.ChangeShopDescEvent;
import com.seltarix.seller.shopInfo.event.ChangeShopNameEvent;
import com.seltarix.seller.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.seller.utils.BitmapUtils;
import com.seltarix.seller.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements TakePhoto's result listener, its permission InvokeListener and the camera dialog's
 * callbacks. The activity itself is passed as both context and listener when TakePhoto is built.
 */
public class ShopInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, CameraDialogFragment.OnCameraListener {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_summary)
    TextView mTvShopSummary;
    @BindView(R.id.tv_shop_topic)
    TextView mTvShopTopic;
    @BindView(R.id.iv_shop_bg)
    ImageView mIvShopBg;
    @BindView(R.id.rl_shop_bg)
    RelativeLayout mRlShopBg;
    @BindView(R.id.ll_artist_info)
    LinearLayout mLlArtistInfo;
    /**
     * Created lazily by getTakePhoto. onPhoto and onChoosePhoto read this field directly, which
     * works because checkPermission calls getTakePhoto before the dialog can appear.
     */
    private TakePhoto takePhoto;
    private CameraDialogFragment cameraDialogFragment;
    /**
     * Stored by invoke when a TakePhoto call has to wait for a permission grant, and handed back
     * in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * The crop output target, set in checkPermission to point at headFile.
     */
    private Uri imageUri;
    private File headFile;
    /**
     * Mode from the intent: 0 shows the artist info and background sections, and any other value
     * hides them. A missing extra counts as 1.
     */
    private int type;
    /**
     * The id returned by the upload, sent on to the logo or background endpoint.
     */
    private String attachId;
    /**
     * Set on each tap and read again in takeSuccess and when the upload succeeds, so it is saved
     * across recreation in onSaveInstanceState.
     */
    private int chagePicType = 0;//0:头像 1:展示图

    /**
     * Callers pass 0 to show the extra sections. init reads the extra back with a default of 1.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ShopInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺信息");
        type = getIntent().getIntExtra("type", 1);
        Log.e("tag", "init: " + type);
        if (type == 0) {
            mLlArtistInfo.setVisibility(View.VISIBLE);
            mRlShopBg.setVisibility(View.VISIBLE);
        } else {
            mLlArtistInfo.setVisibility(View.GONE);
            mRlShopBg.setVisibility(View.GONE);
        }
        // The info is fetched from the server each time the screen opens. Nothing is cached
        // between visits.
        getShopInfo();
    }

    /**
     * The loading indicator is shown before the post and hidden in each of the three callbacks, so
     * it clears on success, on a transport error or on a non-200 code.
     */
    private void getShopInfo() {
        showLoading();
        OKNetUtils.doPost(this, "shop/user/info", new BaseRequestObject(), new GetDataCallback<ShopInfoResponse>() {
            @Override
            public void onSuccess(ShopInfoResponse result) {
                hideLoading();
                refreshUI(result);
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * A snapshot of the last loaded info, used as arguments when opening the edit screens. These
     * fields are null until the first fetch succeeds.
     */
    private String desc,shopname,videoUrl,videoThumb,videoid,videoThumbId;

    /**
     * Expects result.getData() to be present. Every view and cached field below is read from it.
     */
    private void refreshUI(ShopInfoResponse result) {
        Glide.with(this)
                .load(result.getData().getLogo())
                .bitmapTransform(new CropCircleTransformation(this))
                .into(mIvAvatar);
        mTvShopName.setText(result.getData().getShop_name());
        mTvShopSummary.setText(result.getData().getDescription());
        mTvShopTopic.setText(result.getData().getArticle());
        // Radius 2 with margin 0 gives the background image slightly rounded corners, while the
        // logo is cropped to a circle.
        Glide.with(this)
                .load(result.getData().getBackground_img())
                .bitmapTransform(new RoundedCornersTransformation(this,2,0))
                .into(mIvShopBg);
        desc = result.getData().getDescription();
        // Concatenating with "" turns the numeric ids into strings, for example 42 becomes "42",
        // so they can be passed along with the other string fields.
        videoid = result.getData().getVideoid()+"";
        shopname = result.getData().getShop_name();
        videoThumb =result.getData().getVideo_img();
        videoUrl = result.getData().getVideo_url();
        videoThumbId =result.getData().getVideoimg()+"";
    }

    /**
     * Only the avatar and background taps stay on this screen. The rest open other activities,
     * passing cached fields where an editor needs starting values.
     */
    @OnClick({R.id.iv_avatar, R.id.rl_shop_album, R.id.ll_shop_name, R.id.ll_shop_summary, R.id.ll_shop_topic,
            R.id.rl_exhibition_experience, R.id.rl_winning_experience,R.id.rl_publishing_experience,R.id.rl_shop_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Recorded before the permission request, so the later photo and upload callbacks
                // know which image is being replaced.
                chagePicType = 0;
                checkPermission();
                break;
            case R.id.rl_shop_bg:
                chagePicType = 1;
                checkPermission();
                break;
            case R.id.rl_shop_album:
                ShopAlbumActivity.start(this);
                break;
            case R.id.rl_exhibition_experience:
                // Exhibition and winning experiences share ExperiencesActivity and differ only in
                // the int passed, 1 or 2. Publishing uses its own screen with 3.
                ExperiencesActivity.start(this, 1);
                break;
            case R.id.rl_winning_experience:
                ExperiencesActivity.start(this, 2);
                break;
            case R.id.ll_shop_name:
                EditShopNameActivity.start(this,shopname);
                break;
            case R.id.ll_shop_summary:
                EditShopNoticesActivity.start(this,desc,videoid,videoThumbId,videoThumb,videoUrl);
                break;
            case R.id.ll_shop_topic:
                ShopTopicsActivity.start(this);
                break;
            case R.id.rl_publishing_experience:
                PublishingExpsActivity.start(this, 3);
                break;
            default:
                break;

        }
    }

    /**
     * Both the camera and storage groups must be granted. Only then is a new temp file prepared
     * and the dialog shown; a denial just shows a toast.
     */
    private void checkPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Each grant gets a new file named from the current time in milliseconds,
                        // for example temp/<millis>.jpg, so a new pick does not overwrite the
                        // previous file.
                        headFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        // Creates the temp folder the first time it is needed.
                        if (!headFile.getParentFile().exists()) {
                            headFile.getParentFile().mkdirs();
                        }
                        imageUri = Uri.fromFile(headFile);
                        // Configuring TakePhoto here also creates it, which onPhoto and
                        // onChoosePhoto rely on.
                        BitmapUtils.configOption(getTakePhoto());
                        showCameraDialog();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        UIUtils.showToast("您拒绝了存储权限，保存失败!");
                    }
                }).start();
    }

    @Override
    public void takeSuccess(TResult result) {
        // chagePicType decides whether the preview goes to the circular avatar or the rounded
        // background view.
        if(chagePicType==0) {
            Glide.with(this)
                    .load(new File(result.getImage().getOriginalPath()))
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(mIvAvatar);
        }else {
            Glide.with(this)
                    .load(new File(result.getImage().getOriginalPath()))
                    .bitmapTransform(new RoundedCornersTransformation(this,2,0))
                    .into(mIvShopBg);
        }
        // Uploads the file TakePhoto reports, which is headFile (imageUri, the crop output, points at
        // it) unless the screen was recreated meanwhile and headFile is gone.
        attachUpload(new File(result.getImage().getOriginalPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onPhoto() {
        // Captures a photo and crops it into imageUri. The result comes back through
        // onActivityResult to takeSuccess.
        takePhoto.onPickFromCaptureWithCrop(imageUri, BitmapUtils.getCropOptions());
    }

    @Override
    public void onChoosePhoto() {
        // Follows the same flow, starting from the gallery instead of the camera.
        takePhoto.onPickFromGalleryWithCrop(imageUri, BitmapUtils.getCropOptions());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto must see every activity result so it can finish a capture or crop and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto restore a pick that is in progress if the activity is recreated, and keeps
        // which image the pick is for.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putInt("chagePicType", chagePicType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without this, a recreated activity would start again at 0 and send a background photo to
        // the logo endpoint.
        chagePicType = savedInstanceState.getInt("chagePicType");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant arrays into TakePhoto's result type, and lets it resume or drop the
        // stored invokeParam call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //上传图片
    private void attachUpload(File file) {
        // Sends the file with the app token as a form post. The JSON reply carries an attachment
        // id, which chains into a second request.
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", file)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMsg("上传失败");
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        // Progress is only logged, as a fraction of the upload sent.
                        Log.i("Progress", "uploadProgress: " + progress.fraction);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoading();
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        attachId = uploadSingleResponse.getAttachid();
                        // chagePicType is read when the upload finishes, so it must still hold the
                        // value set by the tap that started this pick.
                        if (chagePicType == 0) {
                            changeShopLogo();
                        } else {
                            changeShopBg();
                        }
                    }

                });
    }

    //修改店铺头像
    private void changeShopLogo() {
        // Sends only the attachment id. Success shows nothing more, because takeSuccess has
        // already previewed the new logo.
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("imgid", attachId);
        OKNetUtils.doPost(this, "shop/user/shopLogo", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast("网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {
                UIUtils.showToast(msg);
            }
        });
    }

    //修改店铺背景
    private void changeShopBg() {
        // Works the same as changeShopLogo, but posts to the background endpoint.
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("imgid", attachId);
        OKNetUtils.doPost(this, "shop/user/shopBackground", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast("网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {
                UIUtils.showToast(msg);
            }
        });
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler wraps the implementation so that invoke is consulted for
            // permissions before TakePhoto methods run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void showCameraDialog() {
        // The dialog fragment is created once and reused on later taps.
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    @Subscribe
    public void onChangeShopName(ChangeShopNameEvent event) {
        // The new name shows at once, and the reload then refreshes the cached fields that the
        // editors receive.
        mTvShopName.setText(event.getShopName());
        getShopInfo();
    }
    @Subscribe
    public void onChangeShopDesc(ChangeShopDescEvent event) {
        // The new description shows at once. The reload also refreshes the video fields passed to
        // the description editor.
        mTvShopSummary.setText(event.getShopDesc());
        getShopInfo();
    }
}
