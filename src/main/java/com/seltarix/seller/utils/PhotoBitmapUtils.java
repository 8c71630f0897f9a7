/*
 * Reads a photo's EXIF orientation and, when it is rotated, decodes the file, rotates the bitmap
 * upright and writes it back over the same path as JPEG. The same path is returned in every case,
 * so callers can keep their key. Decode or IO failures leave the file unchanged.
 */
package com.seltarix.seller.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoBitmapUtils {

    /**
     * 按EXIF方向把照片转正，覆盖原文件
     *
     * @return 传入的路径（上传结果按原路径查找）
     */
    public static String amendRotatePhoto(String path) {
        try {
            int degree = readPictureDegree(path);
            // Unrotated photos return without decoding the image.
            if (degree == 0) {
                return path;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // decodeFile returns null for an unreadable image, which leaves the file as it is.
            if (bitmap == null) {
                return path;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The original is recycled once its rotated copy exists, to free memory before
            // encoding.
            bitmap.recycle();
            try (FileOutputStream out = new FileOutputStream(path)) {
                // compress writes no EXIF data, so the rewritten file carries no orientation tag
                // and a second call finds degree 0 and leaves it alone.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            rotated.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    private static int readPictureDegree(String path) throws IOException {
        // Only the three plain rotations are handled; mirrored and other orientations map to 0.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
