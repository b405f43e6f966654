/*
 * A horizontally scrolling tab bar kept in step with a ViewPager both ways: a tab click moves the
 * pager and then tells the outer listener, and a page change selects the tab. Titles come from
 * setTabTitle when given, otherwise from the pager adapter, and notifyDataSetChanged rebuilds them
 * into a non-segment TabStrip. After each selection the bar scrolls to center the chosen tab.
 */
package com.valravex.library.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valravex.library.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 和 ViewPager 联动的可横向滑动 Tab：标题取自 PagerAdapter（或 setTabTitle），点 Tab 翻页，翻页选中 Tab
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private List<String> mTitles;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new TabStrip(context, false);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            }

            // A click on the current tab does not move the pager; only the outer listener hears of
            // it.
            @Override
            public void onTabReselect(int position) {
                if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        // Titles are read now, so an adapter set on the pager later needs another
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    /**
     * 按 PagerAdapter（或 setTabTitle 给的标题）重建 Tab
     */
    public void notifyDataSetChanged() {
        List<CharSequence> titles = new ArrayList<>();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        // Explicit titles win over the adapter, even when their count differs from the page count.
        if (mTitles != null) {
            titles.addAll(mTitles);
        } else if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                // A null page title becomes an empty tab, so tab indexes still match page indexes.
                titles.add(title == null ? "" : title);
            }
        }
        mTabStrip.setTitles(titles);
        if (mViewPager != null) {
            setCurrentTab(mViewPager.getCurrentItem());
        }
    }

    public void setTabTitle(List<String> titles) {
        mTitles = titles;
        notifyDataSetChanged();
    }

    public void setCurrentTab(int position) {
        mTabStrip.setCurrentTab(position);
        // This check stops a loop: a page change calls back here with the pager already on that
        // position, so setCurrentItem is not called again.
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        final View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses laid-out positions, since tabs just rebuilt by setTitles
            // have no left or width yet. E.g. view width 1080, tab left 900, width 200 scrolls to
            // 900 - 440 = 460.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    public int getCurrentTab() {
        return mTabStrip.getCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * 在第 position 个 Tab 上显示未读数，num 不大于 0 时不显示
     */
    public void showMsg(int position, int num) {
        mTabStrip.showMsg(position, num);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        mTabStrip.setMsgMargin(position, leftPadding, bottomPadding);
    }
}
