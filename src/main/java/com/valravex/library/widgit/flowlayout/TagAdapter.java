/*
 * Holds the tag data list for TagFlowLayout, which asks for the count and the items and calls
 * getView to build each tag view.
 */
package com.valravex.library.widgit.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据和标签视图
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        // A null list counts as empty, so no tag is built and getItem is never reached.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
