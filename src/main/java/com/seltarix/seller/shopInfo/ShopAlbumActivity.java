/*
 * Shows the shop's album photos in a two-column grid with pull-to-refresh paging, and lets the
 * seller add photos from a picker or the camera and upload them. Listing starts from autoRefresh,
 * which resets the page and calls getAlbumLists; a reply goes to refreshAlbums, and a failure goes
 * to getListsError, which ends the refresh or load-more gesture. Added files reach uploadLoadFiles
 * either from the picker result or, for camera captures, after PathConvertTask and, for videos, a
 * thumbnail task. preUploadImages then fixes rotation off the main thread, uploadFile posts each
 * file, and albumAdd registers each returned attachment id with the album. mAlbumFiles and
 * myALbumFileList grow in step and give each upload its index, ids stops a path being uploaded
 * twice, and the two counters decide when the progress dialog closes and the list reloads.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.AlbumResponse;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.entity.MyALbumFile;
import com.seltarix.seller.entity.UploadInfo;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.adapter.ShopAlbumAdapter;
import com.seltarix.seller.shopInfo.fragment.CameraDialogFragment;
import com.seltarix.seller.utils.PhotoBitmapUtils;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.CustomDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.album.Album;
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

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 店铺相册
 * */

public class ShopAlbumActivity extends BaseActivity implements CameraDialogFragment.OnCameraListener {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * Modal progress shown while a batch uploads; it is dismissed when the whole batch succeeds or
     * when any upload in it fails.
     */
    private ProgressDialog insertDialog;

    /**
     * Rows backing the adapter; page 1 replaces this reference, later pages are appended through
     * the adapter.
     */
    private List<AlbumResponse.DataBean.ListBean> mList=new ArrayList<>();
    private ShopAlbumAdapter mShopAlbumAdapter;
    private LoadingDialog loadingDialog;
    private Drawable location,lable;
    private Drawable locationActive,lableActive;
    private String mTopicPlace;
    private double mLongitude;
    private double mLatitude;
    /**
     * Page number sent to albumList, starting at 1; load-more raises it before asking and a failed
     * load-more lowers it again.
     */
    int page=1;

    private static final int REQUEST_PERMISSION_VIDEO = 1002;
    private static final int REQUEST_PERMISSION_STORAGE = 1003;

    private static final int REQUEST_CODE_CAMERA = 200;
    private static final int REQUEST_CODE_SELECT = 100;

