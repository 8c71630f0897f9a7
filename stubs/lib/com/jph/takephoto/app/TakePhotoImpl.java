// Stands in for TakePhoto's TakePhotoImpl: uses the system's pick and capture intents, copies a
// picked image to a local file and, when compression is on, shrinks that file to the CompressConfig.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK = 0x3101;
    private static final int CAPTURE = 0x3102;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        // The crop options are ignored and no crop is made, unlike the library, which crops when
        // options are given.
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK, outPutUri, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // A file:// address can't be handed to the camera app on Android 7+: pass it through the app's FileProvider.
        Uri target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(outPutUri.getScheme())
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath())) : outPutUri;
        // Here too the options are dropped, so a captured photo is never cropped.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAPTURE, outPutUri, options);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no progress dialog shows, unlike the library.
        compressConfig = config;
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相册或相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File file = outPutUri != null ? new File(outPutUri.getPath())
                : new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        TResult result = new TResult(new TImage(file.getPath()));
        try {
            if (requestCode == PICK) copy(data == null ? null : data.getData(), file);
            if (!file.isFile() || file.length() == 0) throw new IOException("没有拿到图片");
            if (compressConfig != null) compress(file);
        } catch (IOException | RuntimeException e) {
            listener.takeFail(result, e.getMessage());
            return;
        }
        listener.takeSuccess(result);
    }

    private void copy(Uri from, File to) throws IOException {
        if (from == null) throw new IOException("没有选择图片");
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private void compress(File file) throws IOException {
        Bitmap src = BitmapFactory.decodeFile(file.getPath());
        if (src == null) throw new IOException("无法读取图片");
        float scale = Math.min(1f, (float) compressConfig.getMaxPixel() / Math.max(src.getWidth(), src.getHeight()));
        Bitmap out = Bitmap.createScaledBitmap(src, Math.max(1, (int) (src.getWidth() * scale)), Math.max(1, (int) (src.getHeight() * scale)), true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            bytes.reset();
            out.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (bytes.size() <= compressConfig.getMaxSize() || quality <= 10) break;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bytes.writeTo(os);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pending request lives in this object; this API has no call to restore it from a Bundle.
    }
}
