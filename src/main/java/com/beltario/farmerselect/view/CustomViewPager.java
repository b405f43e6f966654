/*
 * A ViewPager whose swiping can be switched off: when disabled, both touch interception and touch
 * handling return false, so swipes neither move pages nor get consumed by the pager. Only touch
 * input is gated, so changing pages from code still works.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** 可禁止滑动的ViewPager*/
public class CustomViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager acts like a plain ViewPager until setSlidingEnable(false) is
     * called.
     */
    private boolean isSlidingEnable = true;
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 重写该方法,达到使ViewPager不响应左右滑动事件的目的
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isSlidingEnable){
            return super.onTouchEvent(ev);
        }else{
            // Returning false leaves the event unconsumed so it goes back up to the parent.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isSlidingEnable){
            return super.onInterceptTouchEvent(ev);
        }else{
            // Not intercepting lets child views receive the touch instead of the pager.
            return false;
        }
    }

    /**
     * Takes effect on the next touch event, so it can change in the middle of a gesture.
     */
    public void setSlidingEnable(boolean slidingEnable){this.isSlidingEnable=slidingEnable;}

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }
}
