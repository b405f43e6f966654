/*
 * Holds how one swipe menu item looks, and each setter stores a value and returns the item for
 * chaining. Resource ids and sp sizes become a drawable, string and pixel size when set, using the
 * constructor's context.
 */
package com.valravex.library.swipemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * 侧滑菜单项: 背景、文字、宽高 (px)
 */
public class SwipeMenuItem {

    private final Context mContext;
    Drawable mBackground;
    String mText;
    int mTextColor = Color.WHITE;
    float mTextSizePx;
    int mWidth;
    int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
        // Must follow the context assignment, since setTextSize reads its display metrics; the
        // default width is 70dp, e.g. 140px at density 2.
        setTextSize(16);
        mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                context.getResources().getDisplayMetrics());
    }

    public SwipeMenuItem setBackground(int resId) {
        mBackground = ContextCompat.getDrawable(mContext, resId);
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        mText = mContext.getString(resId);
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * @param size 单位 sp
     */
    public SwipeMenuItem setTextSize(int size) {
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                mContext.getResources().getDisplayMetrics());
        return this;
    }

    /**
     * Raw px, not dp; the sum of all item widths is how far the row slides open.
     */
    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    /**
     * @param height px, 或 MATCH_PARENT 与列表项同高
     */
    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }
}
