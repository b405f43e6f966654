/*
 * Item offsets for lists and grids that split a fixed space evenly across columns. In list mode,
 * or with a layout manager that is not a grid, each item is treated as one column of one. With
 * GridLayoutManager, the column and row come from the SpanSizeLookup; with
 * StaggeredGridLayoutManager, they come from the item's span index. includeEdge decides whether
 * the outer edges get space, includeTop controls the first row, and divider adds extra bottom
 * space to every item.
 */
package com.beltario.farmerselect.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表/网格间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /** 列表模式：每项下方留 space + divider */
    private static final int MODE_LIST = 0;

    private final int space;        // 间距
    private final int divider;      // 行与行之间额外的分割线高度
    private final boolean includeEdge;  // 左右两侧是否留间距
    private final boolean includeTop;   // 第一行上方是否留间距
    private final int mode;         // 0 列表，其他为网格

    public SpaceItemDecoration(int space, boolean includeEdge, int mode) {
        // The three-argument form uses no divider and ties includeTop to includeEdge.
        this(space, 0, includeEdge, includeEdge, mode);
    }

    public SpaceItemDecoration(int space, int divider, boolean includeEdge, boolean includeTop, int mode) {
        this.space = space;
        this.divider = divider;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The defaults treat the item as a single-column list row at its adapter position.
        int spanCount = 1;
        int column = 0;
        int row = position;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (mode != MODE_LIST && lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            if (lookup.getSpanSize(position) >= spanCount) {
                return; // 头部、尾部等整行项不加间距
            }
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        } else if (mode != MODE_LIST && lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // A staggered grid only marks the first spanCount positions as row 0; every later item
            // counts as row 1, which is all the top-offset rule below needs.
            row = position < spanCount ? 0 : 1;
        }
        if (includeEdge) {
            // Outer edges get the full space, and the two sides of each inner gap sum to space.
            // For example, space 30 and 3 columns give left/right of 30/10, 20/20 and 10/30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            // Outer edges get 0, and inner gaps still sum to space: space 30 and 3 columns give
            // 0/20, 10/10 and 20/0.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        // The first row gets top space only with includeTop. Later rows get top space only without
        // includeEdge, because with includeEdge the bottom offset of the row above already
        // supplies it.
        if (row == 0 && includeTop) {
            outRect.top = space;
        } else if (row > 0 && !includeEdge) {
            outRect.top = space;
        }
        // With includeEdge, every item gets space below it, plus divider in both modes.
        outRect.bottom = (includeEdge ? space : 0) + divider;
    }
}
