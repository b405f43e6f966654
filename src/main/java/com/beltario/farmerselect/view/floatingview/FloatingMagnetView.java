package com.beltario.farmerselect.view.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮控件：松手后吸附到左右最近的边，未拖动的轻触视为点击
 */
public class FloatingMagnetView extends FrameLayout {
    private Runnable mOnClick;
    private Runnable mOnRemove;
    private float mDownRawX, mDownRawY;
    private float mStartX, mStartY;
    private boolean mDragging;
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /** 点击、关闭时要做的事（由悬浮窗管理类按各自的监听设置） */
    void setActions(Runnable onClick, Runnable onRemove) {
        mOnClick = onClick;
        mOnRemove = onRemove;
    }

    /** 浮窗内的文字、按钮：点击等同点击浮窗 */
    void bindClickView(View child) {
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    /** 关闭按钮：隐藏浮窗并回调 */
    void bindCloseView(View closeView) {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mOnRemove != null) {
                    mOnRemove.run();
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (mOnClick != null) {
            mOnClick.run();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return isDragMove(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragMove(event)) {
                    mDragging = true;
                    View parent = (View) getParent();
                    if (parent != null) {
                        float x = mStartX + event.getRawX() - mDownRawX;
                        float y = mStartY + event.getRawY() - mDownRawY;
                        setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                        setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    moveToEdge();
                } else {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mDragging = false;
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        mStartX = getX();
        mStartY = getY();
    }

    private boolean isDragMove(MotionEvent ev) {
        return mDragging || Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop
                || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop;
    }

    /** 吸附到左右最近的边 */
    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null || getWidth() * 2 > parent.getWidth()) {
            return; // 横条不吸边
        }
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
    }
}
