/*
 * Previews a video picked from the album library and starts playing it. In select mode the user
 * can return the file as checked; in publish mode the user can delete it. start maps the caller's
 * request code to a mode and also uses that code for startActivityForResult, so the caller can
 * tell results apart by request code. Delete and ok both return RESULT_OK, but only ok attaches
 * data; back finishes without setting a result.
 */
package com.seltarix.seller.shopInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.weight.JZVideoPlayerStandardCustomer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class VideoPreviewActivity extends BaseActivity {
    public static final String ALBUM_FILE = "album_file";
    public static final String PREVIEW_MODE = "pre_mode";
    /**
     * Publish mode hides the ok button and shows delete.
     */
    public static final int PREVIEW_PUBLISH = 0;
    /**
     * Select mode hides delete and shows ok only for enabled files.
     */
    public static final int PREVIEW_SELECT = 1;
    @BindView(R.id.jz_video)
    JZVideoPlayerStandardCustomer jzVideo;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private AlbumFile albumFile;
    //  1 选择状态 0 发布状态
    private int preMode = PREVIEW_PUBLISH;

    public static void start(Activity activity, AlbumFile albumFile, int preMode) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra(ALBUM_FILE, albumFile);
        // Only MyAlbumActivity.REQUEST_CODE_VIDEO_PREVIEW gives select mode; any other code gives
        // publish mode.
        intent.putExtra(PREVIEW_MODE, preMode == MyAlbumActivity.REQUEST_CODE_VIDEO_PREVIEW ? PREVIEW_SELECT : PREVIEW_PUBLISH);
        activity.startActivityForResult(intent, preMode);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void init() {
        hideHeadView();
        albumFile = getIntent().getParcelableExtra(ALBUM_FILE);
        // Falls back to select mode if the extra is absent.
        preMode = getIntent().getIntExtra(PREVIEW_MODE, PREVIEW_SELECT);
        // Finishes and returns early so that nothing below touches a null albumFile.
        if (albumFile == null) {
            finish();
            return;
        }

        if(preMode==PREVIEW_SELECT){
            btnDelete.setVisibility(View.GONE);
            // A file whose isEnable is false gets no ok button, so it cannot be returned from
            // here.
            btnOk.setVisibility(albumFile.isEnable()?View.VISIBLE:View.GONE);
        } else {
            btnOk.setVisibility(View.GONE);
        }

        // The video's own path is also the thumbnail source.
        Glide.with(this)
                .load(albumFile.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(jzVideo.thumbImageView);
        jzVideo.setUp(albumFile.getPath(), JZVideoPlayer.SCREEN_WINDOW_LIST, 0, "");
        jzVideo.startButton.performClick();
    }

    @OnClick({R.id.btn_back, R.id.btn_delete,R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_delete:
                // Returns RESULT_OK with no intent, which the caller can tell apart from ok
                // because no checked list is attached.
                onResult();
                break;
            case R.id.btn_ok:
                // Marked checked before being packed as a one-item list under
                // KEY_INPUT_CHECKED_LIST.
                albumFile.setChecked(true);
                Intent intent = new Intent();
                ArrayList<AlbumFile> checkedList = new ArrayList<>();
                checkedList.add(albumFile);
                intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", checkedList);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private void onResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press, for example by leaving full screen, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ player on pause, so the preview stops when the screen is left.
        JZVideoPlayer.releaseAllVideos();

    }
}
