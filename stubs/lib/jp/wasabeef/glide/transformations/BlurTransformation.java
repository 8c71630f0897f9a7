// Stands in for glide-transformations 2.x (Glide 3) BlurTransformation: scales the bitmap down by sampling and
// box-blurs it with the given radius.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

public class BlurTransformation extends BitmapTransformation {
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = Math.max(1, source.getWidth() / mSampling), h = Math.max(1, source.getHeight() / mSampling);
        Bitmap bitmap = CropCircleTransformation.obtain(pool, w, h);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) w / source.getWidth(), (float) h / source.getHeight());
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[w * h], tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // These two box-blur passes, along rows and then columns, replace the library's blur. The
        // library uses RenderScript's intrinsic blur, or a stack blur when that fails, so the
        // output size matches but the pixels differ.
        blur(pixels, tmp, w, h, 1, w);
        blur(tmp, pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Averages each pixel with mRadius neighbours on either side along lines of len pixels (edges repeated).
    private void blur(int[] src, int[] dst, int len, int lines, int step, int stride) {
        int n = 2 * mRadius + 1;
        int[] sum = new int[4];
        for (int l = 0; l < lines; l++) {
            int base = l * stride;
            Arrays.fill(sum, 0);
            for (int i = -mRadius; i <= mRadius; i++) {
                add(sum, src[base + Math.min(Math.max(i, 0), len - 1) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                int c = 0;
                for (int k = 0; k < 4; k++) {
                    c |= sum[k] / n << (k * 8);
                }
                dst[base + i * step] = c;
                add(sum, src[base + Math.max(i - mRadius, 0) * step], -1);
                add(sum, src[base + Math.min(i + mRadius + 1, len - 1) * step], 1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int k = 0; k < 4; k++) {
            sum[k] += sign * (color >>> (k * 8) & 0xff);
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
