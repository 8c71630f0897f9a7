/*
 * Lets the seller edit the shop notice text, attach or remove a video, and submit both to the
 * server. A video comes from the album picker or the camera, and both routes end in two parallel
 * uploads, the cover thumbnail and the video file, whose attachment ids land in fields and are
 * counted in uploadSuccessCount. The title-bar submit button is disabled while uploads run and
 * comes back when both succeed, one fails, or the video is deleted. On submit, changeShopDesc
 * sends either the ids passed in by the Intent or the freshly uploaded ids, and on success posts a
 * ChangeShopDescEvent and closes. Picking media first passes a runtime storage permission check,
 * and its request code decides between album and camera.
 */
package com.seltarix.seller.shopInfo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.entity.MyALbumFile;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.event.ChangeShopDescEvent;
import com.seltarix.seller.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.seller.utils.ScreenUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.richtext.DataImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.DisplayUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnCameraListener so the CameraDialogFragment can route its two choices back through
 * onPhoto and onChoosePhoto.
 */
public class EditShopNoticesActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {
    /**
     * Codes 99 and 100 travel through requestPermission and dispatchGrantedPermission, where 100
     * opens the album and any other code opens the camera; 100, 200 and 400 come back to
     * onActivityResult.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 99;
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_PREIMAGE = 300;
    private static final int REQUEST_CODE_PREVIDEO = 400;
    public static final int TOPIC_TEXT = 0x0;
    public static final int TOPIC_IMAGE = 0x1;
    public static final int TOPIC_VIDEO = 0x2;
    /**
     * Tell uploadVideoFile whether to send the thumbnail or the video file, and which attachment
     * id field the response fills.
     */
    public static final int VIDEO_UPLOAD_THUMB = 1000;
    public static final int VIDEO_UPLOAD_VIDEO = 2000;

    @BindView(R.id.et_notices)
    EditText mEtNotices;
    @BindView(R.id.iv_vedio)
    DataImageView mIvVedio;
    @BindView(R.id.iv_delete_pic)
    ImageView mIvDeletePic;

    @BindView(R.id.rl_show_vedio)
    RelativeLayout mRlShowVedio;
    @BindView(R.id.ll_choose_media)
    LinearLayout mLlChooseMedia;

    @BindView(R.id.view_fraction)
    View viewFraction;
    /**
     * Created on first use in showCameraDialog and reused for later taps.
     */
    private CameraDialogFragment cameraDialogFragment;

    private MediaScanner mMediaScanner;
    private List<String> imgs = new ArrayList<>();
    private List<String> videos = new ArrayList<>();
    /**
     * 在多个视频和多张图片时，区别上传是否完成。
     */
    private int uploadSuccessCount = 0;

    // 选中的文件
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    // 选中的文件(份数)
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();

    private Map<String, String> ids = new HashMap<>();

    private String[] albumPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * Each extra is read back in init under the same key; an empty or "0" videoid means the shop
     * has no saved video.
     */
    public static void start(Context mContext, String notice, String videoid, String videoThumbId, String videoThumb, String videoPath) {
        Intent intent = new Intent(mContext, EditShopNoticesActivity.class);
        intent.putExtra("desc", notice);
        intent.putExtra("videoid", videoid);
        intent.putExtra("videoThumbId", videoThumbId);
        intent.putExtra("videoThumb", videoThumb);
        intent.putExtra("videoPath", videoPath);
        mContext.startActivity(intent);
    }

    /**
     * videoid, videoThumbId, videoThumb and videoPath describe the video already saved on the
     * server; videoAttachId and thumbAttachId hold ids from a new upload. A completed upload pair
     * clears the first group, so changeShopDesc then sends the new ids.
     */
    private String videoid;
    private String videoThumbId;
    private String videoAttachId;
    private String thumbAttachId;
    private String videoThumb;
    private String videoPath;
    private String notice;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_edit_shop_notices;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺公告");
        showTopRightText("完成");
        // Only the grey colour is set here; setBtnState(true) below turns the button active when a
        // notice already exists.
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        DisplayUtils.initScreen(this);
        videoid = getIntent().getStringExtra("videoid");
        videoThumbId = getIntent().getStringExtra("videoThumbId");
        notice = getIntent().getStringExtra("desc");
        videoThumb = getIntent().getStringExtra("videoThumb");
        videoPath = getIntent().getStringExtra("videoPath");

