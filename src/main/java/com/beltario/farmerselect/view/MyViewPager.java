package com.beltario.farmerselect.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可禁止左右滑动的ViewPager（沿用CustomViewPager的开关）
 */
public class MyViewPager extends CustomViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        setSlidingEnable(scrollble);
    }
}
