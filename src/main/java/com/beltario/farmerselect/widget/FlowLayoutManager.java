/*
 * RecyclerView layout manager that places every item left to right and wraps to a new row when the
 * next item would pass the right padding edge. Each layout pass detaches all views and lays out
 * all items from position 0. It provides no scrolling, so it suits short lists.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：一行放不下时换行（用于规格标签等少量条目，全部摆放，不滚动）
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private final boolean mAutoMeasure;

    /**
     * @param autoMeasure true 时高度随内容自适应
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        // When true, RecyclerView's auto-measure lets a wrap_content RecyclerView size itself from
        // the rows laid out here.
        mAutoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Existing children are moved to scrap first, so getViewForPosition can reuse them instead
        // of creating new ones.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Children must be measured before their sizes are read; the widths and heights below
            // include decorations and margins.
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left check keeps an item wider than the row on a line of its own instead of
            // wrapping before it on an empty row. For example, with a right edge of 300, x at 250
            // and an item 80 wide, 330 > 300, so the item moves to x = left and y advances by the
            // tallest item of the previous row.
            if (x + w > right && x > left) {
                // 换行
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            // The row height is the tallest item placed in the current row so far.
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