        if (!TextUtils.isEmpty(notice)) {
            mEtNotices.setText(notice);
            // Puts the cursor after the existing text.
            mEtNotices.setSelection(notice.length());
            setBtnState(true);
        }
        // "0" is treated like an empty id, so only a real saved video shows the preview box
        // instead of the chooser.
        if (!TextUtils.isEmpty(videoid) && !"0".equals(videoid)) {
            mRlShowVedio.setVisibility(View.VISIBLE);
            mLlChooseMedia.setVisibility(View.GONE);
            viewFraction.setVisibility(View.GONE);
            Glide.with(this).load(videoThumb).override(102, 102).centerCrop()
                    .into(mIvVedio);
        } else {
            mRlShowVedio.setVisibility(View.GONE);
            mLlChooseMedia.setVisibility(View.VISIBLE);
        }

        mEtNotices.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only ever enables submit; clearing the text does not disable it again.
                if (!TextUtils.isEmpty(mEtNotices.getText().toString())) {
                    setBtnState(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Enabled, clickable and colour always change together, so the submit text's look matches
     * whether it responds.
     */
    private void setBtnState(boolean isEnable) {
        if (!isEnable) {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        } else {
            getTopRightText().setEnabled(true);
            getTopRightText().setClickable(true);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));

        }
    }

    /**
     * Handles the three bound views: delete the shown video, open the media chooser, or play or
     * preview the shown video.
     */
    @OnClick({R.id.ll_choose_media, R.id.rl_show_vedio, R.id.iv_delete_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_pic:
                // Both lists are trimmed only when both hold an entry. The ids and paths are then
                // cleared, so a submit sends empty video and image ids; uploads still running for
                // the deleted video are ignored when they answer, so submit is enabled here.
                if (mAlbumFiles.size() > 0 && myALbumFileList.size() > 0) {
                    mAlbumFiles.remove(0);
                    myALbumFileList.remove(0);
                }
                setBtnState(true);
                mRlShowVedio.setVisibility(View.GONE);
                mLlChooseMedia.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = viewFraction.getLayoutParams();
                // MATCH_PARENT resets the progress overlay to full height for the
                // next upload.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewFraction.requestLayout();
                thumbAttachId = "";
                videoAttachId = "";
                videoid = "";
                videoPath = "";
                videoThumb = "";
                videoThumbId = "";
                break;
            case R.id.ll_choose_media:
                showCameraDialog();
                break;
            case R.id.rl_show_vedio:
                // An empty videoid means the shown video is the locally picked one (also true
                // after an upload pair finishes), so it opens the preview for a result that can
                // discard it; otherwise the saved server video is played from its URL.
                if (TextUtils.isEmpty(videoid)) {
                    VideoPreviewActivity.start(this, mAlbumFiles.get(0), REQUEST_CODE_PREVIDEO);
                } else {
                    VideoPlayActivity.start(this, videoThumb, videoPath);
                }
                break;
        }
    }

