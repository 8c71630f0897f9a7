/*
 * Builds a community article, made of a title and a rich-text body of text, images and videos, and
 * posts it as an HTML body. Each picked or captured media file is uploaded as soon as it arrives.
 * Media comes in through onActivityResult, from the album picker or the camera. It is recorded in
 * mAlbumFiles and its index mirror myALbumFileList, placed in the editor by insertContentSync, and
 * sent by uploadLoadFiles, preUploadImages, buildUpload and then uploadFile or uploadVideoThumb,
 * which fill the ids and videoThumbs maps. While a batch is pending, the publish button is
 * disabled and insertDialog is shown. On publish, getEditData turns the editor blocks into HTML
 * using those maps, and publishArticle posts it, broadcasting a PublishTopic event and finishing
 * on success.
 */
package com.seltarix.seller.shopInfo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.emotionkeyboard.adapter.NoHorizontalScrollerVPAdapter;
import com.seltarix.seller.emotionkeyboard.emotionkeyboardview.EmotionKeyboard;
import com.seltarix.seller.emotionkeyboard.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.seltarix.seller.emotionkeyboard.fragment.EmotiomComplateFragment;
import com.seltarix.seller.emotionkeyboard.fragment.FragmentFactory;
import com.seltarix.seller.emotionkeyboard.utils.GlobalOnItemClickManagerUtils;
import com.seltarix.seller.emotionkeyboard.utils.ScreenUtils;
import com.seltarix.seller.entity.MyALbumFile;
import com.seltarix.seller.entity.UploadInfo;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.event.PublishTopic;
import com.seltarix.seller.shopInfo.fragment.ConfirmCancleDaialogFragment;
import com.seltarix.seller.utils.PhotoBitmapUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.CustomDialog;
import com.seltarix.seller.weight.richtext.RichTextEditor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishArticleActivity extends BaseActivity {
    /**
     * Permission request codes, separate from the activity request codes 100 and 200;
     * requestPermission passes them on and they come back to onRequestPermissionsResult, where
     * dispatchGrantedPermission uses them to choose the album or the camera.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 1002;
    private static final int REQUEST_PERMISSION_STORAGE = 1003;
    private EmotionKeyboard mEmotionKeyboard;
    @BindView(R.id.editer_content)
    RichTextEditor editer_content;
    @BindView(R.id.titleName)
    TextView mTitleName;
    @BindView(R.id.edt_title)
    EditText mEdtTitle;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_choose_album)
    ImageView mIvChooseAlbum;
    @BindView(R.id.iv_capture)
    ImageView mIvCapture;
    @BindView(R.id.emotion_button)
    ImageView mIvEmotionButton;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    @BindView(R.id.ll_emotion_layout)
    LinearLayout mLlEmotionLayout;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;

    private String classid;
    private Drawable lable;
    private Drawable lableActive;
    private Drawable location;
    private Drawable locationActive;
    private String mTopicPlace;
    private double mLongitude;
    private double mLatitude;
    /**
     * The album needs read and write storage access; the camera path also asks for audio and
     * camera because the camera screen can answer with a video as well as a photo.
     */
    private String[] albumPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String[] capturePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    /**
     * Every media file added in this session, in insertion order; buildUpload takes indexOf into
     * this list as the position that uploadFile later uses in myALbumFileList.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * One wrapper per entry of mAlbumFiles at the same index; copyList gives album picks a
     * fraction of 1.0f, camera files get none, and a failed upload sets the failed flag here.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Local file path to the attach path returned by the upload server; a path present here counts
     * as uploaded, so uploadLoadFiles and buildUpload skip it and getEditData can emit it.
     */
    private Map<String, String> ids = new HashMap<>();
    /**
     * Local video path to the attach path of its uploaded cover image, read by getEditData for the
     * poster attribute.
     */
    private Map<String, String> videoThumbs = new HashMap<>();

    /**
     * Per-batch counters reset by uploadLoadFiles; when the success count reaches the needed count
     * and no cover is pending, the publish button is enabled again.
     */
    private int needUploadCount = 0;
    private int uploadImageSuccessCount = 0;
    private ProgressDialog insertDialog;
    /**
     * The editor block whose removal waits for the bottom delete dialog to be confirmed.
     */
    private View deleteView;
    private CustomDialog dialog = null;
    /**
     * Only the latest insertion subscription is kept; onDestroy unsubscribes it so pending
     * insertions stop reaching the editor.
     */
    private Subscription subsInsert;
    // Volatile: buildUpload clears it on the io thread, the upload callbacks read it on the main one.
    private volatile boolean uploadThumbSuccess = true;

    /**
     * init calls classid.isEmpty(), so classid must be non-null; when it is non-empty lableName
     * must be non-null too.
     */
    public static void start(Context context, String classid, String lableName) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        intent.putExtra("classid", classid);
        intent.putExtra("lableName", lableName);
        context.startActivity(intent);
    }

    /**
     * Pages of the emoji pager; replaceFragment appends to this list, so each call adds one more
     * page.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void replaceFragment() {
        // Takes the emoji grid page from the shared FragmentFactory and hands the list to the
        // pager adapter.
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(1);
        fragments.add(emotiomComplateFragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds a new bottom sheet as wide as the screen on each call and keeps it in dialog so that
     * mPopOnclick can cancel it.
     */
    private void showDialog() {
        int width = ScreenUtils.getScreenWidth(this);
        dialog = new CustomDialog.Builder(this)
                .view(R.layout.pop_article_delete)
                .addViewOnclick(R.id.pop_article_delete, mPopOnclick)
                .addViewOnclick(R.id.pop_article_cancle, mPopOnclick)
                .setDialogPosition(Gravity.BOTTOM)
                .setWidthPX(width)
                .setHeightPX(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        dialog.show();
    }

    /**
     * Delete removes only the editor block; the upload maps keep its path, but getEditData walks
     * only the remaining blocks, so the removed media is not published.
     */
    private View.OnClickListener mPopOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pop_article_delete:
                    //删除的操作
                    dialog.cancel();
                    editer_content.removeView(deleteView);
                    break;
                case R.id.pop_article_cancle:
                    dialog.cancel();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Back here and the system back both end in showConfirmDialog; the label view has an empty
     * case and the location view falls to default, so neither acts here.
     */
    @OnClick({R.id.back, R.id.tv_lable, R.id.tv_title_right, R.id.iv_choose_album, R.id.iv_capture, R.id.tv_location})
    public void onViewClicked(View view) {
        int requestCode;
        switch (view.getId()) {
            case R.id.back:
                showConfirmDialog();
                break;
            case R.id.iv_choose_album:
                requestCode = REQUEST_PERMISSION_STORAGE;
                requestPermission(requestCode);
                break;
            case R.id.iv_capture:
                requestCode = REQUEST_PERMISSION_VIDEO;
                requestPermission(requestCode);
                break;
            case R.id.tv_lable:
                break;
            case R.id.tv_title_right:
                // The title is required before anything is built, while an empty body is caught
                // later, in buildPublishData, after the HTML exists.
                if (TextUtils.isEmpty(mEdtTitle.getText())) {
                    UIUtils.showToast("请添加标题");
                    return;
                }
                buildPublishData();
                break;
            default:
                break;
        }
    }

    /**
     * getEditData runs on an io thread and its string is handled on the main thread; doOnSubscribe
     * comes after subscribeOn, so the loading dialog is shown on the subscribing main thread
     * before the build starts.
     */
    private void buildPublishData() {

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(getEditData());
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        loadingDialog.show();
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String content) {
                        // The body is empty when the editor has no text and none of its media has
                        // reached ids yet, since getEditData skips un-uploaded media.
                        if (TextUtils.isEmpty(content)) {
                            UIUtils.showToast("请输入内容");
                            loadingDialog.dismiss();
                        } else {
                            publishArticle(content);
                        }
                    }
                });
    }

    /**
     * Posts the article. loadingDialogShow is guarded, so the dialog already shown in
     * buildPublishData is not shown twice; every answer dismisses it.
     */
    private void publishArticle(String content) {
        loadingDialogShow();
        BaseRequestObject params = new BaseRequestObject();
        params.put("title", mEdtTitle.getText().toString());
        params.put("content", content);
        params.put("topic", classid);
        params.put("type", "3");
        // The place and both coordinates are sent only when a place name is set; coordinates
        // become strings by concatenation, so 31.2 is sent as "31.2".
        if (!TextUtils.isEmpty(mTopicPlace)) {
            params.put("place", mTopicPlace);
            params.put("atitude", mLatitude + "");
            params.put("longitude", mLongitude + "");
        }
        params.put("info_type", 1 + "");
        // Posts to a path relative to the base address in OKNetUtils; each of the three answers
        // dismisses the loading dialog first.
        OKNetUtils.doPost(this, "shop/community/topicAdd", params, new GetDataCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult baseResult) {
                loadingDialogDismiss();
                UIUtils.showToast("发布成功");
                // The event goes out on the default EventBus before finish, so listeners receive
                // it while this screen is still closing.
                EventBus.getDefault().post(new PublishTopic());
                finish();
            }

            @Override
            public void onCodeNot200(String msg) {
                // The refusal's message is already shown by the callback wrapper.
                loadingDialogDismiss();
            }

            @Override
            public void onError(Response response) {
                loadingDialogDismiss();
                UIUtils.showToast("发布失败请重新发布");
            }
        });
    }

    /**
     * Does nothing before init creates the dialog or when it is already showing, which lets
     * publishArticle call it after buildPublishData has shown it.
     */
    protected void loadingDialogShow() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The mirror guard, so repeated dismissals from several callbacks are harmless.
     */
    protected void loadingDialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 通过okgo上传文件
     */
    public void uploadLoadFiles(List<AlbumFile> albumFiles) {
        // A null list is ignored; the counters are reset per batch. For example, three picked
        // files, one of which is already in ids, give needUploadCount 2.
        if (albumFiles == null) return;
        needUploadCount = 0;
        uploadImageSuccessCount = 0;

        for (int i = 0; i < albumFiles.size(); i++) {
            AlbumFile file = albumFiles.get(i);
            if (!ids.containsKey(file.getPath())) {
                needUploadCount++;
            }
        }
        // If every file is already uploaded, the button and dialog are left as they are.
        if (needUploadCount > 0) {
            mTvTitleRight.setEnabled(false);
            if (insertDialog != null) {
                if (!insertDialog.isShowing()) {
                    insertDialog.show();
                }
            }
            preUploadImages(albumFiles);
        }
    }

    /**
     * buildUpload emits on an io thread; each path is replaced by what amendRotatePhoto returns
     * before the main-thread observer starts its upload with that path and the index.
     */
    private void preUploadImages(final List<AlbumFile> albumFiles) {
        Observable.create(new Observable.OnSubscribe<UploadInfo>() {
            @Override
            public void call(Subscriber<? super UploadInfo> subscriber) {
                buildUpload(subscriber, albumFiles);
            }
        }).map(new Func1<UploadInfo, UploadInfo>() {
            @Override
            public UploadInfo call(UploadInfo uploadInfo) {
                uploadInfo.setPath(PhotoBitmapUtils.amendRotatePhoto(uploadInfo.getPath()));
                return uploadInfo;
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(UploadInfo uploadInfo) {
                        uploadFile(uploadInfo.getPath(), uploadInfo.getIndex());
                    }
                });

    }

    /**
     * Emits one UploadInfo for each path not already in ids. The index is the position in
     * mAlbumFiles, which myALbumFileList mirrors, so a later batch marks its own files.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber, List<AlbumFile> albumFiles) {
        try {
            AlbumFile albumFile;
            for (int i = 0; i < albumFiles.size(); i++) {
                albumFile = albumFiles.get(i);
                if (!ids.containsKey(albumFile.getPath())) {
                    subscriber.onNext(new UploadInfo(albumFile.getPath(), mAlbumFiles.indexOf(albumFile)));
                    // A video's cover upload starts right after the video's own UploadInfo is
                    // emitted, still on the io thread.
                    if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                        uploadVideoThumb(albumFile);
                    }
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Clearing the flag makes the completion checks in uploadFile wait for the cover. For example,
     * if the video upload finishes first the counts match but the flag is false, so the button
     * stays disabled until the cover's onSuccess sets it and runs the same check.
     */
    public void uploadVideoThumb(final AlbumFile file) {
        uploadThumbSuccess = false;
        final String path = file.getPath();
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", new File(file.getThumbPath()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadThumbSuccess = true;    //视屏封面上传成功
                        // The server body is parsed with fastjson into UploadSingleResponse, and
                        // only its attachpath is kept.
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        String attachpath = uploadSingleResponse.getAttachpath();
                        videoThumbs.put(path, attachpath);
                        if (uploadImageSuccessCount == needUploadCount && uploadThumbSuccess) {
                            mTvTitleRight.setEnabled(true);
                            if (insertDialog != null) {
                                if (insertDialog.isShowing()) {
                                    insertDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure publishing is re-enabled anyway. The video then has no entry
                        // in videoThumbs, and the cover is no longer waited for.
                        uploadThumbSuccess = true;
                        mTvTitleRight.setEnabled(true);
                        if (insertDialog != null) {
                            if (insertDialog.isShowing()) {
                                insertDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Posts the file as multipart form data with the app token, tagged with this activity; a
     * success counts toward the batch and records the path in ids.
     */
    public void uploadFile(final String path, final int position) {
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Counted before the equality check below, so the last success of a batch
                        // is the one that re-enables the button.
                        uploadImageSuccessCount++;   //记录成功的数量
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        String attachpath = uploadSingleResponse.getAttachpath();
                        ids.put(path, attachpath);
                        if (uploadImageSuccessCount == needUploadCount && uploadThumbSuccess) {
                            mTvTitleRight.setEnabled(true);
                            if (insertDialog != null) {
                                if (insertDialog.isShowing()) {
                                    insertDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The failure is not counted and the path is not added to ids, so
                        // getEditData leaves this file out of the body.
                        mTvTitleRight.setEnabled(true);
                        // position is the index in mAlbumFiles assigned in buildUpload, used here
                        // to mark that entry as failed.
                        MyALbumFile myALbumFile = myALbumFileList.get(position);
                        myALbumFile.setFailed(true);
                        if (insertDialog != null) {
                            if (insertDialog.isShowing()) {
                                insertDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Walks the editor blocks in order: text is appended as it stands, a video becomes a video tag
     * with its cover as poster and the upload as an mp4 source, and an image becomes an img tag.
     * For example, a text block "Hello" followed by an image uploaded as X gives "Hello<img
     * src=\"" plus the image host and X plus "\"/>".
     */
    private String getEditData() {
        StringBuffer content = new StringBuffer();
        List<RichTextEditor.EditData> editList = editer_content.buildEditData();
        String imgs;
        String videos;
        for (RichTextEditor.EditData itemData : editList) {
            // Each block carries one of text, video path or image path, and they are checked in
            // that order.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.videoPath != null) {
                String pathName = ids.get(itemData.videoPath);
                // A video with no upload entry is skipped entirely, including its poster.
                if (TextUtils.isEmpty(pathName)) {
                    continue;
                } else {
                    videos = "http://media.example/video/" + ids.get(itemData.videoPath);
                }
                String poster = "http://media.example/2000_1600_1/" + videoThumbs.get(itemData.videoPath);
                content.append("<video poster=\"" + poster + "\" controls " + "><source src=\"");
                content.append(videos);
                content.append("\" type=\"video/mp4\" /> </video>");
            } else if (itemData.imagePath != null) {
                String pathName = ids.get(itemData.imagePath);
                if (TextUtils.isEmpty(pathName)) {
                    continue;
                } else {
                    imgs = "http://media.example/2000_1600_1/" + ids.get(itemData.imagePath);
                }
                content.append("<img src=\"");
                content.append(imgs);
                content.append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * From Android M on, only the permissions still denied are requested; below M no runtime
     * request exists, so the matching screen opens at once. A code other than the two known ones
     * leaves the array empty, and dispatch then does nothing.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{};
            if (requestCode == REQUEST_PERMISSION_STORAGE) {
                permissions = albumPermissions;
            } else if (requestCode == REQUEST_PERMISSION_VIDEO) {
                permissions = capturePermissions;
            }

            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, permissions);
            if (deniedPermissions.length > 0) {
                ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
            } else {
                dispatchGrantedPermission(requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any result is not granted, the explanation dialog is shown and no screen is opened.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    /**
     * A non-cancelable notice telling the user to enable the permissions in settings; its button
     * only closes it.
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
                }).show();
    }

    /**
     * Storage opens the album picker for REQUEST_CODE_SELECT; video opens the camera screen for
     * REQUEST_CODE_CAMERA, whose answer arrives in onActivityResult.
     */
    private void dispatchGrantedPermission(int requestCode) {
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            startActivityForResult(new Intent(this, MyAlbumActivity.class), REQUEST_CODE_SELECT);
        } else if (requestCode == REQUEST_PERMISSION_VIDEO) {
            CameraActivity.start(this, REQUEST_CODE_CAMERA, 259);
        }
    }

    /**
     * With the emoji panel open, the first back only hides it; otherwise it asks before leaving.
     */
    @Override
    public void onBackPressed() {

        if (mLlEmotionLayout.getVisibility() == View.VISIBLE) {
            mLlEmotionLayout.setVisibility(View.GONE);
        } else {
            showConfirmDialog();
        }
    }

    //弹出提示
    private void showConfirmDialog() {
        // The cancel button, labeled as exit, finishes the screen without saving; the confirm
        // button keeps editing and needs no action.
        ConfirmCancleDaialogFragment daialogFragment = new ConfirmCancleDaialogFragment.Builder()
                .setTitle("提示")
                .setContent("退出后编辑的内容不被保存")
                .setCancleText("退出")
                .setCancleColor(UIUtils.getColor(R.color.bg_303030))
                .setConfirmText("继续")
                .setConfirmColor(UIUtils.getColor(R.color.app_231_36_32))
                .setShowCancle(true)
                .setOnConfirmClickListener(new ConfirmCancleDaialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onCancleClick() {
                        finish();
                    }

                    @Override
                    public void onConfirmClick() {

                    }
                })
                .build();
        daialogFragment.show(getFragmentManager(), "confirm");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//存放要显示的图片地址
        // Album picks arrive with RESULT_OK, while the camera answers with its own result codes,
        // so the camera is handled in the else branch.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT: {
                    if (data == null) return;
                    ArrayList<AlbumFile> albumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (albumFiles != null && albumFiles.size() > 0) {
                        // The files are recorded in mAlbumFiles and mirrored by copyList before
                        // uploading, so buildUpload's indexOf finds them and the positions match
                        // myALbumFileList.
                        mAlbumFiles.addAll(albumFiles);
                        copyList(albumFiles);
                        insertContentSync(albumFiles);
                        uploadLoadFiles(albumFiles);
                    }
                    break;
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // the camera screen answers with result code 102 or 103
            switch (resultCode) {
                case CameraActivity.RESULT_PHOTO: {
                    if (data == null) return;
                    String path = data.getStringExtra("file_path");
                    // Photo and video answers are handled the same way: the file path is turned
                    // into an AlbumFile by PathConvertTask, and the work continues in
                    // mConvertCallback.
                    convrtPath(path);
                    break;
                }
                case CameraActivity.RESULT_VIDEO: {
                    if (data == null) return;
                    String path = data.getStringExtra("file_path");
                    convrtPath(path);
                    break;
                }
            }
        }
    }

    private void convrtPath(final String path) {
        new PathConvertTask(this, mConvertCallback, null, null, null).execute(path);
    }

    /**
     * Records the camera file in both lists at the same index; an image is inserted and uploaded
     * at once, while a video first gets a thumbnail so that its thumb path exists when
     * uploadVideoThumb reads it.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            mAlbumFiles.add(albumFile);

            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);
            if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                buildThumb(albumFile);
            } else {
                ArrayList<AlbumFile> files = new ArrayList<>();
                files.add(albumFile);
                insertContentSync(files);
                uploadLoadFiles(files);
            }
        }
    };

    /**
     * Emits the list from an io thread and inserts each file on the main thread in list order;
     * files that are neither image nor video are not inserted.
     */
    private void insertContentSync(ArrayList<AlbumFile> albumFiles) {
        subsInsert = Observable.from(albumFiles)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumFile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AlbumFile albumFile) {
                        if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                            editer_content.insertImage(albumFile);
                        } else if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                            editer_content.insertVideo(albumFile);
                        }
                    }
                });

    }

    /**
     * If the thumbnail task returns null as its first file, nothing is inserted or uploaded,
     * though the file stays recorded in both lists.
     */
    private void buildThumb(final AlbumFile albumFile) {
        final ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        albumFiles.add(albumFile);
        new ThumbnailBuildTask(this, albumFiles, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> albumFiles) {
                AlbumFile thumbFile = albumFiles.get(0);
                if (thumbFile == null) return;

                insertContentSync(albumFiles);
                // The cover is uploaded by buildUpload, as for every video.
                uploadLoadFiles(albumFiles);
            }
        }).execute();

    }

    /**
     * Appends wrappers in the same order as the matching addAll into mAlbumFiles, keeping the two
     * lists aligned.
     */
    public void copyList(ArrayList<AlbumFile> albumFiles) {
        for (AlbumFile albumFile : albumFiles) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFile.setFraction(1.0f);
            myALbumFileList.add(myALbumFile);
        }
    }

    @Override
    protected void onDestroy() {
        if (subsInsert != null && !subsInsert.isUnsubscribed()) {
            subsInsert.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    protected void init() {
        // Built here so that uploadLoadFiles and the upload callbacks find it; a touch outside
        // cannot close it while a batch is running.
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("图片/视频上传中");
        insertDialog.setCanceledOnTouchOutside(false);

        hideHeadView();
        // Returning true takes over deletion: the block is kept in deleteView and removed only
        // when the dialog's delete button is pressed.
        editer_content.setOnDeleteImageListener(new RichTextEditor.OnDeleteImageListener() {
            @Override
            public boolean onDeleteImage(View view) {
                deleteView = view;
                showDialog();
                return true;
            }
        });

        classid = getIntent().getStringExtra("classid");
        String lableName = getIntent().getStringExtra("lableName");
        lableActive = getResources().getDrawable(R.drawable.icon_lable_active);
        lableActive.setBounds(0, 0, lableActive.getMinimumWidth(), lableActive.getMinimumHeight());
        if (!classid.isEmpty()) {
            // Labels longer than four characters are cut, so "Breakfast" is shown as "Brea...".
            if (lableName.length() > 4) {
                lableName = lableName.substring(0, 4) + "...";
            }
            mTvLable.setText(lableName);
            mTvLable.setTextColor(UIUtils.getColor(R.color.blue_4285F4));
            mTvLable.setCompoundDrawables(lableActive, null, null, null);
        }
        lable = getResources().getDrawable(R.drawable.icon_lable);
        lable.setBounds(0, 0, lable.getMinimumWidth(), lable.getMinimumHeight());
        location = getResources().getDrawable(R.drawable.icon_location);
        location.setBounds(0, 0, location.getMinimumWidth(), location.getMinimumHeight());

        locationActive = getResources().getDrawable(R.drawable.icon_location_active);
        locationActive.setBounds(0, 0, locationActive.getMinimumWidth(), locationActive.getMinimumHeight());

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The keyboard ties together the emoji panel, the editor, the editor's mention EditText
        // and the emoji button, and the click manager sends emoji picks to that same EditText.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(editer_content)//绑定内容view
                .bindToEditText(editer_content.getMentionEditText())//判断绑定那种EditView
                .bindToEmotionButton(findViewById(R.id.emotion_button))//绑定表情按钮
                .build();

        replaceFragment();
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.attachToEditText(editer_content.getMentionEditText());

        // Touching the title hides the emoji panel and makes the emoji button unclickable;
        // returning false lets the touch still focus the title.
        mEdtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mEmotionKeyboard.hideEmotionLayout(true);
                mIvEmotionButton.setImageResource(R.drawable.icon_publish_emoji);
                mIvEmotionButton.setClickable(false);


                return false;
            }
        });
        // Gives the editor the button and keyboard that the title's touch listener disabled and
        // hid.
        editer_content.setEmjoyButton(mIvEmotionButton);
        editer_content.setEmotionKeyboard(mEmotionKeyboard);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publish_article;
    }
}
