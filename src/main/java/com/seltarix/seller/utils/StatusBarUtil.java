/*
 * Colors the status bar or makes it transparent. On Android 5.0 and later it uses window flags and
 * setStatusBarColor. On older versions it turns on translucent status and draws a tagged plain
 * View of status-bar height at the top of the decor view. setColor darkens the color by an alpha
 * and keeps content below the bar. The transparent helpers let content run under the bar and can
 * push one view down by the bar height.
 */
package com.seltarix.seller.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Darkens by 112/255, about 44 percent black, when no alpha is given.
     */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    /**
     * Tags mark the fake bar View so it is reused, and mark a view already offset so it is not
     * shifted twice.
     */
    private static final String FAKE_STATUS_BAR_TAG = "fake_status_bar";
    private static final String OFFSET_TAG = "status_bar_offset";

    public static void setColor(Activity activity, @ColorInt int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * 纯色状态栏，内容在状态栏下方
     *
     * @param statusBarAlpha 0-255，颜色上叠加的黑色透明度
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        int barColor = calculateStatusColor(color, statusBarAlpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // Clearing the fullscreen layout flags makes content lay out below the status bar
            // again.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~LAYOUT_FLAGS);
            window.setStatusBarColor(barColor);
        } else {
            setKitKatBar(activity, barColor, true);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面；needOffsetView（可为null）下移状态栏的高度
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
        // The tag check makes the offset happen once per view: a second call with the same view
        // does not add the height again.
        if (needOffsetView != null && needOffsetView.getTag() != OFFSET_TAG) {
            // The view's layout params must be MarginLayoutParams, or the cast throws.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(OFFSET_TAG);
        }
    }

    public static void enableTranslucentStatusbar(Activity activity) {
        setTransparent(activity);
    }

    private static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Assigns the flags outright, so other system UI flags, including the light-status-bar
            // bit from StatusBarHelper, are cleared.
            window.getDecorView().setSystemUiVisibility(LAYOUT_FLAGS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            setKitKatBar(activity, Color.TRANSPARENT, false);
        }
    }

    /**
     * 4.4：半透明状态栏上加一个着色的View，内容是否下移靠根布局的上边距
     */
    private static void setKitKatBar(Activity activity, int color, boolean padContent) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int height = getStatusBarHeight(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Reuses a fake bar added earlier, so repeated calls only recolor it.
        View bar = decor.findViewWithTag(FAKE_STATUS_BAR_TAG);
        if (bar == null) {
            bar = new View(activity);
            bar.setTag(FAKE_STATUS_BAR_TAG);
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        bar.setBackgroundColor(color);
        // The first child of the content frame gets a top padding of the bar height, or 0 when
        // padContent is false; its left, right and bottom padding are set to 0 as well.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setPadding(0, padContent ? height : 0, 0, 0);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the system dimension by name and returns 0 when the platform does not define
        // it.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        // color rgb(200,100,50) with alpha 112 gives a = 0.5608, and each channel is scaled then
        // rounded: 112.66 to 112, 56.58 to 56, 28.54 to 28. The source alpha is dropped, so the
        // result is opaque.
        float a = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * a + 0.5f), (int) (Color.green(color) * a + 0.5f), (int) (Color.blue(color) * a + 0.5f));
    }
}
