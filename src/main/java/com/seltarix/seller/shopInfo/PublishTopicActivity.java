/*
 * Composes and publishes a post made of text plus either up to nine images or one video. Media
 * arrives through onActivityResult from a picker, a camera screen or a preview screen; each route
 * updates mAlbumFiles (the selection), rebuilds its index-aligned mirror myALbumFileList (the
 * items the grid adapter draws, with progress and failure marks), sets topicType and starts
 * uploading at once. Images pass through an Rx chain that fixes rotation and uploads each unsent
 * file, storing attach ids in ids by path; a video uploads its thumbnail and its file and keeps
 * the two ids. While uploads are pending, publish and the grid controls are disabled, and
 * publishTopic sends the ids chosen by topicType.
 */
package com.seltarix.seller.shopInfo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.seltarix.seller.entity.MyALbumFile;
import com.seltarix.seller.entity.UploadInfo;
import com.seltarix.seller.mentions.edit.MentionEditText;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.adapter.ChooseImageAdapter;
import com.seltarix.seller.shopInfo.event.PublishTopic;
import com.seltarix.seller.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.seller.shopInfo.fragment.ConfirmCancleDaialogFragment;
import com.seltarix.seller.utils.PhotoBitmapUtils;
import com.seltarix.seller.utils.ScreenUtils;
import com.seltarix.seller.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.task.ThumbnailBuildTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.album.widget.divider.Divider;
import com.yanzhenjie.loading.dialog.LoadingDialog;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布话题
 */
