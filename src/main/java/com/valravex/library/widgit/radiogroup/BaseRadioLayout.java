/*
 * A clickable LinearLayout that implements Checkable, where a click always checks it. setChecked
 * pushes the state down to nested Checkable children, refreshes the drawable state so
 * state_checked selectors react, and notifies the listener. Clicking an already checked layout
 * changes nothing, so unchecking happens only through setChecked(false) or toggle.
 */
package com.valravex.library.widgit.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 可选中的布局：点击后选中，选中状态同步给自身和内部的 Checkable 子控件（可用 state_checked 显示）
 */
public class BaseRadioLayout extends LinearLayout implements Checkable {
    /**
     * A single-entry state set that is merged into the drawable state while the layout is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BaseRadioLayout layout, boolean isChecked);
    }

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public BaseRadioLayout(Context context) {
        this(context, null);
    }

    public BaseRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that taps reach performClick even when no click listener is set.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // Checking before super.performClick means click listeners already see the checked state.
        setChecked(true);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early on an unchanged state stops repeat listener calls and redundant child
        // updates.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        checkChildren(this, checked);
        refreshDrawableState();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Requesting one extra slot leaves room for state_checked in the merged array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mChecked ? mergeDrawableStates(state, CHECKED_STATE_SET) : state;
    }

    private static void checkChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                // Recursion goes only into non-Checkable groups; a Checkable ViewGroup is set
                // directly and handles its own children.
                checkChildren((ViewGroup) child, checked);
            }
        }
    }
}
