/*
 * Controls the status bar's color, its transparent edge-to-edge layout and its dark or light text.
 * The three flag-setting entry points all go through setSystemUi, which reads the decor view's
 * current system UI flags, adds or clears bits and writes them back. The translucent path also
 * calls setStatusBarColor with a transparent color.
 */
package com.valravex.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、沉浸和文字深浅
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setStatusTrans(Activity activity) {
        setSystemUi(activity, true, false);
    }

    /**
     * 状态栏文字深色（dark 为 true）或浅色
     */
    public static void setStatusBarFontDark(Activity activity, boolean dark) {
        // Passes translucent as false, and because layout flags are only ever added, fullscreen
        // layout bits set earlier stay in place.
        setSystemUi(activity, false, dark);
    }

    /**
     * 透明状态栏、内容延伸到状态栏下面，同时设置文字深浅
     */
    public static void setStatusBarFontDark1(Activity activity, boolean dark) {
        setSystemUi(activity, true, dark);
    }

    private static void setSystemUi(Activity activity, boolean translucent, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // Starting from the existing flags keeps bits that other code has already set.
        int flags = decorView.getSystemUiVisibility();
        if (translucent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
        // The light status bar flag exists only from API 23 (M), so on older versions the dark
        // argument has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
