/*
 * Image carousel built in code: a full-size ViewPager with a LinearLayout of indicator dots laid
 * over its bottom edge. setPages installs an adapter that inflates one page per data item through
 * the caller's CBViewHolderCreator, then rebuilds the dots, which a page-change listener keeps in
 * step with the selected page. startTurning posts a runnable that moves one page per interval and
 * reposts itself; attaching to a window restarts it and detaching removes it. Dot images come from
 * a two-element array, unselected first.
 */
package com.valravex.library.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valravex.library.banner.holder.CBViewHolderCreator;
import com.valravex.library.banner.holder.Holder;
import com.valravex.library.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 翻页，底部圆点指示器，startTurning 后定时翻到下一页
 */
public class ConvenientBanner extends FrameLayout {

    /**
     * Only horizontal centring is offered; its gravity is combined with BOTTOM in
     * setPageIndicatorAlign.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        private final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private final ViewPager mViewPager;
    private final LinearLayout mPointView;
    private List<?> mDatas = new ArrayList<>();
    private CBViewHolderCreator mCreator;
    private int[] mPageIndicatorId;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            // Stops without reposting when fewer than two pages exist or turning is off, so a
            // later startTurning or reattach is needed to resume.
            if (!mTurning || count < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // Past the last page: with looping it returns to page 0, e.g. 3 pages go 0, 1, 2, 0;
            // without looping the task ends and is not reposted.
            if (next >= count) {
                if (!mCanLoop) {
                    return;
                }
                next = 0;
            }
            // next != 0 animates forward moves but makes the wrap back to the first page an
            // instant jump.
            mViewPager.setCurrentItem(next, next != 0);
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointView = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit 8 dp above the bottom edge.
        lp.bottomMargin = dp(8);
        addView(mPointView, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> datas) {
        mCreator = creator;
        // A null list becomes an empty one, so getCount and the dot loop see zero pages instead of
        // failing.
        mDatas = datas == null ? new ArrayList<>() : datas;
        mViewPager.setAdapter(new BannerAdapter());
        // Rebuilding reuses the last indicator array so the dot count follows the new data; before
        // setPageIndicator is called, no dots are made.
        return setPageIndicator(mPageIndicatorId);
    }

    /**
     * @param pageIndicatorId 未选中、选中两张圆点图
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mPageIndicatorId = pageIndicatorId;
        // Old dots are cleared first so repeated calls don't stack them; a null array leaves the
        // row empty.
        mPointView.removeAllViews();
        if (pageIndicatorId == null) {
            return this;
        }
        // One ImageView per data item with 3 dp padding on each side; their images are set by
        // updatePoints.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(3), 0, dp(3), 0);
            mPointView.addView(point);
        }
        updatePoints(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) mPointView.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        mPointView.requestLayout();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    public void setPointViewVisible(boolean visible) {
        mPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public void startTurning(long turningTime) {
        mTurningTime = turningTime;
        mTurning = true;
        // Removing the pending task first keeps repeated calls from running two timers; the first
        // move comes one full interval after the call.
        removeCallbacks(mTurningTask);
        postDelayed(mTurningTask, turningTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if startTurning was called earlier, since detaching removed the callback.
        if (mTurning) {
            removeCallbacks(mTurningTask);
            postDelayed(mTurningTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task here keeps the posted runnable from moving a detached view.
        removeCallbacks(mTurningTask);
        super.onDetachedFromWindow();
    }

    private void updatePoints(int position) {
        for (int i = 0; i < mPointView.getChildCount(); i++) {
            ((ImageView) mPointView.getChildAt(i)).setImageResource(mPageIndicatorId[i == position ? 1 : 0]);
        }
    }

    private int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 is
        // 4.5 + 0.5 = 5.0, giving 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count equals data size with no extra pages for looping, which is why the
            // turning task wraps by jumping to 0.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new view and Holder are made for each instantiation with nothing recycled; the
            // layout is inflated without attaching so it can be added explicitly below.
            View view = LayoutInflater.from(getContext()).inflate(mCreator.getLayoutId(), container, false);
            Holder holder = mCreator.createHolder(view);
            holder.updateUI(mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the position captured when this page was built.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
