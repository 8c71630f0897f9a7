/*
 * Scans barcodes with a ZBar view. When a result is all digits, it posts it as an order number
 * through a ScanOrderrEvent and closes. The camera starts in onStart, stops in onStop and is
 * released in onDestroy, all through mZBarView, which init assigns. Results that contain the
 * artwork or lease paths are ignored, and scanning goes on.
 */
package com.seltarix.seller.order;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.order.event.ScanOrderrEvent;
import com.seltarix.seller.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情 -- 扫描发货
 */

public class ZBarActivity extends BaseActivity implements QRCodeView.Delegate {


    private ZBarView mZBarView;
    private ImageView back;

    public static void start(Context context){
        Intent intent = new Intent(context, ZBarActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("tag", "onConfigurationChanged: landscape");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("tag", "onConfigurationChanged: portrait");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera must be running before spotting starts; startSpotAndShowRect begins decoding
        // and draws the scan frame.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopped before the superclass call, so the camera is freed whenever the screen leaves
        // view.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_zbar;
    }

    @Override
    protected void init() {
        mZBarView = findViewById(R.id.zbarview);
        back = findViewById(R.id.top_back);
        mZBarView.setDelegate(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms pulse on every decoded result, whether or not it is used.
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Restarted for every result, so an ignored or non-numeric code leaves the screen scanning
        // for the next one.
        mZBarView.startSpot();
        // The two path checks run before the numeric check, and neither branch acts on its result.
        if(result.contains("Cms/Artwork/ArtworkDetail/id")){
            // artwork codes are ignored here
        } else if(result.contains("Cms/Artwork/LeaseHandle/lease/1/id")){
            // lease codes are ignored here
        } else if(UIUtils.isNumeric(result)){

            Log.e("tag", "initResult: " + result);
            // Subscribers receive the raw scanned string as the order number, and the screen
            // closes right after posting.
            ScanOrderrEvent scanCodeEvent = new ScanOrderrEvent();
            scanCodeEvent.setOrdernum(result);
            EventBus.getDefault().post(scanCodeEvent);


            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged; the screen stays open without a working camera.
        Log.e("tag", "打开相机出错");
    }
}