public class PublishTopicActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_nav)
    RelativeLayout titleNav;
    @BindView(R.id.edt_content)
    MentionEditText edtContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.vp_emotionview_layout)
    NoHorizontalScrollerViewPager viewPager;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    /**
     * Shown only while a video is selected. It is not clickable while a video upload runs, and a
     * click opens the video preview.
     */
    @BindView(R.id.fr_video)
    FrameLayout frVideo;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Mask over the video thumbnail whose height tracks the video upload. It shrinks from 80dp to
     * zero as the upload advances and is set back to MATCH_PARENT when the video is removed.
     */
    @BindView(R.id.view_fraction)
    View viewFraction;
    /**
     * Latitude, longitude and place are sent with the post only when mTopicPlace is not empty.
     */
    private double mLatitude;
    private double mLongitude;
    private String mTopicPlace;
    /**
     * Every drawable gets bounds from its minimum size, because setCompoundDrawables draws nothing
     * for a drawable with empty bounds.
     */
    private Drawable lable;
    private Drawable location;
    private Drawable locationActive;
    private Drawable lableActive;
    private ChooseImageAdapter mAdapter;
    private EmotionKeyboard mEmotionKeyboard;
    private MediaScanner mMediaScanner;

    /**
     * The chosen value is sent as the decimal string in the "type" field of the post, and it
     * decides which attach ids publish collects.
     */
    public static final int TOPIC_TEXT = 0;//文字
    public static final int TOPIC_IMAGE = 1;//图片
    public static final int TOPIC_VIDEO = 2;//视频
    /**
     * Tells uploadVideoFile which file to send and which attach id field receives the answer.
     */
    public static final int VIDEO_UPLOAD_THUMB = 1000;//视频截图
    public static final int VIDEO_UPLOAD_VIDEO = 2000;//视频

    /**
     * REQUEST_PERMISSION_VIDEO comes back through onRequestPermissionsResult; the other codes tell
     * apart the results handled in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 99;
    private static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_PREIMAGE = 300;
    private static final int REQUEST_CODE_PREVIDEO = 400;
    /**
     * The current selection, in display order, which is also the order of attach ids at publish.
     * Several result branches replace the list object instead of changing it, so no other code may
     * keep a reference to an old list.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private CameraDialogFragment cameraDialogFragment;
    private int topicType = TOPIC_TEXT;
    private String classid;
    /**
     * Counts the successful uploads of the current video pair. It reaches 2 when the thumbnail and
     * the file are both done.
     */
    private int uploadSuccessCount = 0;
    /**
     * Joined as thumbnail id, comma, video id when a video post is published. Both are set to
     * empty strings when the video is removed.
     */
    private String thumbAttachId;
    private String videoAttachId;
    private float startY;
    private int keyHeight = 0;
    /**
     * Maps a file path to the attach id returned for it. Publish reads only the paths still in
     * mAlbumFiles, so an entry left by a removed image is ignored, and a path that is picked again
     * is not uploaded again.
     */
    private Map<String, String> ids = new HashMap<>();
    /**
     * Paths whose upload has been sent and not yet answered, so that a later batch does not send
     * them again. buildUpload adds them on the io thread, the upload callbacks remove them.
     */
    private Set<String> uploading = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Mirrors mAlbumFiles index for index, so upload callbacks can mark progress or failure by
     * position. copyList rebuilds it.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();

    /**
     * Both extras are read in init. classid must not be null there, because init calls isEmpty on
     * it, and when classid is not empty lableName must not be null either.
     */
    public static void start(Context context, String classid, String lableName) {
        Intent intent = new Intent(context, PublishTopicActivity.class);
        intent.putExtra("classid", classid);
        intent.putExtra("lableName", lableName);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void init() {
        hideHeadView();
        DisplayUtils.initScreen(this);
        titleName.setVisibility(View.VISIBLE);
        titleName.setText("发布动态");
        edtContent.requestFocus();

        classid = getIntent().getStringExtra("classid");
        String lableName = getIntent().getStringExtra("lableName");
        lableActive = getResources().getDrawable(R.drawable.icon_lable_active);
        lableActive.setBounds(0, 0, lableActive.getMinimumWidth(), lableActive.getMinimumHeight());

        // A non-empty classid shows the label in the active style. Names longer than four
        // characters are cut, e.g. "ABCDEFG" becomes "ABCD...".
        if (!classid.isEmpty()) {
            if(lableName.length() > 4) {
                lableName = lableName.substring(0,4) + "...";
            }
            mTvLable.setText(lableName);
            mTvLable.setTextColor(UIUtils.getColor(R.color.blue_4285F4));
            mTvLable.setCompoundDrawables(lableActive, null, null, null);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        recyclerView.addItemDecoration(divider);
        // Four equal columns with three divider gaps and 30dp of margin. E.g. a 1080px screen, 6px
        // divider and density 3 give (1080 - 18 - 90) / 4 = 243px per item.
        int itemWidth = (DisplayUtils.sScreenWidth - divider.getWidth() * 3 - ScreenUtils.dip2px(this, 30)) / 4;
        mAdapter = new ChooseImageAdapter(this, itemWidth, 9, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewAlbum(position);
            }
        });
        // Removes the image from the selection and rebuilds the mirror so indexes stay aligned.
        // copyList also hides the grid once the last image is gone.
        mAdapter.setOnImgDeleteListener(new ChooseImageAdapter.OnImgDeleteListener() {
            @Override
            public void onImgDelete(int position) {
                mAlbumFiles.remove(position);
                copyList();
                mAdapter.notifyDataSetChanged(myALbumFileList);
            }
        });
        mAdapter.setHasStableIds(true);
        // The add tile opens the camera dialog, whose onPhoto and onChoosePhoto callbacks lead to
        // the camera or the picker.
        mAdapter.setmAddImageListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCameraDialog();
            }
        });
        recyclerView.setAdapter(mAdapter);

        lable = getResources().getDrawable(R.drawable.icon_lable);
        lable.setBounds(0, 0, lable.getMinimumWidth(), lable.getMinimumHeight());
        location = getResources().getDrawable(R.drawable.icon_location);
        location.setBounds(0, 0, location.getMinimumWidth(), location.getMinimumHeight());
        locationActive = getResources().getDrawable(R.drawable.icon_location_active);
        locationActive.setBounds(0, 0, locationActive.getMinimumWidth(), locationActive.getMinimumHeight());

        // The emotion keyboard and the edit text share edtContent as both content view and input,
        // and the emotion button toggles the panel.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.ll_emotion_layout))
                .bindToContent(edtContent)
                .bindToEditText(edtContent)
                .bindToEmotionButton(findViewById(R.id.emotion_button))
                .build();
        replaceFragment();

        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.attachToEditText(edtContent);

    }

    /**
     * Pages of the emotion view pager. replaceFragment appends to this list, so it is called once
     * from init.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void replaceFragment() {
        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(1);
        fragments.add(emotiomComplateFragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Sends the whole selection and the tapped position. The edited list comes back under
     * REQUEST_CODE_PREIMAGE.
     */
    private void previewAlbum(int currentPosition) {
        ImagePreviewActivity.start(this, mAlbumFiles, currentPosition, REQUEST_CODE_PREIMAGE);

    }

    /**
     * The current selection goes to the picker as its checked list, and the answer under
     * REQUEST_CODE_SELECT replaces it.
     */
    public void selectIamge() {
        Intent intent = new Intent(this, MyAlbumActivity.class);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Built so that neither a touch outside nor Back closes it, which keeps the user on the screen
     * until the publish request answers.
     */
    private void loadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    /**
     * 显示加载弹框
     */
    protected void loadingDialogShow() {
        // One dialog is created on first use and reused, and it is not shown twice.
        if (loadingDialog == null) {
            loadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    protected void loadingDialogDismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @OnClick({R.id.back, R.id.tv_title_right, R.id.tv_lable, R.id.tv_location, R.id.iv_choose_album, R.id.iv_capture, R.id.fr_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                showConfirmDialog();
                break;
            case R.id.tv_title_right://发布
                // A post with no text and no media is refused with a toast and nothing is sent. A
                // selected video counts as media.
                if (TextUtils.isEmpty(edtContent.getText().toString()) && mAlbumFiles.size() == 0) {
                    UIUtils.showToast("没有内容");
                } else {
                    // The thumbnail id goes first, then the video id, e.g. "12,34".
                    if (topicType == TOPIC_VIDEO) {
                        String attathIds = thumbAttachId + "," + videoAttachId;
                        publishTopic(attathIds);
                    } else if (topicType == TOPIC_IMAGE) {
                        String attathIds = " ";
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            AlbumFile albumFile = mAlbumFiles.get(i);
                            String attachId = ids.get(albumFile.getPath());
                            if (!TextUtils.isEmpty(attachId)) {
                                attathIds += (attachId + ",");
                            }

                        }
                        if (attathIds.length() == 0) {
                            attathIds = " ";
                        } else {
                            attathIds = attathIds.substring(0, attathIds.length() - 1);
                        }
                        publishTopic(attathIds);
                    } else if (topicType == TOPIC_TEXT) {
                        publishTopic("");
                    }
                }
                break;
            case R.id.tv_lable:
                break;
            // The picker is blocked while a video is selected, since a post holds either images or
            // one video.
            case R.id.iv_choose_album://图库
                if (topicType == TOPIC_VIDEO) {
                    Toast.makeText(this, "视频最多上传一个", Toast.LENGTH_SHORT).show();
                } else {
                    selectIamge();
                }
                break;
            // Capture is refused while a video is selected or nine images are already chosen.
            // Otherwise permissions are checked before the camera opens.
            case R.id.iv_capture:
                if (topicType == TOPIC_VIDEO) {
                    Toast.makeText(this, "视频最多上传一个", Toast.LENGTH_SHORT).show();
                } else if (topicType == TOPIC_IMAGE && mAlbumFiles != null && mAlbumFiles.size() == 9) {
                    Toast.makeText(this, "最多上传9张图片", Toast.LENGTH_SHORT).show();
                } else {
                    requestPermission(REQUEST_PERMISSION_VIDEO);
                }
                break;
            // Opens the selected video, which is always at index 0. A RESULT_OK answer removes it.
            case R.id.fr_video:
                VideoPreviewActivity.start(this, mAlbumFiles.get(0), REQUEST_CODE_PREVIDEO);
                break;
        }
    }

    /**
     * One dialog fragment is kept and shown again on later taps.
     */
    private void showCameraDialog() {
        if (cameraDialogFragment == null) {
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    /**
     * 显示对话框
     */
    private void showConfirmDialog() {
        new ConfirmCancleDaialogFragment.Builder()
                .setTitle("提示")
                .setContent("退出后编辑的内容不被保存")
                .setCancleText("退出")
                .setCancleColor(UIUtils.getColor(R.color.bg_303030))
                .setConfirmText("继续")
                .setConfirmColor(UIUtils.getColor(R.color.app_231_36_32))
                .setShowCancle(true).setOnConfirmClickListener(new ConfirmCancleDaialogFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {

            }

            @Override
            public void onCancleClick() {
                finish();
            }
        }).build().show(getFragmentManager(), "confirm");
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }

    @Override
    public void onPhoto() {
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        selectIamge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    if (data == null) {
                        return;
                    }
                    ArrayList<AlbumFile> albumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    // An empty selection returns to text mode, clears both lists and hides the grid.
                    if (albumFiles == null || albumFiles.size() <= 0) {
                        topicType = TOPIC_TEXT;
                        mAlbumFiles.clear();
                        myALbumFileList.clear();
                        recyclerView.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        return;
                    }
                    // A single returned file is either a video, which replaces everything and
                    // switches to video mode, or an image, which replaces the list.
                    if (albumFiles.size() == 1) {
                        AlbumFile albumFile = albumFiles.get(0);
                        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                            // The picker's list becomes the selection object itself.
                            mAlbumFiles = albumFiles;
                            copyList();
                            frVideo.setVisibility(View.VISIBLE);
                            Glide.with(this).load(albumFile.getThumbPath()).into(ivVideoThumb);
                            topicType = TOPIC_VIDEO;
                            // A new video's two uploads count from zero, whatever an earlier
                            // failed pair left.
                            uploadSuccessCount = 0;
                            uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_THUMB);
                            uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_VIDEO);
                        } else {
                            // A single image replaces the whole selection and then uploads
                            // whatever in it has no id yet.
                            frVideo.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            mAlbumFiles = albumFiles;
                            topicType = TOPIC_IMAGE;
                            copyList();
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                            testUplaodImages(mAlbumFiles);
                        }
                    } else {
                        frVideo.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The picker was given the current list checked, so its answer is the whole
                        // choice: files unchecked there leave the list, the rest keep their place
                        // and new ones are added after them (compared by equals).
                        mAlbumFiles.retainAll(albumFiles);
                        for (AlbumFile albumFile : albumFiles) {
                            if (!mAlbumFiles.contains(albumFile)) {
                                mAlbumFiles.add(albumFile);
                            }
                        }
                        topicType = TOPIC_IMAGE;
                        copyList();
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                        testUplaodImages(mAlbumFiles);
                    }
                    break;
                // The preview returns the possibly shortened list, which replaces the selection.
                // No upload starts, because the remaining files are either in ids or already
                // uploading.
                case REQUEST_CODE_PREIMAGE:
                    if (data == null) {
                        return;
                    }
                    albumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (albumFiles != null) {
                        mAlbumFiles = albumFiles;
                        copyList();
                        if (albumFiles.size() > 0) {
                            topicType = TOPIC_IMAGE;
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                        } else {
                            topicType = TOPIC_TEXT;
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Any RESULT_OK from the video preview means the video was removed. The screen
                // returns to text mode and the mask is reset to full height for the next video.
                case REQUEST_CODE_PREVIDEO:
                    topicType = TOPIC_TEXT;
                    mAlbumFiles.remove(0);
                    myALbumFileList.remove(0);
                    frVideo.setVisibility(View.GONE);
                    viewFraction.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    viewFraction.requestLayout();
                    thumbAttachId = "";
                    videoAttachId = "";
                    break;
            }
        } else if (resultCode == CameraActivity.RESULT_PHOTO && requestCode == REQUEST_CODE_CAMERA) {
            if (data == null) {
                return;
            }
            String imagePath = data.getStringExtra("file_path");
            convrtPath(imagePath);

        } else if (resultCode == CameraActivity.RESULT_VIDEO && requestCode == REQUEST_CODE_CAMERA) {
            if (data == null) {
                return;
            }
            String videoPath = data.getStringExtra("file_path");
            convrtPath(videoPath);
        }

    }

    /**
     * Every mirror entry starts at fraction 1. Later upload progress overwrites the fraction by
     * position, so this must run after each change to mAlbumFiles. It also shows the grid only
     * when there is at least one item.
     */
    public void copyList() {
        myALbumFileList.clear();
        for (AlbumFile albumFile : mAlbumFiles) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFile.setFraction(1);
            myALbumFileList.add(myALbumFile);
        }
        recyclerView.setVisibility(myALbumFileList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty or null path is ignored. The file is handed to the system media scanner and
     * converted on a PathConvertTask, and the result arrives in mConvertCallback.
     */
    private void convrtPath(String path) {
        if (TextUtils.isEmpty(path))
            return;
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        new PathConvertTask(this, mConvertCallback, null, null, null).execute(path);
    }

    /**
     * Appends the camera file to both lists directly without copyList, so the new mirror entry
     * keeps its default fraction. A video goes on to get a thumbnail; an image switches to image
     * mode and uploads whatever lacks an id.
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
            } else {
                topicType = TOPIC_IMAGE;
                frVideo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged(myALbumFileList);
                testUplaodImages(mAlbumFiles);
            }
        }
    };


    /**
     * Builds the thumbnail for a one-item list. The callback receives that list back with the
     * thumbnail path set.
     */
    private void buildThumb(final AlbumFile albumFile) {
        ArrayList<AlbumFile> albumFileList = new ArrayList<>();
        albumFileList.add(albumFile);
        new ThumbnailBuildTask(this, albumFileList, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> albumFileList) {
                AlbumFile albumFile = albumFileList.get(0);
                // A missing result is dropped, leaving the mode unchanged and starting no upload.
                if (albumFile == null) return;
                Log.e("TAG", "albumFilePath:" + albumFile.getThumbPath());
                topicType = TOPIC_VIDEO;
                frVideo.setVisibility(View.VISIBLE);
                Glide.with(PublishTopicActivity.this).load(albumFile.getThumbPath()).into(ivVideoThumb);
                // Both uploads use the first entry of mAlbumFiles, not the entry passed to this
                // callback, and count from zero.
                uploadSuccessCount = 0;
                uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_THUMB);
                uploadVideoFile(mAlbumFiles.get(0), VIDEO_UPLOAD_VIDEO);
            }
        }).execute();
    }
    /**
     * Batch counters for image uploads. Controls come back when the successes equal the files
     * counted as needing upload.
     */
    private int needUploadCount = 0;
    private int uploadImageSuccessCount = 0;

    /**
     * Counts files not yet in ids. If there are any, publish, add and preview are disabled until
     * the uploads finish. Both counters restart at zero on every call; a file still uploading from
     * an earlier call is counted again but not sent again, so its answer completes this count.
     */
    public void testUplaodImages(final List<AlbumFile> files) {
        Log.e("TAG", "init_time: "+System.currentTimeMillis());
        needUploadCount = 0;
        uploadImageSuccessCount = 0;
        // E.g. three files with one already in ids give needUploadCount 2, and the controls stay
        // disabled until two uploads succeed.
        for(int i=0; i<files.size(); i++) {
            AlbumFile file = files.get(i);
            if(ids.containsKey(file.getPath())) {//已经上传过了
                continue;
            }else{
                needUploadCount ++;
            }
        }
        if(needUploadCount >0 ) {
            tvTitleRight.setEnabled(false);
            mAdapter.setAddEnabled(false);
            mAdapter.setPreEnabled(false);
        }
        preUploadImages(files);
    }
    /**
     * buildUpload and the rotation fix run on an io thread. After observeOn, onNext runs on the
     * Android main thread, so uploadImage and its callbacks can touch views. onBackpressureBuffer
     * holds emissions the observer has not yet taken.
     */
    private void preUploadImages(final List<AlbumFile> files) {
        Observable.create(new Observable.OnSubscribe<UploadInfo>() {
            @Override
            public void call(Subscriber<? super UploadInfo> subscriber) {
                buildUpload(subscriber,files);
            }
        })
                .map(new Func1<UploadInfo, UploadInfo>() {
                    @Override
                    public UploadInfo call(UploadInfo uploadInfo) {
                        Log.e("TAG","判断方向");
                        //判断方向
                        uploadInfo.setPath(PhotoBitmapUtils.amendRotatePhoto(uploadInfo.getPath()));
                        return uploadInfo;
                    }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final UploadInfo  uploadInfo) {
                        uploadImage(uploadInfo.getPath(), uploadInfo.getIndex());
                    }
                });
    }

    /**
     * Emits only files whose path has no attach id yet and is not already uploading, each tagged
     * with its index in files. That index is later applied to myALbumFileList, so files must be the
     * list myALbumFileList mirrors.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber, List<AlbumFile> files){
        try {
            for (int i=0; i < files.size(); i++) {
                AlbumFile file = files.get(i);
                // Set.add returns false for a path already present, so one call both tests and
                // marks it. E.g. a path sent by an earlier batch and still unanswered is skipped
                // here.
                if(ids.containsKey(file.getPath()) || !uploading.add(file.getPath())) {
                    continue;
                }
                Log.e("TAG","需要上传：" + i);
                subscriber.onNext(new UploadInfo(file.getPath(),i));
            }
            subscriber.onCompleted();
        }catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Posts the file as the multipart field "fileData" and tags the request with this activity.
     * position is the file's index in myALbumFileList at the time buildUpload emitted it.
     */
    public void uploadImage(final String path, final int position) {
        OkGo.<String>post("https://media.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("fileData", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The path leaves uploading before its answer is checked, so a file that
                        // got no usable id can be sent again by a later batch.
                        uploading.remove(path);
                        // Every successful response counts toward the batch, including those whose
                        // id is "0".
                        uploadImageSuccessCount ++;
                        String uploadSingleResult = response.body();
                        UploadSingleResponse singleResponse = JSON.parseObject(uploadSingleResult, UploadSingleResponse.class);
                        String attethid = singleResponse.getAttachid();
                        // An id of "0" is not stored, so publish skips the file and the next batch
                        // sends it again.
                        if(!"0".equals(attethid)) {
                            ids.put(path,attethid);
                        }
                        // E.g. with needUploadCount 2, the second success re-enables publish, add
                        // and preview.
                        if(uploadImageSuccessCount == needUploadCount) {
                            tvTitleRight.setEnabled(true);
                            mAdapter.setAddEnabled(true);
                            mAdapter.setPreEnabled(true);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        try {
                            // The index may be past the end if the list has shrunk since the
                            // upload started, and the exception is caught so progress keeps
                            // flowing.
                            myALbumFileList.get(position).setFraction(progress.fraction);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Every progress tick hands the whole mirror to the adapter again to
                        // redraw the grid.
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // One failed image re-enables publish, add and preview at once, even while
                        // other uploads of the batch still run, and marks that item as failed.
                        super.onError(response);
                        uploading.remove(path);
                        tvTitleRight.setEnabled(true);
                        mAdapter.setAddEnabled(true);
                        mAdapter.setPreEnabled(true);
                        // As in uploadProgress, a list that has shrunk since the upload started
                        // drops the mark instead of ending the callback.
                        try {
                            myALbumFileList.get(position).setFailed(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private String uploadAttachId;

    /**
     * Shows a loading dialog that cannot be cancelled by touch or Back. onSuccess, onError and
     * onCodeNot200 dismiss it.
     */
    public void publishTopic(String attathIds) {
        // Sends the text, the topic id, topicType as a decimal string and the joined attach ids.
        // Place and coordinates are sent only when a place is set.
        loadingDialogShow();
        uploadAttachId = attathIds;
        Log.e("TAG","attathIds:" + attathIds);
        BaseRequestObject params = new BaseRequestObject();
        params.put("title", "");
        params.put("content", edtContent.getText().toString());
        params.put("topic", classid);
        params.put("type", "" + topicType);
        params.put("ids", attathIds);
        if (!TextUtils.isEmpty(mTopicPlace)) {
            params.put("place", mTopicPlace);
            params.put("atitude", "" + mLatitude);
            params.put("longitude", "" + mLongitude);
        }
        params.put("info_type", "0");
        OKNetUtils.doPost(this, "shop/community/topicAdd", params, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                loadingDialogDismiss();
                UIUtils.showToast("发布成功");
                // Posted as a sticky event, so a subscriber registered after this activity
                // finishes still receives it.
                EventBus.getDefault().postSticky(new PublishTopic());
                finish();
            }

            @Override
            public void onError(Response response) {
                loadingDialogDismiss();
                UIUtils.showToast("发布失败请重新发布");
            }

            @Override
            public void onCodeNot200(String msg) {
                // The refusal's message is already shown by the callback wrapper.
                loadingDialogDismiss();
            }
        });
    }

    /**
     * Disables publish and the video frame before sending. It is called twice in a row, once for
     * each type, so the thumbnail and the file upload at the same time. Unlike image uploads, it
     * also sends the appToken parameter.
     */
    public void uploadVideoFile(AlbumFile albumFile, final int videoUploadType) {
        tvTitleRight.setEnabled(false);
        frVideo.setClickable(false);
        File file = null;
        if (videoUploadType == VIDEO_UPLOAD_THUMB) {
            file = new File(albumFile.getThumbPath());
        } else {
            // Every "MP4" in the path becomes "mp4", e.g. "/dcim/VID.MP4" becomes "/dcim/VID.mp4".
            String filePath = albumFile.getPath().replace("MP4", "mp4");
            file = new File(filePath);
        }
        OkGo.<String>post("https://media.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uploadSuccessCount += 1;
                        String uploadSingleResult = response.body();
                        final UploadSingleResponse singleResponse = JSON.parseObject(uploadSingleResult, UploadSingleResponse.class);
                        final String attethid = singleResponse.getAttachid();
                        if (videoUploadType == VIDEO_UPLOAD_THUMB) {
                            thumbAttachId = attethid;
                            Log.e("TAG", "thumbAttachId:" + thumbAttachId);
                            Log.e("TAG", "thumbAttachPath:" + singleResponse.getAttachpath());
                        } else if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                            videoAttachId = attethid;
                            Log.e("TAG", "videoAttachId:" + videoAttachId);
                            Log.e("TAG", "videoAttachPath:" + singleResponse.getAttachpath());
                        }
                        // Publish is re-enabled only after both the thumbnail and the video
                        // uploads succeed. The counter is reset here and when a video is picked,
                        // so the next video starts from zero.
                        if (uploadSuccessCount == 2) {
                            uploadSuccessCount = 0;
                            tvTitleRight.setEnabled(true);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        float percent = progress.fraction;

                        // Only the video file drives the mask. E.g. at density 3 the full height
                        // is 240px, so fraction 0.25 leaves 180px and fraction 1 leaves 0.
                        if (videoUploadType == VIDEO_UPLOAD_VIDEO) {
                            viewFraction.getLayoutParams().height = (int) (ScreenUtils.dip2px(getApplicationContext(), 80) * (1 - percent));
                            viewFraction.requestLayout();
                        }
                        // Whichever of the two uploads reports full progress first makes the frame
                        // clickable again.
                        if(percent ==1) {
                            frVideo.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failure re-enables publish and the frame. uploadSuccessCount keeps any
                        // earlier success until a new video sets it back to zero.
                        super.onError(response);
                        tvTitleRight.setEnabled(true);
                        frVideo.setClickable(true);
                    }
                });
    }

    /**
     * On API 23 and up, only the permissions still denied among storage read, audio and camera are
     * requested, and the answer comes back with the same request code. Below that, permissions are
     * granted at install, so the camera opens directly.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA);
            if (deniedPermissions.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
            }

        } else {
            dispatchGrantedPermission(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when every requested permission was granted. Otherwise a dialog
        // that can only be dismissed explains the denial.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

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
     * Opens the system details page for this application's package.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * The camera's answer returns to onActivityResult under REQUEST_CODE_CAMERA.
     */
    private void dispatchGrantedPermission(int requestCode) {
        // capture mode depends on whether any media is already selected
        int type = (mAlbumFiles == null || mAlbumFiles.size() == 0) ? 259 : 257;
        CameraActivity.start(this, REQUEST_CODE_CAMERA, type);
    }


}
