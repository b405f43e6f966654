/*
 * Vertical scrolling tab strip: a ScrollView holds one vertical LinearLayout, and its children are
 * TabView rows built from a SimpleTabAdapter. The selection is tracked as an index in mSelected. A
 * click on a new tab, a ViewPager page change or a direct setTabSelected call all reach check(),
 * which moves the checked state and scrolls the tab into view. When the strip is linked with
 * setupWithViewPager, the pager and the strip drive each other, and the equality guard in
 * setTabSelected ends the round trip. Call setupWithViewPager before setTabAdapter if the initial
 * tab should match the pager's current page.
 */
package com.beltario.farmerselect.view.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.view.verticaltablayout.adapter.SimpleTabAdapter;
import com.beltario.farmerselect.view.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏：标签由 SimpleTabAdapter 提供，可与 ViewPager 联动
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * This is the ScrollView's only child, and a child's index equals its tab position, which
     * getTabAt relies on.
     */
    private final LinearLayout mTabStrip;
    /**
     * Listeners are notified in registration order.
     */
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private SimpleTabAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * -1 means no tab is selected; every setTabAdapter call resets it.
     */
    private int mSelected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the viewport height even when the tabs are shorter than the
        // viewport.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds every tab from scratch, discarding the old views and the old selection. It then
     * selects the initial tab through check() directly, so listeners are not notified and the
     * pager is not moved.
     */
    public void setTabAdapter(SimpleTabAdapter adapter) {
        mAdapter = adapter;
        mTabStrip.removeAllViews();
        mSelected = -1;
        // Row height is a fixed 50 dp, truncated to int: at density 2.75 it is 137 px.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext()).setIcon(adapter.getIcon(i)).setTitle(adapter.getTitle(i));
            int background = adapter.getBackground(i);
            if (background != 0) {
                tab.setBackgroundResource(background);
            }
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already selected only fires onTabReselected; it
                    // does not run check() again or move the pager.
                    if (position == mSelected) {
                        // Iterating over a copy lets a listener register another listener during
                        // the callback without a ConcurrentModificationException.
                        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                            l.onTabReselected(getTabAt(position), position);
                        }
                    } else {
                        setTabSelected(position);
                    }
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // 初始选中：与 ViewPager 当前页一致，否则第一个
        int initial = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        // An empty adapter, or a pager page beyond the tab count, leaves no tab selected.
        if (initial >= 0 && initial < mTabStrip.getChildCount()) {
            check(initial);
        }
    }

    /**
     * Only records the pager and listens for page changes; it selects no tab itself, so the
     * pager's current page is applied by a later setTabAdapter.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setTabSelected ignores out-of-range pages and the index that is already
                // selected.
                setTabSelected(position);
            }
        });
    }

    /**
     * Null listeners and duplicates (by equals) are ignored.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 选中某个标签，并通知监听；与 ViewPager 联动时切换到对应页
     */
    public void setTabSelected(int position) {
        // Out-of-range positions and the current selection are no-ops, so neither listeners nor
        // the pager fire.
        if (position < 0 || position >= mTabStrip.getChildCount() || position == mSelected) {
            return;
        }
        check(position);
        // The pager moves only if it has an adapter containing that page and is not already on it.
        // Its onPageSelected then re-enters setTabSelected and returns early, because check() has
        // already set mSelected to this position.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && position < mViewPager.getAdapter().getCount() && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
            l.onTabSelected(getTabAt(position), position);
        }
    }

    /**
     * The cast holds because setTabAdapter adds only TabView children to the strip.
     */
    private TabView getTabAt(int position) {
        return (TabView) mTabStrip.getChildAt(position);
    }

    /**
     * Unchecks the previous tab if its index is still valid, then checks the new one; callers must
     * pass an in-range position.
     */
    private void check(int position) {
        if (mSelected >= 0 && mSelected < mTabStrip.getChildCount()) {
            getTabAt(mSelected).setChecked(false);
        }
        mSelected = position;
        final TabView tab = getTabAt(position);
        tab.setChecked(true);
        // 选中的标签滚动到可见区域中间
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so tab.getTop() and getHeight() are read after layout. For example, a tab
                // top of 400, a viewport of 300 and a tab height of 50 give a scroll of 400 - 125
                // = 275; tabs near the top clamp to 0.
                smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
            }
        });
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
