/*
 * Lets one row at a time slide left to reveal a right-side menu, painted into the space the row
 * vacates. A leftward drag past the touch slop builds the row's menu through the creator, and if
 * the menu has width, the row follows the finger and snaps open or shut on release. While a menu
 * is open, each new press is consumed and either clicks an item or closes the menu. mMenuView is
 * the shared state, and drawing and hit-testing both derive item rectangles from its translation.
 */
package com.valravex.library.swipemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带侧滑菜单的 RecyclerView: 列表项向左滑出 SwipeMenuCreator 创建的右侧菜单 (画在列表项让出的位置),
 * 点击菜单项回调 SwipeMenuItemClickListener; 在菜单外按下则收起菜单.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SwipeMenuCreator mCreator;
    private SwipeMenuItemClickListener mItemClickListener;
    private View mMenuView;//滑动中或已打开菜单的列表项
    private SwipeMenu mMenu;
    private int mMenuWidth;
    private int mMenuPosition;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private boolean mTapping;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    void closeMenu() {
        if (mMenuView != null) {
            mMenuView.setTranslationX(0);
            mMenuView = null;
            invalidate();
        }
    }

    /**
     * 为按下处的列表项创建右侧菜单, 没有菜单项时返回 false
     */
    private boolean prepareMenu() {
        View child = findChildViewUnder(mDownX, mDownY);
        if (child == null || mCreator == null) {
            return false;
        }
        ViewHolder holder = getChildViewHolder(child);
        SwipeMenu rightMenu = new SwipeMenu();
        // The left menu is discarded after the call; only the right menu is kept and measured.
        mCreator.onCreateMenu(new SwipeMenu(), rightMenu, holder.getItemViewType());
        mMenuWidth = 0;
        for (SwipeMenuItem item : rightMenu.mItems) {
            mMenuWidth += item.mWidth;
        }
        // A row with no items, or only zero-width ones, gets no swipe, and the drag falls through
        // to normal scrolling.
        if (mMenuWidth <= 0) {
            return false;
        }
        mMenuView = child;
        mMenu = rightMenu;
        mMenuPosition = holder.getAdapterPosition();
        return true;
    }

    /**
     * (x, y) 处的菜单项序号, 不在已露出的菜单上时返回 -1
     */
    private int menuIndexAt(float x, float y) {
        if (mMenuView == null) {
            return -1;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < mMenu.mItems.size(); i++) {
            if (itemBounds(i, bounds) && bounds.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Item rectangles run left to right from the row's translated right edge. E.g. row right 1080,
     * translation -300, widths 140 and 160 give item 0 from 780 to 920 and item 1 from 920 to
     * 1080. The result tells whether the item's left edge is already exposed.
     */
    private boolean itemBounds(int index, Rect bounds) {
        float left = mMenuView.getRight() + mMenuView.getTranslationX();
        for (int i = 0; i < index; i++) {
            left += mMenu.mItems.get(i).mWidth;
        }
        SwipeMenuItem item = mMenu.mItems.get(index);
        int top = mMenuView.getTop();
        int bottom = mMenuView.getBottom();
        if (item.mHeight > 0 && item.mHeight < bottom - top) {
            top += (bottom - top - item.mHeight) / 2;
            bottom = top + item.mHeight;
        }
        bounds.set((int) left, top, (int) left + item.mWidth, bottom);
        return left < mMenuView.getRight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mMenuView == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < mMenu.mItems.size(); i++) {
            SwipeMenuItem item = mMenu.mItems.get(i);
            itemBounds(i, bounds);
            canvas.save();
            // Clips to the strip between the translated and resting right edges, so a partly
            // revealed item is cut off instead of spilling over the row.
            canvas.clipRect(mMenuView.getRight() + mMenuView.getTranslationX(), bounds.top,
                    mMenuView.getRight(), bounds.bottom);
            if (item.mBackground != null) {
                item.mBackground.setBounds(bounds);
                item.mBackground.draw(canvas);
            }
            if (item.mText != null) {
                mTextPaint.setColor(item.mTextColor);
                mTextPaint.setTextSize(item.mTextSizePx);
                float baseline = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(item.mText, bounds.exactCenterX(), baseline, mTextPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            mSwiping = false;
            // A press that starts while a menu is open is taken whole by onTouchEvent, so no new
            // swipe can begin and the rows never see it.
            mTapping = mMenuView != null;
            if (mTapping) {
                //菜单打开时, 这次按下交给菜单(点菜单项)或用来收起菜单
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mSwiping) {
            float dx = e.getX() - mDownX;
            // Needs a leftward move beyond the slop that is more horizontal than vertical; e.g.
            // slop 16, dx -20, dy 8 starts a swipe, while dy 30 does not. prepareMenu runs last,
            // so a menu is built only for qualifying moves.
            if (dx < -mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY) && prepareMenu()) {
                mSwiping = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mSwiping) {
            // The offset is clamped to -mMenuWidth..0. On up or cancel it snaps by half the width:
            // with a 300px menu, a release at -140 closes and a release at -160 opens fully.
            float offset = Math.max(-mMenuWidth, Math.min(0, e.getX() - mDownX));
            mMenuView.setTranslationX(offset);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                //滑过一半就打开, 否则收起
                mSwiping = false;
                if (offset > -mMenuWidth / 2f) {
                    closeMenu();
                } else {
                    mMenuView.setTranslationX(-mMenuWidth);
                }
            }
            invalidate();
            return true;
        }
        if (mTapping) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mTapping = false;
                int index = action == MotionEvent.ACTION_UP ? menuIndexAt(e.getX(), e.getY()) : -1;
                // Press and release must hit the same item. The listener gets the row's position,
                // and the menu stays open until it calls closeMenu on the bridge. Without a
                // listener, or on any other release, the menu closes.
                if (index >= 0 && index == menuIndexAt(mDownX, mDownY) && mItemClickListener != null) {
                    mItemClickListener.onItemClick(new SwipeMenuBridge(this, mMenuPosition));
                } else {
                    closeMenu();
                }
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child == mMenuView) {
            // mSwiping is cleared before the reference is dropped; otherwise the next event of a
            // swipe in progress would use a null mMenuView. Closing also resets the row's
            // translation before the row is reused.
            mSwiping = false;
            closeMenu();
        }
    }
}
