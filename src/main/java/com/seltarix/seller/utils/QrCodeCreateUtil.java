/*
 * Renders an already laid-out View into a white-background ARGB_8888 bitmap, for example to save a
 * generated code image.
 */
package com.seltarix.seller.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class QrCodeCreateUtil {

    /**
     * 把已布局的View画成白底的Bitmap
     */
    public static Bitmap createBitmap(View view) {
        // The view must have been measured; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
