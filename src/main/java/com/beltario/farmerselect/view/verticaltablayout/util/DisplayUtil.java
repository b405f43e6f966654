/*
 * Converts dp to whole pixels, rounding to the nearest value through the added 0.5: 3 dp at
 * density 1.5 is 4.5, which becomes 5.
 */
package com.beltario.farmerselect.view.verticaltablayout.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
