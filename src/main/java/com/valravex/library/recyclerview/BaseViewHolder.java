/*
 * Holder that BaseQuickAdapter creates for each row. getView caches child lookups by id, so
 * convert can fetch views on every bind without searching the tree again. addOnClickListener
 * routes child clicks to the adapter's child-click listener. The adapter sets mAdapter when it
 * creates the holder, and getClickPosition uses it to subtract the header row.
 */
package com.valravex.library.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseQuickAdapter 的 ViewHolder: 缓存子 View, 登记子 View 点击
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // Only the first lookup for an id searches the view tree. A null result is looked up again
        // next time, since a stored null reads back as a miss.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 数据的位置 (去掉头部)
     */
    public int getClickPosition() {
        // Read at click time: layout position 3 with a header gives 2. Without an adapter, nothing
        // is subtracted.
        return getLayoutPosition() - (mAdapter == null ? 0 : mAdapter.getHeaderLayoutCount());
    }

    /**
     * 点击该子 View 时回调适配器的 OnItemChildClickListener
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            // Replaces any earlier click listener on that view. Returns this so calls can be
            // chained.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && mAdapter.mOnItemChildClickListener != null) {
                        mAdapter.mOnItemChildClickListener.onItemChildClick(mAdapter, v, getClickPosition());
                    }
                }
            });
        }
        return this;
    }
}
