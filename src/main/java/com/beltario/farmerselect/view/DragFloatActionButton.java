package com.beltario.farmerselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

/**
 * 可拖动的悬浮按钮：拖动后松手吸附到最近的左右边缘，未拖动则视为点击
 */
public class DragFloatActionButton extends Button {
    private OnListener mListener;
    private float mDownRawX, mDownRawY;
    private float mStartX, mStartY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mDragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    mDragging = true;
                    if (parent != null) {
                        setX(Math.max(0, Math.min(mStartX + dx, parent.getWidth() - getWidth())));
                        setY(Math.max(0, Math.min(mStartY + dy, parent.getHeight() - getHeight())));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    if (parent != null) {
                        // 吸附到最近的一侧
                        float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(toX).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.OnClick();
            return true;
        }
        return handled;
    }

    public interface OnListener {
        void OnClick();
    }
}
