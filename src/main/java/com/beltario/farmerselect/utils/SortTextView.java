/*
 * Shows a sort direction on a TextView by swapping its right-hand icon between default, down and
 * up, and reports the chosen sort key on click. The constructor loads the keys from a string array
 * resource and applies the starting state. setOnClickSortListener binds a click handler that first
 * resets every other view in the reset list, then toggles this view between down and up. The reset
 * list comes from resetSortView and can be shared across a group of sort views, and both setters
 * return this so calls can be chained.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：排序组件
 */
public class SortTextView {
    private Context mContext;
    private String[] sortList;
    private TextView tvSortView; //操作的textview

    private int sortIndex;   //0 默认 1 向下排序 2 向上排序
    private List<SortTextView> resetList; //重置集合
    private int defaultSort; //0 默认 1 向下排序 2 向上排序


    /***
     * 初始化
     * @param context 上下文
     * @param sortListArrayId sort数组id
     * @param tvView 操作的textview
     */
    public SortTextView(Context context, int sortListArrayId, TextView tvView, int defaultSort) {
        this.mContext = context;
        // The array needs at least two entries: entry 0 is reported when switching to down, and
        // entry 1 when switching to up.
        sortList = context.getResources().getStringArray(sortListArrayId);
        tvSortView = tvView;
        resetList = new ArrayList<>();
        this.defaultSort = defaultSort;
        setSortStatusIcon(defaultSort);

    }

    /***
     * 初始化排序事件
     * @param sortView
     * @param listener
     * @return
     */
    public SortTextView setOnClickSortListener(View sortView, final OnClickSortListener listener) {
        if (sortView != null) {
            sortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //初始化排序
                    if (resetList != null && resetList.size() > 0) {
                        // Resetting runs before this view's own state is set, and
                        // resetSortTextView skips this view.
                        resetSortTextView(resetList);
                    }

                    // From down (1) the view goes to up (2); from default (0) or up (2) it goes to
                    // down (1).
                    if (sortIndex == 1) {
                        setSortStatusIcon(2);
                        listener.setOnClickSortListener(sortList[1]);
                    } else {
                        setSortStatusIcon(1);
                        listener.setOnClickSortListener(sortList[0]);
                    }
                }
            });
        }
        return this;
    }

    /***
     * 设置排序集合
     * @param resetList
     */
    public SortTextView resetSortView(List<SortTextView> resetList) {
        // this.resetList is never null after construction, so only a null argument is ignored, and
        // the previous list is kept.
        if (this.resetList != null && resetList != null) {
            this.resetList = resetList;
        }
        return this;
    }

    /**
     * 重置视图
     *
     * @param tvSortView
     */
    private void resetSortStatus(TextView tvSortView) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_def_sort);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSortView.setCompoundDrawables(null, null, drawable, null);
    }

    /***
     * 初始恢复为默认排序
     * @param resetList
     */
    private void resetSortTextView(List<SortTextView> resetList) {
        if (resetList != null) {
            for (SortTextView sortView : resetList) {
                if (sortView != this) {
                    if (sortView.defaultSort == 0) {
                        // A view with default 0 returns to 0, so its next click goes to down.
                        sortView.sortIndex = sortView.defaultSort;

                    } else {
                        // The index is stored as the opposite of the default so that the next
                        // click lands on the default: default 1 stores 2, and a click then gives
                        // 1; default 2 stores 1, and a click then gives 2.
                        sortView.sortIndex = sortView.defaultSort == 1 ? 2 : 1;
                    }
                    // The icon is always the neutral one, whatever index was stored just above.
                    resetSortStatus(sortView.tvSortView);
                }
            }
        }
    }


    /***
     * 设置排序相关图标
     * @param sortIndex
     */
    private void setSortStatusIcon(int sortIndex) {
        // With a null context or view, nothing changes, including sortIndex.
        if (mContext != null && tvSortView != null) {
            this.sortIndex = sortIndex;
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_def_sort);
            if (sortIndex == 1) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_down_sort);
            } else if (sortIndex == 2) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_up_sort);
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSortView.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /***
     * 排序点击事件
     */
    public interface OnClickSortListener {
        /**
         * Receives the sortList entry for the direction just selected.
         */
        void setOnClickSortListener(String sortEnum);
    }
}
