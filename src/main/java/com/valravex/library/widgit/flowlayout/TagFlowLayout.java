/*
 * Multi-select tag layout. setAdapter rebuilds every tag view from the adapter and clears the
 * selection, and each view's click listener toggles its position in a sorted set. After each
 * toggle, the view's selected state is updated and the listener, if one is set, receives a copy of
 * the set in ascending order.
 */
package com.valravex.library.widgit.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * 可多选的流式标签：点一下选中（View.setSelected(true)），再点取消，每次变化回调当前选中的位置
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> mSelected = new TreeSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        // Stored positions refer to the old adapter, so they are cleared along with the old views.
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy gives each click listener its own position, because the loop variable
            // cannot be captured.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            // A tag view without layout params gets WRAP_CONTENT MarginLayoutParams with zero
            // margins from generateDefaultLayoutParams.
            addView(tag);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    private void toggle(View tag, int position) {
        boolean select = !mSelected.contains(position);
        if (select) {
            mSelected.add(position);
        } else {
            mSelected.remove(position);
        }
        tag.setSelected(select);
        if (mOnSelectListener != null) {
            // Passing a copy means listeners can keep or modify the set without affecting the
            // internal selection.
            mOnSelectListener.onSelected(new TreeSet<>(mSelected));
        }
    }
}
