/*
 * A bordered, equal-width segmented tab bar that is only a thin wrapper: every call is forwarded
 * to one TabStrip built in segment mode, which owns the tabs, the selection and the listener.
 */
package com.valravex.library.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valravex.library.tablayout.listener.OnTabSelectListener;

import java.util.Arrays;

/**
 * 分段选择 Tab：setTabData 给出标题，点击切换选中并回调监听
 */
public class SegmentTabLayout extends FrameLayout {
    private final TabStrip mTabStrip;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabStrip = new TabStrip(context, true);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all tabs; the old selection is kept but clamped to the new last index.
     */
    public void setTabData(String[] titles) {
        mTabStrip.setTitles(Arrays.asList(titles));
    }

    public void setCurrentTab(int position) {
        mTabStrip.setCurrentTab(position);
    }

    public int getCurrentTab() {
        return mTabStrip.getCurrentTab();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mTabStrip.setOnTabSelectListener(listener);
    }
}
