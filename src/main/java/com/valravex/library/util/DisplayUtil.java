/*
 * Converts dp values to pixels using the screen density, and derives a header height as half the
 * screen width in pixels.
 */
package com.valravex.library.util;

import android.app.Activity;
import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * 品牌特卖页头图高度：屏宽的一半（2:1 的宣传图）
     */
    public static int getBrandSalesHeader(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels / 2;
    }
}
