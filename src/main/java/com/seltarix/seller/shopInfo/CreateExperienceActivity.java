/*
 * Collects one experience entry of the kind given by the "type" extra (1, 2 or 3): a date, a text,
 * a name for type 3, and up to nine images. Images come from the album picker, the preview screen
 * or the camera screen through onActivityResult. Each change rebuilds the adapter's wrapper list
 * with copyList and passes the files to testUplaodImages, which counts paths not yet in ids, locks
 * saving and adding, and streams those paths through an RxJava chain that fixes rotation on an io
 * thread and calls uploadImage on the main thread. Each successful upload stores the returned
 * attachment id under its path, and when the success count reaches needUploadCount the controls
 * unlock. Saving joins the stored ids, posts them with the form fields to a type-specific
 * endpoint, posts a refresh event and finishes.
 */
package com.seltarix.seller.shopInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.entity.MyALbumFile;
import com.seltarix.seller.entity.UploadInfo;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.adapter.ChooseImageAdapter;
import com.seltarix.seller.shopInfo.event.RefreshExpEvent;
import com.seltarix.seller.shopInfo.event.RefreshPublishEvent;
import com.seltarix.seller.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.seller.utils.PhotoBitmapUtils;
import com.seltarix.seller.utils.ScreenUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.seltarix.seller.weight.pickerView.TimePickerView;
import com.seltarix.seller.weight.pickerView.view.WheelTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.task.PathConvertTask;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;
import com.yanzhenjie.album.util.PermissionUtils;
import com.yanzhenjie.album.widget.divider.Divider;
import com.yanzhenjie.mediascanner.MediaScanner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements CameraDialogFragment.OnCameraListener so the shared camera dialog can call back
 * onPhoto to take a picture or onChoosePhoto to open the album picker.
 */
