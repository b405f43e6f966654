/*
 * A RecyclerView that, on each move of a drag, decides whether its parent may take over the
 * gesture, and keeps mostly vertical or small drags for itself.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    /**
     * Screen coordinates of the last ACTION_DOWN. Each move is measured from this point, not from
     * the previous move.
     */
    private float mDownX, mDownY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 使RecyclerView在竖直方向上可以滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getRawX();
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getRawX();
                float moveY = e.getRawY();

                float dx = Math.abs(mDownX - moveX);
                float dy = Math.abs(mDownY - moveY);

                /**
                 * 如果两个方向的移动都大于5，并且水平方向移动的值大于竖直方向上移动的值，
                 * 则允许父View拦截事件，否则请求父View不要拦截
                 */
                if (dy > 5 && dx > 5 && dx > dy) {
                    // Example: dx 20 and dy 8 pass all three tests, so the parent may intercept.
                    // dx 20 and dy 3 fail the dy > 5 test, so the parent is told not to intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // The branch above only sets the parent's flag; the event is always dispatched normally
        // afterward.
        return super.dispatchTouchEvent(e);
    }
}
