/*
 * Adds a fixed gap after every item of a linear RecyclerView except the last: to the right in
 * horizontal lists and below in vertical ones.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表项之间的空白间隔（最后一项后面不留）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;

    /**
     * @param orientation LinearLayoutManager.VERTICAL / HORIZONTAL
     * @param size        间隔大小，px
     */
    public DividerItemDecoration(Context context, int orientation, int size) {
        mOrientation = orientation;
        mSize = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none. Views without an
        // adapter position get no offset.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        // Any orientation other than HORIZONTAL is treated as vertical.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = mSize;
        } else {
            outRect.bottom = mSize;
        }
    }
}
