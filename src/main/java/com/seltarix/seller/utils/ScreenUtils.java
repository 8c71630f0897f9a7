/*
 * Delegates dp-to-pixel conversion to DensityUtils, so both classes give identical results.
 */
package com.seltarix.seller.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
