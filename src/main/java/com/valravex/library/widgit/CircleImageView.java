/*
 * Turns NiceImageView's rounded clip into a circle or stadium by using half the shorter side as
 * the corner radius; for example, 100x60 gives a radius of 30.
 */
package com.valravex.library.widgit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）
 */
public class CircleImageView extends NiceImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getCornerRadius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}
