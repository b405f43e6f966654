/*
 * A LinearLayout of TextView tabs shared by both tab layouts; the segment flag chosen at
 * construction fixes the style. setTitles rebuilds the children with click handlers routed through
 * onTabClick, and setCurrentTab restyles every child from mCurrentTab. dispatchDraw paints the
 * underline and unread badges over the children. Badge counts and margins are stored by index
 * apart from the children, so they survive a title rebuild.
 */
package com.valravex.library.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravex.library.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * 一排可点击的文字 Tab，SlidingTabLayout 和 SegmentTabLayout 共用。
 * 普通样式：选中文字高亮并画下划线；分段样式：选中 Tab 填充底色。还可在 Tab 文字右上角画未读数
 */
class TabStrip extends LinearLayout {
    private static final int COLOR_SELECT = Color.parseColor("#FC4506");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Segment style gives a bordered background, equal-width tabs and a filled selected tab;
     * otherwise tabs wrap their text and the selected one is underlined.
     */
    private final boolean mSegment;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseIntArray mMsgNums = new SparseIntArray();
    private final SparseArray<float[]> mMsgMargins = new SparseArray<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    TabStrip(Context context, boolean segment) {
        super(context);
        mSegment = segment;
        setWillNotDraw(false);
        if (segment) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), COLOR_SELECT);
            border.setCornerRadius(dp(4));
            setBackground(border);
        }
    }

    void setTitles(List<? extends CharSequence> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(15), 0, dp(15), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // In segment mode, width 0 with weight 1 splits the width equally; otherwise tabs wrap
            // their text and weight 1 only shares out spare width.
            addView(tab, new LayoutParams(mSegment ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection but clamps it into range; e.g. selection 4 with 3 new titles
        // becomes 2, and an empty list gives 0.
        setCurrentTab(Math.min(mCurrentTab, Math.max(titles.size() - 1, 0)));
    }

    void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    int getCurrentTab() {
        return mCurrentTab;
    }

    void setCurrentTab(int position) {
        // Stores the position even if no child has that index; then every tab is drawn unselected
        // and no underline appears.
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Segment tabs show selected as white on a fill and the others in the select color;
            // normal tabs show selected in the select color and the others in the normal color.
            tab.setTextColor(selected && mSegment ? Color.WHITE : selected || mSegment ? COLOR_SELECT : COLOR_NORMAL);
            tab.setBackgroundColor(selected && mSegment ? COLOR_SELECT : Color.TRANSPARENT);
        }
        invalidate();
    }

    void showMsg(int position, int num) {
        mMsgNums.put(position, num);
        invalidate();
    }

    void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        mMsgMargins.put(position, new float[]{leftPadding, bottomPadding});
        invalidate();
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        // Selection and restyling happen before the listener runs, so getCurrentTab inside
        // onTabSelect already returns the new index.
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View current = getChildAt(mCurrentTab);
        if (!mSegment && current != null) {
            mPaint.setColor(COLOR_SELECT);
            canvas.drawRect(current.getLeft() + dp(15), getHeight() - dp(2), current.getRight() - dp(15), getHeight(), mPaint);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Only existing children are visited, so a badge set before the titles appears once a
            // tab with that index exists; missing margins default to zero.
            if (mMsgNums.get(i) > 0) {
                drawMsg(canvas, (TextView) getChildAt(i), mMsgNums.get(i), mMsgMargins.get(i, new float[2]));
            }
        }
    }

    /**
     * 未读数画在文字右上角：左边距离文字右边 margin[0]dp，顶边比文字顶高 margin[1]dp
     */
    private void drawMsg(Canvas canvas, TextView tab, int num, float[] margin) {
        String text = num > 99 ? "99+" : String.valueOf(num);
        mPaint.setTextSize(dp(10));
        float height = dp(16);
        // At least as wide as tall, so short counts form a circle and longer ones a pill; e.g.
        // 12px of text at density 2 gives max(32, 12 + 16) = 32.
        float width = Math.max(height, mPaint.measureText(text) + dp(8));
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        // Starts at the right end of the centered text, which lies (tab width + text width) / 2
        // from the tab's left.
        float left = tab.getLeft() + (tab.getWidth() + textWidth) / 2 + dp(margin[0]);
        // The top is the text's approximate top edge raised by margin[1] dp, and is never above
        // the strip.
        float top = Math.max(0, (getHeight() - tab.getTextSize()) / 2 - dp(margin[1]));
        mPaint.setColor(Color.parseColor("#FF3B30"));
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), height / 2, height / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, left + width / 2, top + height / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    private int dp(float dp) {
        // Rounds to the nearest px; dp(15) at density 2.75 gives 41.25 + 0.5, truncated to 41.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
