// Stands in for BGA QRCode's QRCodeView (camera scanner). There is no camera here: the view is a
// plain dark frame, and a decoded text is handed in through onScanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        // No camera to open.
    }

    public void startSpot() {
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopCamera() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
    }

    /** Delivers a decoded text while spotting; spotting then stops until startSpot is called again. */
    public void onScanned(String result) {
        if (!spotting) return;
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
