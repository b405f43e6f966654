package com.valravex.library.smartrefresh.util;

import android.content.res.Resources;

/**
 * dp 与 px 转换
 */
public class DensityUtil {

    /**
     * dp 转 px (四舍五入)
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
