/*
 * Wraps one content view and runs a three-state machine (idle, refreshing, loading) driven by
 * touch gestures, a RecyclerView scroll listener and the autoRefresh and finish calls. Touches are
 * intercepted only after a mostly vertical move past the touch slop toward an edge the content can
 * no longer scroll past. While dragging, the content follows the finger, and a release at least
 * the trigger distance away enters refreshing or loading. setState is the one place the state
 * changes: it toggles header and footer visibility and calls the listener, and onLayout then
 * offsets the content by the header or footer height.
 */
package com.valravex.library.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valravex.library.smartrefresh.api.DefaultRefreshFooterCreator;
import com.valravex.library.smartrefresh.api.DefaultRefreshHeaderCreator;
import com.valravex.library.smartrefresh.api.RefreshFooter;
import com.valravex.library.smartrefresh.api.RefreshHeader;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshListener;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.smartrefresh.util.DensityUtil;

/**
 * 下拉刷新 / 上拉加载更多布局
 * 内容(XML 里的子 View)铺满布局; 内容不能再向上滚时下拉超过阈值触发刷新, 不能再向下滚时上拉触发加载更多.
 * 头部只在刷新时显示在内容上方, 底部只在加载时显示在内容下方 (内容随之平移), 没有动画引擎.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /**
     * Shared by every instance. They are read in onAttachedToWindow, so they must be set before a
     * layout is attached.
     */
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    /**
     * Compared with the finger's travel, not the content's. If this is 180 px, the content has
     * moved only 90 px at release, because drags move it by half.
     */
    private final int mTriggerDistance = DensityUtil.dp2px(60);//拖动多远触发
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    /**
     * Holds either listener type. The load-more paths need the OnRefreshLoadMoreListener subtype,
     * as canLoadMore checks.
     */
    private OnRefreshListener mListener;
    private int mState = STATE_IDLE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    /**
     * Null until setPrimaryColorsId is called; applyColors does nothing while it is null.
     */
    private Integer mPrimaryColor;
    private Integer mAccentColor;
    private float mDownX;
    private float mDownY;
    /**
     * True while this layout owns the gesture. onLayout leaves the translation alone during that
     * time so the drag offset is not overwritten.
     */
    private boolean mDragging;
    /**
     * Fixed when the drag starts, so the later moves and the release are judged in that one
     * direction.
     */
    private boolean mPullDown;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first child that is neither a header nor a footer; later children are never
        // treated as content.
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                mContent = child;
            }
        }
        if (mContent instanceof RecyclerView) {
            //列表滚到底时自动加载更多
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A downward scroll (dy > 0) that reaches the bottom enters loading when
                    // canLoadMore allows it. Its idle check stops repeated triggers while a load
                    // is running.
                    if (dy > 0 && mEnableAutoLoadMore && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        setState(STATE_LOADING);
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills a missing view, so a header or footer set before attachment takes priority
        // over the global creator.
        if (mHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        // The old header view is removed and the new one added at the top; updateViews then hides
        // or shows it for the current state.
        View old = mHeader == null ? null : mHeader.getView();
        mHeader = header;
        replaceView(old, header.getView(), Gravity.TOP);
    }

    protected void setRefreshFooter(RefreshFooter footer) {
        View old = mFooter == null ? null : mFooter.getView();
        mFooter = footer;
        replaceView(old, footer.getView(), Gravity.BOTTOM);
    }

    private void replaceView(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        // Full width, wrap-content height, pinned by gravity to the top or bottom edge of the
        // frame.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        applyColors(view);
        updateViews();
    }

    @Override
    public void setPrimaryColorsId(int primaryColorId, int accentColorId) {
        // Resolved once here, then pushed to the existing header and footer; views added later get
        // them from replaceView.
        mPrimaryColor = ContextCompat.getColor(getContext(), primaryColorId);
        mAccentColor = ContextCompat.getColor(getContext(), accentColorId);
        if (mHeader != null) {
            applyColors(mHeader.getView());
        }
        if (mFooter != null) {
            applyColors(mFooter.getView());
        }
    }

    private void applyColors(View view) {
        if (mPrimaryColor != null) {
            view.setBackgroundColor(mPrimaryColor);
            // Only TextView headers and footers get the accent text color; other views get only
            // the background.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(mAccentColor);
            }
        }
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // Replaces any OnRefreshListener set earlier, because both setters share mListener.
        mListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public boolean getEnableRefresh() {
        return mEnableRefresh;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /**
     * 自动刷新 (在下一次消息循环里回调 onRefresh, 调用时监听器可能还没设置)
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                // The state is checked when the post runs, so a refresh that starts in between is
                // not started a second time.
                if (mState == STATE_IDLE && mEnableRefresh) {
                    setState(STATE_REFRESHING);
                }
            }
        });
    }

    public void finishRefresh() {
        // Ignored unless refreshing, so a late finishRefresh cannot end a load.
        if (mState == STATE_REFRESHING) {
            setState(STATE_IDLE);
        }
    }

    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            setState(STATE_IDLE);
        }
    }

    private boolean canLoadMore() {
        // Load more needs an idle state, the enable flag and a listener that also implements
        // onLoadMore.
        return mState == STATE_IDLE && mEnableLoadMore && mListener instanceof OnRefreshLoadMoreListener;
    }

    private void setState(int state) {
        // The state is stored and the views updated before the callback, so a listener that
        // finishes synchronously sees the new state and can return to idle.
        mState = state;
        updateViews();
        if (state == STATE_REFRESHING && mListener != null) {
            mListener.onRefresh(this);
        } else if (state == STATE_LOADING) {
            ((OnRefreshLoadMoreListener) mListener).onLoadMore(this);
        }
    }

    private void updateViews() {
        if (mHeader != null) {
            mHeader.getView().setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(mState == STATE_LOADING ? VISIBLE : GONE);
        }
        // requestLayout re-runs onLayout, which applies the content offset for the new state.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With a 150 px header while refreshing, the content shifts down 150 px; with a 120 px
        // footer while loading, it shifts up 120 px; when idle, it shifts by 0.
        if (mContent != null && !mDragging) {
            //刷新时内容让出头部, 加载时让出底部
            float offset = 0;
            if (mState == STATE_REFRESHING && mHeader != null) {
                offset = mHeader.getView().getHeight();
            } else if (mState == STATE_LOADING && mFooter != null) {
                offset = -mFooter.getView().getHeight();
            }
            mContent.setTranslationY(offset);
        }
    }

    /**
     * 能否开始下拉(down)或上拉: 空闲、已启用, 且按下处的内容不能再往该方向滚
     */
    private boolean canPull(boolean down) {
        if (mContent == null) {
            return false;
        }
        // Converts the down point from this layout's coordinates into the content's coordinates.
        float x = mDownX - mContent.getLeft();
        float y = mDownY - mContent.getTop();
        if (down) {
            return mState == STATE_IDLE && mEnableRefresh && !canScroll(mContent, -1, x, y);
        }
        // Pulling up needs load more allowed and content at its bottom. Unless loading a
        // part-filled page is enabled, the content must also be able to scroll up, which shows it
        // is longer than one screen.
        return canLoadMore() && !canScroll(mContent, 1, x, y)
                && (mEnableLoadMoreWhenContentNotFull || canScroll(mContent, -1, x, y));
    }

    /**
     * True if the view, or a visible child under the point, can scroll that way. The point is
     * moved into each child's coordinates with the parent's scroll added, and children are checked
     * from the last drawn down. A down at (50, 300) in an unscrolled group, over a child at left 0
     * and top 200, tests that child at (50, 100).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture resets the down point and drops any earlier drag.
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev);
        }
        // Returning true takes the rest of the gesture from the content, and onTouchEvent then
        // gets the following moves.
        return mDragging;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // With a slop of 8, a move of dy 20 and dx 5 qualifies, while dy 20 and dx 30 does not. If
        // the edge check in canPull fails, later moves check again.
        if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
            mPullDown = dy > 0;
            mDragging = canPull(mPullDown);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the last down point for every action, including the release.
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (mDragging) {
                    //拖动时内容跟随手指移动一半的距离
                    mContent.setTranslationY((mPullDown ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The content snaps back. If a state is entered, setState's requestLayout lets
                    // onLayout apply the header or footer offset, since mDragging is now false.
                    mContent.setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    // Only ACTION_UP can trigger; a cancel just resets. With a 180 px trigger,
                    // releasing after a 200 px pull down starts a refresh, and 150 px does
                    // nothing.
                    if (released && mPullDown && dy >= mTriggerDistance) {
                        setState(STATE_REFRESHING);
                    } else if (released && !mPullDown && -dy >= mTriggerDistance) {
                        setState(STATE_LOADING);
                    }
                }
                break;
        }
        // Always consumes, so a gesture that reaches here stays with this layout.
        return true;
    }
}
