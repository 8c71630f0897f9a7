/*
 * Switches status bar icons between dark and light by setting or clearing one system UI flag on
 * the decor view, only on Android 6.0 and later.
 */
package com.seltarix.seller.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色
 */
public class StatusBarHelper {

    /**
     * 深色图标（浅色状态栏），6.0以下不支持时返回false
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // OR adds the light-status-bar bit and keeps every other flag already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * 白色图标（深色状态栏）
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // AND with the complement clears just that bit and leaves the other flags as they
            // were.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
