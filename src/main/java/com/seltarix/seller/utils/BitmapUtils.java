/*
 * Starts gallery picking and camera capture with fixed request codes, and configures TakePhoto
 * compression and cropping. camera stores its target file in the static tempFile, which the result
 * handler must read before another camera call replaces it. getFileUri supplies the Uri that lets
 * the camera app write to that file.
 */
package com.seltarix.seller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

public class BitmapUtils {

    public static final int REQUEST_PHOTO = 8264;
    public static final int REQUEST_CAMERA = 8265;

    /**
     * 拍照的输出文件
     */
    public static File tempFile;

    /**
     * 从相册选图，结果在onActivityResult(8264)的data.getData()
     */
    public static void photo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * 拍照到tempFile，结果在onActivityResult(8265)
     */
    public static void camera(Activity activity) {
        // The file name is the current time in milliseconds, for example temp/<millis>.jpg under
        // the external storage root.
        tempFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder so it exists before the camera app tries to write into it.
        tempFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The write grant lets the camera app write through a content Uri handed out by
        // FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, tempFile)).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 给别的应用用的文件Uri: 7.0以上走FileProvider
     */
    public static Uri getFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }

    /**
     * 图片压缩设置: 最长边800像素, 不超过200KB
     */
    public static void configOption(TakePhoto takePhoto) {
        // Caps output at 800 pixels and 200 * 1024 = 204800 bytes.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxPixel(800).setMaxSize(200 * 1024).create(), false);
    }

    /**
     * 自由比例裁剪
     */
    public static CropOptions getCropOptions() {
        return new CropOptions.Builder().setWithOwnCrop(true).create();
    }
}
