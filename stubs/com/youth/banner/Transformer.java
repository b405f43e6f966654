/*
 * Stand-in for banner 1.x's Transformer (com.youth.banner): the page animation the app uses.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * DepthPage is a PageTransformer instance here, whereas banner 1.x holds a transformer Class.
 */
public class Transformer {

    /** 离开的页淡出并缩小 */
    public static final ViewPager.PageTransformer DepthPage = (View page, float position) -> {
        if (position <= 0 || position >= 1) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };

    private Transformer() {
    }
}
