/*
 * A flow layout of clickable text tags: setTags replaces all tags and gives each one a click
 * handler that reports its string.
 */
package com.valravex.library.taggroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valravex.library.widgit.flowlayout.FlowLayout;

import java.util.List;

/**
 * 可点击的文字标签组（搜索历史、热门搜索）
 */
public class TagGroup extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private OnTagClickListener mOnTagClickListener;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        // A null list leaves the group empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (final String tag : tags) {
            // The handler reads the listener field at click time, so a listener set after setTags
            // still gets clicks, and each handler keeps its own tag string.
            addTag(tag).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tag);
                    }
                }
            });
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }
}