    /**
     * show is called on each tap, and the same fragment instance is reused across taps.
     */
    private void showCameraDialog() {
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    @Override
    protected void onClickTopRightText(View view) {
        changeShopDesc();
    }

    /**
     * Sends the trimmed notice plus one video id and one image id, chosen from the saved or
     * uploaded ids as traced below.
     */
    private void changeShopDesc() {
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        requestObject.put("desc", mEtNotices.getText().toString().trim());
        // With videoid empty and videoAttachId set, the uploaded id is sent; with videoid set and
        // videoAttachId empty, the saved id is sent; when both are empty or both are set, an empty
        // string is sent.
        requestObject.put("videoid", TextUtils.isEmpty(videoid) && !TextUtils.isEmpty(videoAttachId) ? videoAttachId : !TextUtils.isEmpty(videoid) && TextUtils.isEmpty(videoAttachId) ? videoid : "");
        // Same choice for the cover image: thumbAttachId when no saved videoThumbId exists,
        // videoThumbId when no upload id exists, otherwise an empty string.
        requestObject.put("imgid", TextUtils.isEmpty(videoThumbId) && !TextUtils.isEmpty(thumbAttachId) ? thumbAttachId : !TextUtils.isEmpty(videoThumbId) && TextUtils.isEmpty(thumbAttachId) ? videoThumbId : "");
        // Each of the three outcomes hides the loading indicator; only success closes the screen.
        OKNetUtils.doPost(this, "shop/user/shopDesc ", requestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                hideLoading();
                UIUtils.showToast(baseResult.getInfo());
                ChangeShopDescEvent changeShopDescEvent = new ChangeShopDescEvent();
                changeShopDescEvent.setShopDesc(mEtNotices.getText().toString().trim());
                // Lets other screens that subscribe to the event update the shown notice without
                // reloading it.
                EventBus.getDefault().post(changeShopDescEvent);
                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String info) {
                hideLoading();
                UIUtils.showToast(info);

            }
        });
    }

    /**
     * Album and preview results arrive with RESULT_OK, while the camera reports its video with its
     * own CameraActivity.RESULT_VIDEO code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT: {
                    if (data == null) {
                        return;
                    }
                    // Return the list of selected files.
                    ArrayList<AlbumFile> albumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");

                    // Only a single picked file that is a video is taken; an image, or a result
                    // with no or several files, leaves the screen unchanged.
                    if (albumFiles != null && albumFiles.size() > 0 && albumFiles.size() == 1) {
                        AlbumFile albumFile = albumFiles.get(0);
                        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                            mAlbumFiles = albumFiles;
                            // copyList sets the box visibilities from the list size, so the two
                            // lines after it must run afterwards to show the preview box.
                            copyList();
                            mRlShowVedio.setVisibility(View.VISIBLE);
                            mLlChooseMedia.setVisibility(View.GONE);

                            Glide.with(this).load(albumFile.getPath()).override(102, 102).centerCrop()
                                    .into(mIvVedio);
                            // The thumbnail and the video upload in parallel. Completion is
                            // detected by counting successes in uploadSuccessCount, from zero
                            // whatever an earlier failed pair left.
                            uploadSuccessCount = 0;
                            uploadVideoFile(mAlbumFiles.get(0), EditShopNoticesActivity.VIDEO_UPLOAD_THUMB);
                            uploadVideoFile(mAlbumFiles.get(0), EditShopNoticesActivity.VIDEO_UPLOAD_VIDEO);
                        }
                    }
                    break;
                }
                case REQUEST_CODE_PREVIDEO:
                    // An OK result from the video preview discards the picked video and its
                    // attachment ids; an upload of it still running is ignored when it answers.
                    mAlbumFiles.remove(0);
                    myALbumFileList.remove(0);
                    setBtnState(true);
                    mRlShowVedio.setVisibility(View.GONE);
                    mLlChooseMedia.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = viewFraction.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    viewFraction.requestLayout();
                    thumbAttachId = "";
                    videoAttachId = "";
                    break;
            }
        } else if (resultCode == CameraActivity.RESULT_VIDEO) {  // 录像回来的
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (data == null) {
                        return;
                    }
                    String videoPath = data.getStringExtra("file_path");
                    convrtPath(videoPath);
                    break;
            }
        }
    }

    /**
     * Wraps each selected AlbumFile in a MyALbumFile with fraction 1 and rebuilds myALbumFileList
     * from scratch, keeping both lists the same length. A non-empty list shows the chooser and
     * hides the preview, an empty one does the reverse.
     */
    public void copyList() {
        myALbumFileList.clear();
        for (AlbumFile albumFile : mAlbumFiles) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFile.setFraction(1);
            myALbumFileList.add(myALbumFile);
        }
        if (myALbumFileList.size() > 0) {
            mRlShowVedio.setVisibility(View.GONE);
            mLlChooseMedia.setVisibility(View.VISIBLE);
        } else {
            mRlShowVedio.setVisibility(View.VISIBLE);
            mLlChooseMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the converted camera file to both lists without clearing them first, and only a
     * video goes on to thumbnail building and upload.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            albumFile.setChecked(true);
            mAlbumFiles.add(albumFile);
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                buildThumb(albumFile);
            }
        }
    };


    /**
     * An empty path returns without starting the conversion task.
     */
    private void convrtPath(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) return;
        if (mMediaScanner == null)
            mMediaScanner = new MediaScanner(this.getApplicationContext());
        new PathConvertTask(this, mConvertCallback, null, null, null).execute(videoPath);
    }


    /**
     * Builds a thumbnail for one video file off the main thread; its callback shows the preview
     * box and starts both uploads, because the thumbnail upload needs getThumbPath.
     */
    private void buildThumb(final AlbumFile albumFile) {// 为视频生成缩略图
        ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        albumFiles.add(albumFile);
        new ThumbnailBuildTask(this, albumFiles, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> albumFiles) {
                AlbumFile thumbFile = albumFiles.get(0);
                // If no thumbnail was produced, nothing is shown and nothing is uploaded.
                if (thumbFile == null) return;
                Log.e("TAG", "albumFilePath:" + thumbFile.getThumbPath());
                mRlShowVedio.setVisibility(View.VISIBLE);
                mLlChooseMedia.setVisibility(View.GONE);

                Glide.with(EditShopNoticesActivity.this)
                        .load(albumFile.getPath())
                        .override(102, 102)
                        .centerCrop()
                        .into(mIvVedio);
                // Resets the counter so the two uploads below are counted from zero.
                uploadSuccessCount = 0;
                uploadVideoFile(mAlbumFiles.get(0), EditShopNoticesActivity.VIDEO_UPLOAD_THUMB);
                uploadVideoFile(mAlbumFiles.get(0), EditShopNoticesActivity.VIDEO_UPLOAD_VIDEO);

            }
        }).execute();
    }

    /**
     * @param albumFile       本地视频文件
     * @param videoUploadType 上传视频的类型，封面，还是视频参数
     */
    public void uploadVideoFile(final AlbumFile albumFile, final int videoUploadType) {
        // Submit and preview stay disabled while uploading. Submit comes back only when both
        // uploads succeed, when any upload fails or when the video is deleted.
        setBtnState(false);
        // The preview box is made unclickable until an upload reaches full progress or fails.
        mRlShowVedio.setClickable(false);
        File file;
        // The thumbnail upload reads getThumbPath, so it relies on a thumbnail already built for
        // the file.
        if (videoUploadType == EditShopNoticesActivity.VIDEO_UPLOAD_THUMB) {
            file = new File(albumFile.getThumbPath());
        } else {
            // Every "MP4" in the path becomes "mp4", so "/DCIM/a.MP4" is sent as "/DCIM/a.mp4".
            String finalPath = albumFile.getPath().replace("MP4", "mp4");// 统一视频后缀为小写
            file = new File(finalPath);
        }
        // Posts the app token and the file as form data; tag(this) groups the request under this
        // activity.
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A video deleted while uploading keeps neither its ids nor a count.
                        if (!mAlbumFiles.contains(albumFile)) return;
                        // The counter is raised before the body is parsed, so it counts answered
                        // requests of the current video.
                        uploadSuccessCount++;
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        String attachid = uploadSingleResponse.getAttachid();
                        if (videoUploadType == VIDEO_UPLOAD_THUMB) {
                            thumbAttachId = attachid;
                            Log.e("TAG", "thumbAttachId:" + thumbAttachId);
                            Log.e("TAG", "thumbAttachPath:" + uploadSingleResponse.getAttachpath());
                        } else if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                            videoAttachId = attachid;
                            Log.e("TAG", "videoAttachId:" + videoAttachId);
                            Log.e("TAG", "videoAttachPath:" + uploadSingleResponse.getAttachpath());
                        }
                        // Thumbnail then video, or the other way round: the first success makes
                        // the count 1, the second makes it 2. That clears the saved-video fields,
                        // so changeShopDesc sends the two new attachment ids, and submit comes
                        // back.
                        if (uploadSuccessCount == 2) {
                            uploadSuccessCount = 0;
                            videoid = "";
                            videoPath = "";
                            videoThumb = "";
                            videoThumbId = "";
                            setBtnState(true);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        float fraction = progress.fraction;
                        // Only the video upload drives the overlay, because the thumbnail is small
                        // and would reset the bar.
                        if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                            viewFraction.setVisibility(View.VISIBLE);
                            // The overlay shrinks from 102dp to zero as the upload runs; at
                            // fraction 0.25 it is three quarters of 102dp tall.
                            viewFraction.getLayoutParams().height = (int) (ScreenUtils.dip2px(getApplicationContext(), 102) * (1 - fraction));
                            viewFraction.requestLayout();
                        }
                        // Either upload finishing its transfer makes the preview clickable again,
                        // even before its response arrives.
                        if (fraction == 1) {
                            mRlShowVedio.setClickable(true);
                        }
                    }

                    // The success counter is left as it is; the next pick resets it before
                    // uploading again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        setBtnState(true);
                        mRlShowVedio.setClickable(true);
                    }
                });

    }


    /**
     * 申请多种权限。
     *
     * @param requestCode requestCode.
     */
    private void requestPermission(int requestCode) {
        // Only permissions still denied are requested; when none are denied, or on versions below
        // Android 6.0, the action runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, albumPermissions);
            if (deniedPermissions.length > 0) {
                ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
            } else {
                dispatchGrantedPermission(requestCode);
            }
        } else {
            // 6.0以下系统不需要Runtime Permissions，直接分发。
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The same request code passed in requestPermission comes back here, so the granted path
        // opens album or camera as first asked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //第一个参数为请求码，在请求权限时定义。第二个参数是请求的权限。第三个参数是结果。
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            // 用户拒绝就从这里退出。
            permissionDenied();
        }
    }

    /**
     * The dialog can only be dismissed; the user must grant the permission in system settings and
     * tap again.
     */
    private void permissionDenied() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"-打开所需权限。")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 第一次选择图片或者视频时，申请权限，当申请成功时调用。
     */
    private void dispatchGrantedPermission(int requestCode) {
        // REQUEST_CODE_SELECT opens the album; every other code, in practice
        // REQUEST_PERMISSION_VIDEO, opens the camera and expects REQUEST_CODE_CAMERA back.
        if (requestCode == REQUEST_CODE_SELECT) {
            selectIamge(requestCode);
        } else {
            /**
             * 权限请求成功
             * 进行跳转
             */
            CameraActivity.start(this, REQUEST_CODE_CAMERA, 258);

        }
    }

    /**
     * Opens the album limited to one file in video-only mode; the result returns under the same
     * request code to onActivityResult.
     */
    public void selectIamge(int requestCode) {
        /**
         * 权限请求成功
         */
        Intent intent = new Intent(this, MyAlbumActivity.class);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 1);
        intent.putExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_VIDEO);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPhoto() {
        // The camera choice from CameraDialogFragment goes through the permission check first.
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        // The album choice uses REQUEST_CODE_SELECT, which both the permission dispatch and
        // onActivityResult check for.
        requestPermission(REQUEST_CODE_SELECT);
    }
}
