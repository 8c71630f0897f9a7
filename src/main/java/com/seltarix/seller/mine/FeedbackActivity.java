/*
 * Collects a text suggestion plus up to three picked images or videos and submits them as
 * feedback. Tapping one of three slots checks storage permissions and opens the album picker for
 * that slot. The picked file is then shown as a thumbnail and uploaded at once, and each
 * successful upload adds the returned attachment id to imgs or videos. The top-right text acts as
 * the submit button; the text watcher and the upload callbacks drive whether it is enabled.
 * Submitting joins the stored ids with commas and posts them with the text, and a successful
 * submit closes the screen.
 */
package com.seltarix.seller.mine;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.MyAlbumActivity;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.richtext.DataImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    /**
     * Each code stands for one slot. It is passed both as the permission request code and as the
     * picker request code, so the answer in either callback comes back to the same thumbnail.
     */
    private static final int REQUEST_CODE_SELECT1 = 101;
    private static final int REQUEST_CODE_SELECT2 = 102;
    private static final int REQUEST_CODE_SELECT3 = 103;
    @BindView(R.id.suggestionFeedbackEdit)
    EditText suggestionFeedbackEdit;
    @BindView(R.id.wordCount)
    TextView wordCount;
    @BindView(R.id.ivAddPicImg1)
    DataImageView ivAddPicImg1;
    @BindView(R.id.ivAddPicImg2)
    DataImageView ivAddPicImg2;
    @BindView(R.id.ivAddPicImg3)
    DataImageView ivAddPicImg3;
    @BindView(R.id.ivplay1)
    ImageView ivplay1;
    @BindView(R.id.ivplay2)
    ImageView ivplay2;
    @BindView(R.id.ivplay3)
    ImageView ivplay3;
    private String[] albumPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Attachment ids returned by the upload server, in the order the uploads finish. This code
     * only appends to these lists, so once any upload has succeeded, clearing the text no longer
     * disables submit.
     */
    private List<String> imgs = new ArrayList<>();
    private List<String> videos = new ArrayList<>();
    /**
     * Comma-joined copies of imgs and videos, rebuilt on every submit.
     */
    private String imgid;
    private String videoid;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        initView();
        initListener();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        setModuleTitle("意见反馈");
        showTopRightText("提交");
        // Submit starts disabled and becomes usable only after text is typed or an upload
        // succeeds.
        setBtnState(false);
    }

    /**
     * Sets both enabled and clickable so the text ignores taps while off, and switches its colour
     * to match.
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

    private void initListener() {
        suggestionFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text enables submit. Clearing the text disables it only while no upload has
                // finished.
                if (!TextUtils.isEmpty(suggestionFeedbackEdit.getText().toString())) {
                    setBtnState(true);
                } else if (imgs.isEmpty() && videos.isEmpty()) {
                    setBtnState(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500; for example, 37 characters gives "37/500".
                // This code only displays the count.
                wordCount.setText("" + s.toString().length() + "/500");
            }
        });
    }

    /**
     * Ids are joined with commas and the trailing comma is dropped, so ids a and b give "a,b". An
     * empty list gives an empty string, and the substring call runs only when the list has items.
     */
    private void getSuggestionData() {
        showLoadingDialog();
        String img = "";
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                img = img + imgs.get(i) + ",";
            }
            img = img.substring(0, img.length() - 1);
        }
        // Kept in fields for the request below.
        imgid = img;
        String video = "";
        if (videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {
                video = video + videos.get(i) + ",";
            }
            video = video.substring(0, video.length() - 1);
        }
        videoid = video;
        BaseRequestObject object = new BaseRequestObject();
        object.put("content", suggestionFeedbackEdit.getText().toString());
        object.put("imgid", imgid);
        object.put("videoid", videoid);
        // The loading dialog is hidden on every outcome. Only success closes the screen, so after
        // an error or a non-200 reply the entered text and uploaded ids stay for another try.
        OKNetUtils.doPost(FeedbackActivity.this, "shop/user/feedback", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                hideLoadingDialog();
                hideSoftInput();
                UIUtils.showToast("提交成功");
                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                UIUtils.showToast("提交失败");
            }

            @Override
            public void onCodeNot200(String message) {
                // No message is shown here for a non-200 reply.
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless the picker returned OK; the request code picks which slot
        // receives the file.
        if (resultCode == RESULT_OK) { // 判断是否成功。
            switch (requestCode) {
                case REQUEST_CODE_SELECT1: {
                    if (data == null) {
                        // 没有数据，可能用户取消了。
                        return;
                    }
                    // The slot stops taking taps as soon as a result arrives, so it can be filled
                    // once. This happens before the list is checked, so an empty selection also
                    // locks it.
                    ivAddPicImg1.setClickable(false);
                    // The picker is started with a limit of one, so this loop normally handles a
                    // single file. For each file, the play overlay marks a video, Glide loads an
                    // 80 by 80 centre-cropped thumbnail, and the upload starts.
                    ArrayList<AlbumFile> selectList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (selectList != null && selectList.size() > 0) {
                        for (AlbumFile file : selectList) {
                            if (file.getMediaType() == AlbumFile.TYPE_IMAGE) {
                                ivplay1.setVisibility(View.GONE);
                            } else if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
                                ivplay1.setVisibility(View.VISIBLE);
                            }
                            Glide.with(this)
                                    .load(file.getPath())
                                    .override(80, 80)
                                    .centerCrop()
                                    .into(ivAddPicImg1);
                            uploadFile(file);
                        }

                    }

                    break;
                }
                // Same steps as the first slot, applied to the second thumbnail and its play
                // overlay.
                case REQUEST_CODE_SELECT2: {
                    if (data == null) {
                        // 没有数据，可能用户取消了。
                        return;
                    }
                    ivAddPicImg2.setClickable(false);
                    ArrayList<AlbumFile> selectList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (selectList != null && selectList.size() > 0) {
                        for (AlbumFile file : selectList) {
                            if (file.getMediaType() == AlbumFile.TYPE_IMAGE) {
                                ivplay2.setVisibility(View.GONE);
                            } else if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
                                ivplay2.setVisibility(View.VISIBLE);
                            }
                            Glide.with(this)
                                    .load(file.getPath())
                                    .override(80, 80)
                                    .centerCrop()
                                    .into(ivAddPicImg2);
                            uploadFile(file);
                        }
                    }
                    break;
                }
                // Same steps as the first slot, applied to the third thumbnail and its play
                // overlay.
                case REQUEST_CODE_SELECT3: {
                    if (data == null) {
                        // 没有数据，可能用户取消了。
                        return;
                    }
                    ivAddPicImg3.setClickable(false);
                    ArrayList<AlbumFile> selectList = data.getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST");
                    if (selectList != null && selectList.size() > 0) {
                        for (AlbumFile file : selectList) {
                            if (file.getMediaType() == AlbumFile.TYPE_IMAGE) {
                                ivplay3.setVisibility(View.GONE);
                            } else if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
                                ivplay3.setVisibility(View.VISIBLE);
                            }
                            Glide.with(this)
                                    .load(file.getPath())
                                    .override(80, 80)
                                    .centerCrop()
                                    .into(ivAddPicImg3);
                            uploadFile(file);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uploads one picked file as multipart form data with the app token and records the returned
     * attachment id under its media type. Any "MP4" in the path becomes "mp4" before the File is
     * built.
     */
    private void uploadFile(final AlbumFile albumFile) {
        File imageFile = new File(albumFile.getPath().replace("MP4", "mp4"));
        // The request is tagged with this activity, which lets OkGo cancel it by tag.
        PostRequest<String> request = OkGo
                .<String>post("https://upload-host.example/Cms/Attach/AddData/fapp/1")//
                .tag(this)//
                .params("appToken", Commons.getAppToken())
                .params("fileData", imageFile);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed into UploadSingleResponse. A file that is neither an image
                // nor a video gets no id stored, but submit is still enabled.
                UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                if (albumFile.getMediaType() == AlbumFile.TYPE_IMAGE) {
                    imgs.add(uploadSingleResponse.getAttachid());
                } else if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
                    videos.add(uploadSingleResponse.getAttachid());
                }
                setBtnState(true);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // Submit is disabled while bytes are being sent, so a submit cannot go out before
                // this file's id reaches the lists. Success or error turns it back on.
                setBtnState(false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setBtnState(true);
                Toast.makeText(FeedbackActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Each of the three slots goes through the permission check with its own request code.
     */
    @OnClick({R.id.ivAddPicImg1, R.id.ivAddPicImg2, R.id.ivAddPicImg3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddPicImg1:
                //选择照片
                requestPermission(REQUEST_CODE_SELECT1);
                break;
            case R.id.ivAddPicImg2:
                requestPermission(REQUEST_CODE_SELECT2);
                break;
            case R.id.ivAddPicImg3:
                requestPermission(REQUEST_CODE_SELECT3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickTopRightText(View view) {
        getSuggestionData();
    }

    /**
     * Below API 23 storage permissions are granted at install, so the picker opens at once. From
     * API 23 on, only the permissions still denied are requested, and if none are denied the
     * picker opens directly.
     */
    private void requestPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissions = PermissionUtils.getDeniedPermissions(this, albumPermissions);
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
        // The request code is passed on unchanged, so a full grant opens the picker for the slot
        // that asked, while any denial shows the settings hint instead.
        if (PermissionUtils.isGrantedResult(grantResults)) {
            dispatchGrantedPermission(requestCode);
        } else {
            permissionDenied();
        }
    }

    private void permissionDenied() {
        // The dialog cannot be dismissed by back or outside taps. Its only button just dismisses
        // it and does not open settings.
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

    private void dispatchGrantedPermission(int requestCode) {
        selectIamge(requestCode);
    }

    /**
     * Opens the album screen for a result, limited to one file. The request code comes back in
     * onActivityResult to select the slot.
     */
    public void selectIamge(int reqCode) {
        Intent intent = new Intent(this, MyAlbumActivity.class);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", 1);
        intent.putExtra("KEY_INPUT_FUNCTION", 2);
        startActivityForResult(intent, reqCode);
    }

}
