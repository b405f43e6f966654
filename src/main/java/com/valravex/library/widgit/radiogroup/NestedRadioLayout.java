/*
 * Makes a checkable layout exclusive across its window. Checking one that was unchecked first
 * walks the view tree from the root view and unchecks every other NestedRadioLayout it meets, then
 * checks itself. The walk does not descend into one it unchecks. It searches through this layout
 * and through its ancestors instead of unchecking them.
 */
package com.valravex.library.widgit.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 单选项布局：同一界面里的 NestedRadioLayout 互斥，选中一个时其余取消选中（可嵌套在任意层级）
 */
public class NestedRadioLayout extends BaseRadioLayout {

    public NestedRadioLayout(Context context) {
        super(context);
    }

    public NestedRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // The walk runs only on an unchecked-to-checked change, and the others are cleared before
        // super stores the new state.
        if (checked && !isChecked()) {
            uncheckOthers(getRootView());
        }
        super.setChecked(checked);
    }

    private void uncheckOthers(View view) {
        if (view instanceof NestedRadioLayout && view != this && !hasAncestor(view)) {
            ((NestedRadioLayout) view).setChecked(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i));
            }
        }
    }

    /**
     * Climbs this layout's parent chain to the top, so a layout that contains this one is never
     * unchecked by the walk.
     */
    private boolean hasAncestor(View view) {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent == view) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