public class CreateExperienceActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_notices)
    EditText mEtNotices;
    @BindView(R.id.ll_choose_media)
    LinearLayout mLlChooseMedia;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.et_publish_name)
    InputEditext mEtPublishName;
    @BindView(R.id.til_publish_name)
    TextInputLayout mTilPublishName;
    /**
     * Request codes tell apart the album picker, the preview screen and the camera screen in
     * onActivityResult. REQUEST_PERMISSION_VIDEO comes back in onRequestPermissionsResult, but
     * dispatchGrantedPermission does not read its value.
     */
    private static final int REQUEST_CODE_SELECT = 1000;
    private static final int REQUEST_CODE_PREIMAGE = 3000;
    private static final int REQUEST_CODE_CAMERA = 2000;
    private static final int REQUEST_PERMISSION_VIDEO = 999;

    private ChooseImageAdapter mAdapter;
    /**
     * Source list of chosen files. Its order sets the upload index used to find progress wrappers
     * and the order of ids in the saved "imgs" value. onActivityResult may replace it with the
     * list from a returned Intent rather than fill it.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private MediaScanner mMediaScanner;
    private TimePickerView mTimePickerView;
    private CameraDialogFragment cameraDialogFragment;

    /**
     * 1:参展经历,2:获奖经历,3出版经历
     */
    int type;
    /**
     * Maps a file path to the attachment id returned by the upload server. A file whose path is
     * already a key is not uploaded again. Entries are not removed when an image is deleted, but
     * onClickTopRightText only looks up paths still in mAlbumFiles, so those entries never reach
     * the request.
     */
    private Map<String, String> ids = new HashMap<>();
    /**
     * Adapter data kept parallel to mAlbumFiles by index, each wrapper carrying an upload fraction
     * and a failed flag; uploadProgress and the upload onError find their wrapper by that same
     * index.
     */
    private List<MyALbumFile> myALbumFileList = new ArrayList<>();

    /**
     * The type put here is read back in init; callers pass 1, 2 or 3 to choose labels, request
     * fields and endpoint.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CreateExperienceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_create_experience;
    }

    @Override
    protected void init() {
        // Falls back to 1 when the extra is missing. A value outside 1 to 3 leaves the layout's
        // default labels and makes saving return without sending anything.
        type = getIntent().getIntExtra("type", 1);
        // Fills DisplayUtils.sScreenWidth, which initView reads to size grid cells, so it has to
        // run before initView.
        DisplayUtils.initScreen(this);
        initView();
        setTimePickerView();
    }

    private void initView() {
        setModuleTitle("新增");
        showTopRightText("保存");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        // Types 1 and 2 hide the name field and differ only in the summary label; type 3 shows the
        // name field, which submitData then sends as "name".
        switch (type) {
            case 1:
                mTilPublishName.setVisibility(View.GONE);
                mTvType.setText("参展时间");
                mTvSummary.setText("展览简介");
                mEtNotices.setHint("主要介绍展览类型、名称、简介等信息");
                break;
            case 2:
                mTilPublishName.setVisibility(View.GONE);
                mTvType.setText("参展时间");
                mTvSummary.setText("获奖简介");
                mEtNotices.setHint("主要介绍展览类型、名称、简介等信息");
                break;
            case 3:
                mTilPublishName.setVisibility(View.VISIBLE);
                mTvType.setText("出版时间");
                mTvSummary.setText("简介");
                mEtNotices.setHint("主要介绍你出版的书籍/画册信息");
                break;
        }

        // Three columns; change animations are turned off so the frequent notifyDataSetChanged
        // calls from upload progress do not make cells flash.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        mRecyclerView.addItemDecoration(divider);
        // Cell width is the screen width minus two divider widths and 60dp of padding, split three
        // ways with integer division. For example, a 1080 px screen, a 4 px divider and 60dp at
        // density 3 (180 px) give (1080 - 8 - 180) / 3 = 297 px.
        int itemWidth = (DisplayUtils.sScreenWidth - (divider.getWidth() * 2) - ScreenUtils.dip2px(this, 60)) / 3;
        // The limit of 9 matches the count selectIamge passes to the picker. Tapping an image
        // opens the preview screen at that position.
        mAdapter = new ChooseImageAdapter(this, itemWidth, 9, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewAlbum(position);
            }
        });
        mAdapter.setHasStableIds(true);
        mAdapter.setmAddImageListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showCameraDialog();
            }
        });

        // Deleting removes the file from the source list and then rebuilds every wrapper, so all
        // remaining cells are redrawn with fraction 1, including any whose upload is still
        // running.
        mAdapter.setOnImgDeleteListener(new ChooseImageAdapter.OnImgDeleteListener() {
            @Override
            public void onImgDelete(int position) {
                mAlbumFiles.remove(position);
                copyList();
                mAdapter.notifyDataSetChanged(myALbumFileList);
            }
        });

        mRecyclerView.setAdapter(mAdapter);


    }

    /**
     * The dialog fragment is created once and reused on later taps.
     */
    private void showCameraDialog() {
        if (cameraDialogFragment == null)
            cameraDialogFragment = CameraDialogFragment.newInstance();
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    /**
     * The preview screen gets the whole list and returns the edited list, handled under
     * REQUEST_CODE_PREIMAGE.
     */
    private void previewAlbum(int position) {
        ImagePreviewActivity.start(this, mAlbumFiles, position, REQUEST_CODE_PREIMAGE);
    }

    @OnClick({R.id.rl_time, R.id.ll_choose_media})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                hideSoftInput();
                mTimePickerView.show();
                break;
            case R.id.ll_choose_media:
                hideSoftInput();
                selectIamge();
                break;
        }
    }

    /**
     * The current selection goes in as the checked list so the picker opens with those files
     * ticked, and the returned list comes back under the same key.
     */
    public void selectIamge() {
        Intent intent = new Intent(this, MyAlbumActivity.class);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        int selectCount = 9;
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", selectCount);
        intent.putExtra("KEY_INPUT_FUNCTION", Album.FUNCTION_CHOICE_IMAGE);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Wheels run from 1900 to 2100 and wrap around. The chosen date is kept only as the text of
     * mTvTime, formatted as zero-padded year-month-day, and submitData reads that text back.
     */
    private void setTimePickerView() {
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setRange(1900, 2100);
        mTimePickerView.setTime(null);
        mTimePickerView.setCyclic(true);
        mTimePickerView.setCancelable(true);
        mTimePickerView.setOnWheelTimeListener(new WheelTime.OnWheelTimeListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String time = simpleDateFormat.format(date);
                mTvTime.setText(time);
            }
        });
    }

    @Override
    protected void onClickTopRightText(View v) {
        String imgs = "";
        // Ids are joined with commas in the order of mAlbumFiles. Paths with no stored id are
        // skipped, and a comma left at the end by a last one is dropped. Two stored ids "a" and
        // "b" give "a,b".
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            AlbumFile albumFile = mAlbumFiles.get(i);
            String id = ids.get((albumFile.getPath()));
            if (!TextUtils.isEmpty(id)) {
                if (i != mAlbumFiles.size() - 1) {
                    imgs += id + ",";
                } else {
                    imgs += id;
                }
            }
        }
        if (imgs.endsWith(",")) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        String url;
        // Each type posts to its own endpoint. The default branch returns before showLoading, so
        // no request is made and no spinner appears.
        switch (type) {
            case 1:
                url = "shop/artist/exhibitorsAdd";
                break;
            case 2:
                url = "shop/artist/prizeAdd";
                break;
            case 3:
                url = "shop/artist/publishAdd";
                break;
            default:
                return;
        }
        submitData(imgs, url);
    }

    /**
     * Sends whatever mTvTime and mEtNotices show, trimmed, plus the joined ids. On success the
     * server's info text is shown, a refresh event is posted and the screen closes. Both failure
     * paths only hide the spinner and show a message, leaving the form as it is for another try.
     */
    private void submitData(String imgs, String url) {
        showLoading();
        BaseRequestObject baseRequestEntiry = new BaseRequestObject();
        baseRequestEntiry.put("time", mTvTime.getText().toString().trim());
        baseRequestEntiry.put("content", mEtNotices.getText().toString().trim());
        baseRequestEntiry.put("imgs", imgs);
        if (type == 3) {
            baseRequestEntiry.put("name", mEtPublishName.getText().toString().trim());
        }
        OKNetUtils.doPost(CreateExperienceActivity.this, url, baseRequestEntiry, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                UIUtils.showToast(result.getInfo());
                // Type 3 posts RefreshPublishEvent and types 1 and 2 post RefreshExpEvent, so only
                // the list for the matching kind of entry is asked to reload.
                if (type == 3) {
                    EventBus.getDefault().post(new RefreshPublishEvent());
                } else {
                    EventBus.getDefault().post(new RefreshExpEvent());
                }
                finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker and preview report RESULT_OK, while the camera screen answers with its own
        // result codes, which is why camera results are handled in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT: {
                    if (data == null) {
                        return;
                    }
                    ArrayList<AlbumFile> albumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (albumFiles != null && albumFiles.size() > 0) {
                        // A single returned file replaces the whole source list. Several files are
                        // merged into the current list, skipping any it already contains by
                        // equals. In both cases the whole list goes to testUplaodImages, which
                        // uploads only paths missing from ids.
                        if (albumFiles.size() == 1) {
                            AlbumFile album = albumFiles.get(0);
                            mLlChooseMedia.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mAlbumFiles = albumFiles;
                            copyList();
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                            testUplaodImages(mAlbumFiles);
                        } else {
                            mLlChooseMedia.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            for (AlbumFile album : albumFiles) {
                                if (!mAlbumFiles.contains(album)) {
                                    mAlbumFiles.add(album);
                                }
                            }
                            copyList();
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                            testUplaodImages(mAlbumFiles);
                        }
                    } else {
                        // An empty or missing list clears both lists but does not refresh the
                        // adapter or change which views are shown.
                        mAlbumFiles.clear();
                        myALbumFileList.clear();
                    }
                    break;
                }
                case REQUEST_CODE_PREIMAGE: {
                    if (data == null) {
                        return;
                    }
                    ArrayList<AlbumFile> albumFiles = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    // The returned list replaces the source list; copyList shows or hides the
                    // views to match, and no upload is started here.
                    if (albumFiles != null) {
                        mAlbumFiles = albumFiles;
                        copyList();
                        if (albumFiles.size() > 0) {
                            mAdapter.notifyDataSetChanged(myALbumFileList);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        } else {
            // Photo and video results take the same route: the file path goes to convrtPath, and
            // mConvertCallback decides by media type what happens next.
            if (resultCode == CameraActivity.RESULT_PHOTO && requestCode == REQUEST_CODE_CAMERA) {
                if (data == null) {
                    return;
                }
                String path = data.getStringExtra("file_path");
                convrtPath(path);
            } else if (resultCode == CameraActivity.RESULT_VIDEO && requestCode == REQUEST_CODE_CAMERA) {
                if (data == null) {
                    return;
                }
                String path = data.getStringExtra("file_path");
                convrtPath(path);
            }
        }
    }

    /**
     * A null or empty path is ignored. The media scanner is told about the new file, and
     * PathConvertTask builds an AlbumFile from the path and hands it to mConvertCallback.
     */
    private void convrtPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        PathConvertTask convertTask = new PathConvertTask(this, mConvertCallback, null, null, null);
        convertTask.execute(path);
    }

    /**
     * Appends the new file to both lists, so its wrapper index equals its position in mAlbumFiles.
     * The wrapper's fraction is not set here, unlike in copyList. A video is added to the lists
     * but the views and adapter are left alone and no upload starts; any other media type is shown
     * and uploaded.
     */
    private PathConvertTask.Callback mConvertCallback = new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            albumFile.setChecked(true);
            mAlbumFiles.add(albumFile);

            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(albumFile);
            myALbumFileList.add(myALbumFile);

            if (albumFile.getMediaType() != AlbumFile.TYPE_VIDEO) {
                mLlChooseMedia.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged(myALbumFileList);
                testUplaodImages(mAlbumFiles);
            }
        }
    };

    /**
     * Rebuilds every wrapper from the source list with fraction 1 and shows the grid when the list
     * is not empty, or the choose-media view when it is.
     */
    public void copyList() {
        myALbumFileList.clear();
        for (AlbumFile file : mAlbumFiles) {
            MyALbumFile myALbumFile = new MyALbumFile();
            myALbumFile.setAlbumFile(file);
            myALbumFile.setFraction(1);
            myALbumFileList.add(myALbumFile);
        }
        if (myALbumFileList.size() > 0) {
            mLlChooseMedia.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mLlChooseMedia.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * For example, with three files where the first path is already in ids, needUploadCount
     * becomes 2 and the save text and adapter add and preview are disabled until two uploads
     * succeed. With nothing to upload the controls keep their state and preUploadImages emits
     * nothing.
     */
    public void testUplaodImages(List<AlbumFile> albumFiles) {
        Log.e("TAG", "init_time: " + System.currentTimeMillis());

        int needUploadImages = 0;//需要上传的图片数量

        for (int i = 0; i < albumFiles.size(); i++) {
            AlbumFile file = albumFiles.get(i);
            if (!ids.containsKey(file.getPath())) {//没有保存，说明是需要上传的图片
                needUploadImages++;
            }
        }

        // These counters are shared by every upload in flight, so calling this again while earlier
        // uploads are still running restarts the count for all of them.
        uploadImageSuccessCount = 0;//统计上传图片的成功数量(必须和needUploadImages在相同的地方赋值)
        needUploadCount = needUploadImages;

        if (needUploadCount > 0) {
            //有图片需要上传，则屏蔽【提交】按钮
            getTopRightText().setEnabled(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
            getTopRightText().setClickable(false);
            mAdapter.setAddEnabled(false);
            mAdapter.setPreEnabled(false);
        }
        preUploadImages(albumFiles);
    }

    /**
     * subscribeOn makes both buildUpload and the rotation step run on an io thread, and observeOn
     * moves each item to the main thread before uploadImage starts it. The path handed to
     * uploadImage is the one returned by amendRotatePhoto. An error from either step ends the
     * stream with no message.
     */
    private void preUploadImages(final List<AlbumFile> albumFiles) {
        Observable.create(new Observable.OnSubscribe<UploadInfo>() {
            @Override
            public void call(Subscriber<? super UploadInfo> subscriber) {
                buildUpload(subscriber, albumFiles);
            }
        }).map(new Func1<UploadInfo, UploadInfo>() {
            @Override
            public UploadInfo call(UploadInfo o) {
                Log.e("TAG", "判断方向");
                String s = PhotoBitmapUtils.amendRotatePhoto(o.getPath());
                o.setPath(s);
                return o;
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

                    // Starts one upload per emitted item, carrying the item's index in the list.
                    @Override
                    public void onNext(UploadInfo o) {
                        uploadImage(o.getPath(), o.getIndex());
                    }
                });
    }

    /**
     * Emits a path and index pair for each file whose path is not in ids, then completes. The
     * index is the file's position in the list passed in, which matches myALbumFileList because
     * callers rebuild or append that list before uploading.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber, List<AlbumFile> albumFiles) {
        try {
            for (int i = 0; i < albumFiles.size(); i++) {
                AlbumFile file = albumFiles.get(i);
                if (!ids.containsKey(file.getPath())) {
                    Log.e("TAG", "需要上传：" + i);
                    subscriber.onNext(new UploadInfo(file.getPath(), i));//需要上传
                }
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }


    /**
     * 记录上传成功的图片
     */
    private int uploadImageSuccessCount;
    /**
     * 由于有些图片第一张是上传过的，有些是没上传过的，所以这个和需要上传图片数量不一致
     */
    private int needUploadCount;


    /**
     * Posts the file and the app token as a multipart form; tag(this) lets OkGo requests be
     * cancelled by this activity as tag. The body is parsed with fastjson into
     * UploadSingleResponse.
     */
    public void uploadImage(String filepath, int position) {
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .params("appToken", Commons.getAppToken())
                .params("fileData", new File(filepath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Counts every successful response, including one whose attachment id is
                        // "0"; that id is counted but not stored, so that image is left out of the
                        // saved "imgs" value and would be uploaded again on the next pass.
                        uploadImageSuccessCount++;
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        String id = uploadSingleResponse.getAttachid();
                        if (!"0".equals(id)) {
                            ids.put(filepath, id);
                        }
                        // Only when successes equal the number queued by testUplaodImages are the
                        // save text, its highlight color and the adapter's add and preview actions
                        // turned back on.
                        if (uploadImageSuccessCount == needUploadCount) {
                            getTopRightText().setEnabled(true);
                            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                            getTopRightText().setClickable(true);
                            mAdapter.setAddEnabled(true);
                            mAdapter.setPreEnabled(true);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        try {
                            MyALbumFile myAlbumFile = myALbumFileList.get(position);
                            myAlbumFile.setFraction(progress.fraction);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged(myALbumFileList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getTopRightText().setEnabled(true);
                        getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                        getTopRightText().setClickable(true);
                        mAdapter.setAddEnabled(true);
                        mAdapter.setPreEnabled(true);
                        MyALbumFile myAlbumFile = myALbumFileList.get(position);
                        myAlbumFile.setFailed(true);
                    }
                });
    }

    @Override
    public void onPhoto() {
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        selectIamge();
    }

    /**
     * On Android 6.0 and later only the permissions still denied are requested, and the camera
     * opens at once when none are. Earlier versions grant permissions at install time, so the
     * camera opens directly.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = PermissionUtils.getDeniedPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA);
            if (permissions.length == 0) {
                dispatchGrantedPermission(requestCode);
            } else {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        } else {
            dispatchGrantedPermission(requestCode);
        }
    }


    /**
     * The camera opens only when PermissionUtils reports the grant results as granted; any other
     * result shows the explanation dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    /**
     * Permission is denied, tell the user to grant it in the settings.
     */
    private void permissionDenied() {
        // The dialog cannot be dismissed by tapping outside; its single button only closes it.
        new AlertDialog.Builder(this).setCancelable(false)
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
     * Start app settings.
     */
    private void startAppSettings() {
        // Opens the system details page for this app, addressed by a "package:" URI built from the
        // app's own package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Permissions granted, open the camera.
     */
    private void dispatchGrantedPermission(int requestCode) {
        // Starts the camera screen for REQUEST_CODE_CAMERA, passing 259 when no image is chosen
        // yet and 257 otherwise.
        CameraActivity.start(this, REQUEST_CODE_CAMERA, (mAlbumFiles == null || mAlbumFiles.size() == 0) ? 259 : 257);
    }
}
