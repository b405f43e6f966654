/*
 * A display-only flow layout of tags. setTags clears the current views and adds one tag per string
 * through the inherited addTag, and a null list just leaves it empty.
 */
package com.valravex.library.tagLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.valravex.library.widgit.flowlayout.FlowLayout;

import java.util.List;

/**
 * 只展示的文字标签（门店特色）
 */
public class TagContainerLayout extends FlowLayout {

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addTag(tag);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }
}