    /**
     * requestPermission checks only read storage from the first array and audio and camera from
     * the second.
     */
    private String[] albumPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] capturePermissions=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Every file added in this screen, picked or captured; it is handed back to the picker as the
     * checked list, and its indexOf gives each upload's position.
     */
    private ArrayList<AlbumFile> mAlbumFiles=new ArrayList<>();
    /**
     * Kept parallel to mAlbumFiles, one wrapper per file in the same order, so an upload's
     * position also finds its wrapper here.
     */
    private List<MyALbumFile> myALbumFileList=new ArrayList<MyALbumFile>();
    private Subscription subsInsert;
    /**
     * Local path to uploaded attachment path; a path found here is skipped both when counting a
     * batch and when emitting uploads, so a file is not sent again after it succeeded.
     */
    private Map<String, String> ids=new HashMap<>();
    /**
     * Local video path to the uploaded path of its cover image.
     */
    private Map<String, String> videoThumbs=new HashMap<>();
    /**
     * Reset for each batch. Example: three files picked, one already in ids, gives 2; after two
     * successful uploads the batch ends.
     */
    private int needUploadCount =0;
    private int uploadImageSuccessCount =0;
    private CustomDialog dialog=null;
    // Volatile: buildUpload clears it on the io thread, the upload callbacks read it on the main one.
    private volatile boolean uploadThumbSuccess=true;
    private String classid;
    private View deleteView;

    /**
     * Created on first use and then reused for every later tap.
     */
    private CameraDialogFragment cameraDialogFragment;

    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /**
     * Receives the AlbumFile built from a captured path and adds it to both lists before
     * uploading, so indexOf can find it. Videos wait for a thumbnail first; photos are uploaded at
     * once as a one-item batch.
     */
    private PathConvertTask.Callback mConvertCallback=new PathConvertTask.Callback() {
        @Override
        public void onConvertCallback(AlbumFile albumFile) {
            mAlbumFiles.add(albumFile);
            MyALbumFile file=new MyALbumFile();
            file.setAlbumFile(albumFile);
            myALbumFileList.add(file);

            if(albumFile.getMediaType()==AlbumFile.TYPE_VIDEO){
                buildThumb(albumFile);
            }else{
                ArrayList<AlbumFile> albumFiles=new ArrayList<>();
                albumFiles.add(albumFile);
                uploadLoadFiles(albumFiles);
            }
        }
    };

    @Override
    protected void init() {
        setModuleTitle("图片");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF353049));

        insertDialog =new ProgressDialog(this);
        insertDialog.setMessage("图片上传中");
        insertDialog.setCanceledOnTouchOutside(false);

        initRecycler();

        initRefresh();

        // autoRefresh fires onRefresh, which makes the first albumList request; each of its
        // callbacks hides this loading view.
        showLoading();
        mRefreshList.autoRefresh();
    }

    public static void start(Context context){
        Intent intent=new Intent(context,ShopAlbumActivity.class);
        context.startActivity(intent);
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so refreshAlbums replaces the list instead of
                // appending.
                page=1;
                getAlbumLists();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the next page is asked for; a failure steps
                // it back (getListsError).
                page++;
                getAlbumLists();
            }
        });
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new GridLayoutManager(this, 2));
        mShopAlbumAdapter = new ShopAlbumAdapter(mList);
        mRecyclerList.setAdapter(mShopAlbumAdapter);
    }

    /**
     * Posts the current page. A reply goes to refreshAlbums; a transport failure shows the general
     * error layout, a non-200 code shows its message and the network error layout, and both first
     * end the gesture through getListsError.
     */
    private void getAlbumLists(){
        BaseRequestObject object = new BaseRequestObject();
        object.put("page",""+page);
        OKNetUtils.doPost(this, "shop/artist/albumList", object, new GetDataCallback<AlbumResponse>() {
            @Override
            public void onSuccess(AlbumResponse response) {
                refreshAlbums(response);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoading();
                UIUtils.showToast(message);
                getListsError();
                showInternetErrorLayout();
            }
        });
    }

    /**
     * Page 1 replaces the list and re-enables load-more, and shows emptyLayout when it holds no
     * photo and hides it when it holds some. Later pages append, and an empty or missing page turns
     * load-more off.
     */
    private void refreshAlbums(AlbumResponse response){
        List<AlbumResponse.DataBean.ListBean> list;

        // Shows the server's total photo count on the title bar's right.
        showTopRightText("共"+response.getData().getTotal()+"张");

        if (page==1){
            mRefreshList.finishRefresh();
            mRefreshList.setEnableLoadMore(true);
            if (response != null) {
                list = response.getData().getList();
                mList = list;

                // The adapter takes the new reference, so later addData calls append to the
                // server's list.
                mShopAlbumAdapter.setNewData(mList);

                if(list==null || list.size()==0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                }
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else{
            mRefreshList.finishLoadMore();
            if (response != null) {
                list = response.getData().getList();
                if (list!=null && list.size()>0){
                    mShopAlbumAdapter.addData(list);
                }else{
                    mRefreshList.setEnableLoadMore(false);
                }
            }else{
                mRefreshList.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Ends whichever gesture is running, chosen by page, and marks it as failed. A failed load-more
     * steps the page back, so the next one asks for it again.
     */
    private void getListsError(){
        if (page==1){
            mRefreshList.finishRefresh(false);
        }else{
            mRefreshList.finishLoadMore(false);
            page--;
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_album;
    }

    @OnClick(R.id.ll_publish_album)
    public void onViewClicked(View view) {
        // Only the publish button is bound to this handler.
        switch (view.getId()){
            case R.id.ll_publish_album:
                showCameraDialog();
                break;
        }
    }

    //错误页点击重试
    @Override
    protected void onClickedResetButton(View view) {
        // Hides both the empty and error layouts and starts again from page 1 through autoRefresh.
        emptyLayout.setVisibility(View.GONE);
        hideErrorLayout();
        page=1;
        mRefreshList.autoRefresh();
    }

    private void showCameraDialog(){
        if(cameraDialogFragment==null){
            cameraDialogFragment = CameraDialogFragment.newInstance();
        }

        // The same fragment instance is shown each time under one tag.
        cameraDialogFragment.show(getFragmentManager(), "camera_dialog");
    }

    @Override
    public void onPhoto() {
        // Only the camera path checks permissions; choosing from the album goes straight to the
        // picker.
        requestPermission(REQUEST_PERMISSION_VIDEO);
    }

    @Override
    public void onChoosePhoto() {
        selectIamge();
    }

    /**
     * Opens the picker with the files already added as checked, a limit of 9 and the image-only
     * function; the choice returns in onActivityResult under REQUEST_CODE_SELECT.
     */
    public void selectIamge(){
        Intent intent=new Intent(this,MyAlbumActivity.class);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mAlbumFiles);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 9);
        intent.putExtra("KEY_INPUT_FUNCTION",Album.FUNCTION_CHOICE_IMAGE);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void requestPermission(int requestCode) {
        // Before Android M permissions are granted at install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, albumPermissions[0],capturePermissions[1],capturePermissions[2]);
            if (deniedPermissions.length != 0) {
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
        // Every result must be granted to go on to the camera; otherwise only an explanatory
        // dialog is shown.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    /**
     * Cannot be cancelled; its one button only closes it, and the camera is not opened.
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
     * requestCode is not read here; one of two mode values is passed to CameraActivity, chosen by
     * whether any file has been added in this screen yet.
     */
    private void dispatchGrantedPermission(int requestCode) {
        if(mAlbumFiles==null || mAlbumFiles.size()==0){
            CameraActivity.start(this, REQUEST_CODE_CAMERA, 259);
        }else{
            CameraActivity.start(this, REQUEST_CODE_CAMERA, 257);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera reports a capture through its own result codes rather than RESULT_OK, so it
        // is handled inside this branch; any other non-OK result, such as a cancel, just returns.
        if (resultCode != RESULT_OK) {
            // 102/103: the camera returned a captured file
            if((resultCode==CameraActivity.RESULT_PHOTO || resultCode==CameraActivity.RESULT_VIDEO) && requestCode==REQUEST_CODE_CAMERA){
                if(data==null) {
                   return;
                }

                // The captured file's path is converted into an AlbumFile asynchronously before
                // anything is uploaded.
                String path=data.getStringExtra("file_path");
                convrtPath(path);
            }

            return;
        }

        // Only the picker comes back with RESULT_OK.
        switch (requestCode) {
            case REQUEST_CODE_SELECT: {
                if(data==null) {
                    return;
                }

                ArrayList<AlbumFile> selectList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                if(selectList!=null && selectList.size()>0){
                    // Files go into mAlbumFiles before the upload starts, because buildUpload
                    // takes each file's index from this list; copyList keeps the wrapper list in
                    // the same order.
                    mAlbumFiles.addAll(selectList);
                    copyList(selectList);
                    uploadLoadFiles(selectList);
                }
                break;
            }
        }
    }

    /**
     * Runs PathConvertTask on the path; the resulting file arrives in mConvertCallback.
     */
    private void convrtPath(String path){
        PathConvertTask task=new PathConvertTask(this,mConvertCallback,null,null,null);
        task.execute(path);
    }

    /**
     * Builds a thumbnail for one video, then sends the result list on as a batch.
     */
    private void buildThumb(AlbumFile albumFile){
        ArrayList<AlbumFile> albumFiles=new ArrayList<>();
        albumFiles.add(albumFile);

        ThumbnailBuildTask taskThumb=new ThumbnailBuildTask(this, albumFiles,
                new ThumbnailBuildTask.Callback() {
                    @Override
                    public void onThumbnailCallback(ArrayList<AlbumFile> albumFiles) {
                        // Only one file is submitted, so only the first result is read. A null
                        // thumbnail skips the upload entirely. The cover itself is uploaded by
                        // buildUpload, as for every video.
                        AlbumFile thumb=albumFiles.get(0);
                        if(thumb==null){
                            return;
                        }
                        uploadLoadFiles(albumFiles);
                    }
                });

        taskThumb.execute();
    }

    /**
     * Wraps each file with its fraction set to 1 and appends it, matching the order used in
     * mAlbumFiles.
     */
    public void copyList(ArrayList<AlbumFile> files){
        for (AlbumFile file : files){
            MyALbumFile myALbumFile=new MyALbumFile();
            myALbumFile.setAlbumFile(file);
            myALbumFile.setFraction(1);
            myALbumFileList.add(myALbumFile);
        }
    }

    @Override
    protected void onDestroy() {
        if(subsInsert!=null){
            if(subsInsert.isUnsubscribed()){
                subsInsert.unsubscribe();
            }
        }

        super.onDestroy();
    }

    /**
     * Counts the files whose path is not yet in ids. When none remain nothing happens, neither
     * dialog nor upload; otherwise the dialog is shown and the whole list is passed on, and
     * buildUpload skips the same paths again.
     */
    public void uploadLoadFiles(List<AlbumFile> albumFiles){
        if (albumFiles==null){
            return;
        }

        // Both counters are cleared for the new batch, so completion is judged only against this
        // batch's count.
        needUploadCount =0;
        uploadImageSuccessCount =0;

        for (int i = 0; i < albumFiles.size(); i++) {
            AlbumFile albumfile=albumFiles.get(i);
            if(!ids.containsKey(albumfile.getPath())){
                needUploadCount++;
            }
        }

        if(needUploadCount>0){
            if (insertDialog!=null && !insertDialog.isShowing()) {
                insertDialog.show();
            }

            preUploadImages(albumFiles);
        }
    }

    // 上传视频缩略图
    public void uploadVideoThumb(AlbumFile albumFile){

        // Cleared until the cover upload returns, so the batch cannot be reported finished while a
        // cover is still pending.
        uploadThumbSuccess=false;
        final String path=albumFile.getPath();

        // Posts the video's thumbnail file as a multipart form with the app token; tagging the
        // request with this activity lets it be cancelled by that tag.
        PostRequest request=OkGo.<String>post("https://files.example/Cms/Attach/AddData/fapp/1");
        request.tag(this);
        request.params("appToken", Commons.getAppToken());
        request.params("fileData", new File(albumFile.getThumbPath()));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uploadThumbSuccess=true;
                UploadSingleResponse singleResponse=JSON.parseObject(response.body(),UploadSingleResponse.class);
                String url=singleResponse.getAttachpath();
                // Keeps the cover's remote path by the video's local path, then registers the
                // cover's attachment id with the album.
                videoThumbs.put(path, url);

                albumAdd(singleResponse.getAttachid());

                // The cover may finish after every file, so this callback can also close the batch
                // and reload the list.
                if(uploadImageSuccessCount ==needUploadCount && uploadThumbSuccess){
                    if (insertDialog!=null && insertDialog.isShowing()) {
                        insertDialog.dismiss();
                        mRefreshList.autoRefresh();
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
                // The failed cover is no longer waited for, so later batches can complete.
                uploadThumbSuccess=true;
                // Closes the dialog but does not reload the list.
                if (insertDialog!=null && insertDialog.isShowing()) {
                    insertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Wraps buildUpload in an Observable run on the io scheduler, so the loop and the rotation fix
     * stay off the main thread; results are delivered on the main thread, where each one starts
     * its own upload request.
     */
    private void preUploadImages(final List<AlbumFile> files){
        Observable<UploadInfo> ob=Observable.create(new Observable.OnSubscribe<UploadInfo>() {
            @Override
            public void call(Subscriber<? super UploadInfo> subscriber) {
                buildUpload(subscriber,files);
            }

        });

        ob
                .map(new Func1<UploadInfo, UploadInfo>() {
                    @Override
                    public UploadInfo call(UploadInfo uploadInfo) {
                        // amendRotatePhoto returns a path, which replaces the original in the
                        // item; this is applied to every emitted item, videos included.
                        String tempPath=PhotoBitmapUtils.amendRotatePhoto(uploadInfo.getPath());
                        uploadInfo.setPath(tempPath);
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
                    public void onNext(UploadInfo uploadInfo) {
                        // The index travels with the path so a failed upload can mark the right
                        // wrapper.
                        uploadFile(uploadInfo.getPath(),uploadInfo.getIndex());
                    }
                });
    }

    /**
     * Runs on the io scheduler. It emits one UploadInfo per path not yet in ids, and the index is
     * the file's position within the whole album (mAlbumFiles, which myALbumFileList mirrors), not
     * within this batch. For videos it also starts the thumbnail upload.
     */
    private void buildUpload(Subscriber<? super UploadInfo> subscriber,List<AlbumFile> files) {
        try {
            for (int i = 0; i < files.size(); i++) {
                AlbumFile albumfile=files.get(i);
                if(!ids.containsKey(albumfile.getPath())){
                    UploadInfo uploadInfo=new UploadInfo(albumfile.getPath(), mAlbumFiles.indexOf(albumfile));
                    subscriber.onNext(uploadInfo);
                    // A video's cover upload starts right after the video itself is emitted, and
                    // it runs from this io thread.
                    if(albumfile.getMediaType()==AlbumFile.TYPE_VIDEO){
                        uploadVideoThumb(albumfile);
                    }
                }
            }

            // Signals the end once every file has been looked at; any exception in the loop goes
            // to onError instead.
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }


    //上传文件
    public void uploadFile(final String path, final int position){
        // Posts one file as a multipart form with the app token, to the same address used for
        // covers.
        PostRequest request=OkGo.<String>post("https://files.example/Cms/Attach/AddData/fapp/1");
        request.tag(this);
        request.params("appToken", Commons.getAppToken());
        request.params("fileData", new File(path));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uploadImageSuccessCount++;
                UploadSingleResponse uploadSingleResponse=JSON.parseObject(response.body(),UploadSingleResponse.class);
                String url=uploadSingleResponse.getAttachpath();
                // Recording the path lets later batches skip this file, so choosing it again does
                // not upload it twice.
                ids.put(path,url);

                albumAdd(uploadSingleResponse.getAttachid());

                // The batch ends only when this batch's count is reached and no cover is pending;
                // the dialog closes and autoRefresh reloads page 1 to show the new photos.
                // Example: needUploadCount 2 ends on the second success.
                if(uploadImageSuccessCount ==needUploadCount && uploadThumbSuccess){
                    if (insertDialog!=null && insertDialog.isShowing()) {
                        insertDialog.dismiss();
                        mRefreshList.autoRefresh();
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
                // position is the file's index in mAlbumFiles, which holds for this list because
                // both grow together.
                myALbumFileList.get(position).setFailed(true);
                // The success count for this batch cannot reach its target now, so the list is not
                // reloaded automatically.
                if (insertDialog!=null && insertDialog.isShowing()) {
                    insertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends one attachment id as "imgs" to albumAdd. A success is silent; a transport failure
     * shows a generic failure message and a non-200 code shows the server's text. The upload
     * dialog does not depend on this request.
     */
    private void albumAdd(String attachid){
        BaseRequestObject object=new BaseRequestObject();
        object.put("imgs",attachid);
        OKNetUtils.doPost(this, "shop/artist/albumAdd", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {

            }

            @Override
            public void onError(Response response) {
                showMsg("上传失败");
            }

            @Override
            public void onCodeNot200(String message) {
                T.showShort(ShopAlbumActivity.this,message);
            }
        });
    }
}
