/*
 * Lets one adapter inflate a different layout per data item. getDefItemViewType passes on each
 * item's own getItemType, and getLayoutId looks that type up in the table filled by addItemType.
 * The base layout id 0 is never used, because getLayoutId here has no fallback to it.
 */
package com.valravex.library.recyclerview;

import android.util.SparseIntArray;

import com.valravex.library.recyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器: 每项数据按 getItemType() 选用 addItemType 登记的布局, convert 里用 helper.getItemViewType() 区分
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return getData().get(index).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        // SparseIntArray.get gives 0 for a type that was never registered, so each type the data
        // reports needs an addItemType call before views are created.
        return mLayouts.get(viewType);
    }
}
