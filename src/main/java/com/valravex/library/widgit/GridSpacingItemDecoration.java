/*
 * Computes per-item offsets for a grid RecyclerView so that every column gets the same total
 * horizontal inset, splitting each gap between neighbouring cells by column index.
 */
package com.valravex.library.widgit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距：每列宽度相同，includeEdge 时四周也留 spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With 3 spans and spacing 30, columns 0, 1 and 2 get left/right offsets of 30/10,
            // 20/20 and 10/30: each column totals 40 and adjacent gaps are 10+20=30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            // Only the first row gets a top offset, and the bottom offset on every item forms the
            // gaps between rows.
            outRect.top = position < mSpanCount ? mSpacing : 0;
            outRect.bottom = mSpacing;
        } else {
            // With 3 spans and spacing 30, the offsets are 0/20, 10/10 and 20/0: each column
            // totals 20 and adjacent gaps are 20+10=30, with no outer edge.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // No bottom offset is set, so the row gaps come from the top offset of every row after
            // the first.
            outRect.top = position >= mSpanCount ? mSpacing : 0;
        }
    }
}
