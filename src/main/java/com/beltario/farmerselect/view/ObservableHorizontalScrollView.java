/*
 * A HorizontalScrollView that reports each scroll change to one optional listener. It claims a
 * touch gesture only when the gesture is clearly horizontal, so it can sit inside a vertically
 * scrolling parent.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    /**
     * One listener slot. A later setter call replaces it, and null turns reporting off.
     */
    private ScrollViewListener scrollViewListener = null;

    private float lastX;
    private float lastY;


    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

    }


    //防止和父布局竖向滑动冲突(Scrollview套scrollview)
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super is still called on every event so the scroll view keeps its own touch state. For
        // ACTION_MOVE and ACTION_UP its answer is then replaced.
        boolean flag = super.onInterceptTouchEvent(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float xDistance = Math.abs(ev.getX() - lastX);
                float yDistance = Math.abs(ev.getY() - lastY);
                // The outer test holds whenever either distance is above zero. The inner test
                // intercepts only when horizontal travel beats vertical by at least 50 px: x 80, y
                // 20 intercepts (80 >= 70), while x 60, y 20 does not.
                if (xDistance > yDistance || xDistance > 0 || yDistance > 0) {
                    if (xDistance >= 50 + yDistance) {
                        // 滑动的时候请求不拦截
                        flag = true;
                        // Sent from this view, the request also passes up through every ancestor.
                        this.requestDisallowInterceptTouchEvent(true);
                    } else {
                        flag = false;
                    }

                } else {
                    flag = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // 手指离开时不拦截
                flag = false;
                break;
        }
        return flag;
    }


    public static interface ScrollViewListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
}
