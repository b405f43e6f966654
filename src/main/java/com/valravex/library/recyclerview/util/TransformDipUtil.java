/*
 * Sets a view's margins from dp values, converting them to pixels with the display density. The
 * view's existing params are reused when they already hold margins; otherwise they are wrapped so
 * width and height are kept.
 */
package com.valravex.library.recyclerview.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 以 dp 为单位设置 View 的外边距
 */
public class TransformDipUtil {

    public static void setMargins(Context context, LinearLayout view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: at density
        // 2.75, 10 dp gives (int)(27.5 + 0.5) = 28 px.
        params.setMargins((int) (left * density + 0.5f), (int) (top * density + 0.5f),
                (int) (right * density + 0.5f), (int) (bottom * density + 0.5f));
        view.setLayoutParams(params);
    }

    public static void setMarginsTop(Context context, RelativeLayout view, int top) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        // Only the top margin changes; the other margins keep their current values.
        params.topMargin = (int) (top * context.getResources().getDisplayMetrics().density + 0.5f);
        view.setLayoutParams(params);
    }

    /**
     * Margin params are changed in place. Other params are copied into MarginLayoutParams, and a
     * view with no params gets match-parent by wrap-content.
     */
    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        //还没有父布局时(刚 inflate 出来的根 View)补一个
        return params == null ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : new ViewGroup.MarginLayoutParams(params);
    }
}
