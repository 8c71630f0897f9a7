/*
 * start() passes buttonState, and init uses it to hide the photo or video button. A tap creates a
 * millisecond-stamped file in the external cache and hands the system camera a Uri for it from
 * BitmapUtils.getFileUri. The request code is 102 for a photo or 103 for a video. On return, that
 * request code becomes this activity's result code, so callers tell photo from video by
 * resultCode. mFile links the tap to the result.
 */
package com.seltarix.seller.shopInfo;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.utils.BitmapUtils;

import java.io.File;

/**
 * 拍照或录像：调起系统相机，拍照返回102、录像返回103，文件路径放在"file_path"；取消时为RESULT_CANCELED
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {
    public static final int RESULT_PHOTO = 102;
    public static final int RESULT_VIDEO = 103;
    /**
     * Set on each tap and read in onActivityResult; null until a button is tapped.
     */
    private File mFile;

    /**
     * @param buttonState 257只拍照，258只录像，259都可以
     */
    public static void start(Activity activity, int requestCode, int buttonState) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("buttonState", buttonState);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void init() {
        setModuleTitle("拍摄");
        // Defaults to 259 when the extra is missing; any value other than 257 or 258 shows both
        // buttons.
        int buttonState = getIntent().getIntExtra("buttonState", 259);
        View photo = findViewById(R.id.tv_camera_photo);
        View video = findViewById(R.id.tv_camera_video);
        photo.setVisibility(buttonState == 258 ? View.GONE : View.VISIBLE);
        video.setVisibility(buttonState == 257 ? View.GONE : View.VISIBLE);
        photo.setOnClickListener(this);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two buttons have this listener, so any tap that isn't the photo button starts
        // video.
        boolean isPhoto = v.getId() == R.id.tv_camera_photo;
        // The millisecond timestamp gives each capture its own file name.
        mFile = new File(getExternalCacheDir(), System.currentTimeMillis() + (isPhoto ? ".jpg" : ".mp4"));
        Intent intent = new Intent(isPhoto ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtils.getFileUri(this, mFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Uses the result constants as request codes, so onActivityResult can pass requestCode
        // straight back as the result.
        startActivityForResult(intent, isPhoto ? RESULT_PHOTO : RESULT_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a success code and a non-empty file are needed. A camera that reports RESULT_OK but
        // writes nothing gives a 0-length file and is treated as cancelled.
        if (resultCode == RESULT_OK && mFile.length() > 0) {
            setResult(requestCode, new Intent().putExtra("file_path", mFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes either way, so each launch gives at most one capture.
        finish();
    }
}
