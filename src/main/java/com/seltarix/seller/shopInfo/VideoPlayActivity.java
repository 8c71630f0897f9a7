/*
 * Plays one remote video. start passes the thumbnail and video URLs as extras; init loads the
 * thumbnail with Glide, sets up the JZ player and starts playback at once. Back goes to the player
 * first, and pausing releases all players.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.weight.JZVideoPlayerStandardCustomer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoPlayActivity extends BaseActivity {
    public static final String VIDEO_URL = "video_url";
    public static final String THUMB_URL = "thumb_url";

    @BindView(R.id.jz_video)
    JZVideoPlayerStandardCustomer jzVideo;

    public static void start(Context context, String thumbUrl, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VIDEO_URL, videoUrl);
        intent.putExtra(THUMB_URL, thumbUrl);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void init() {
        hideHeadView();

        // Marks the player's WiFi tip as already shown, so playback starts without that prompt.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        Intent intent = getIntent();
        // Without an intent, nothing is loaded and the player stays idle.
        if (intent != null) {
            String url = intent.getStringExtra(VIDEO_URL);
            String thumb_url = intent.getStringExtra(THUMB_URL);
            Glide.with(this)
                    .load(thumb_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(jzVideo.thumbImageView);
            jzVideo.setUp(url, JZVideoPlayer.SCREEN_WINDOW_LIST, 0, "");
            // Simulates a tap on the start button, so playback begins through the player's own
            // start handling.
            jzVideo.startButton.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handles the press itself, for example by leaving
        // full screen; then the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ player on pause, so playback does not continue once the screen is
        // left.
        JZVideoPlayer.releaseAllVideos();

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
