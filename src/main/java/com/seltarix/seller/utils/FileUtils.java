/*
 * Writes a bitmap as a PNG under the external storage root, asks the media scanner to index it,
 * and returns the absolute path.
 */
package com.seltarix.seller.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 保存图片到 SD卡/dirName/fileName.png，并通知相册刷新
     *
     * @return 图片的绝对路径
     */
    public static String saveImage(Bitmap bitmap, String dirName, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // The mkdirs result is ignored; if the folder still does not exist, the FileOutputStream
        // constructor throws IOException to the caller.
        dir.mkdirs();
        File file = new File(dir, fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scan broadcast makes the new image appear in gallery apps.
        UIUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
