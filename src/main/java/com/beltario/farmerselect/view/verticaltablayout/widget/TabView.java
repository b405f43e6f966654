/*
 * A FrameLayout holding one centred TextView that shows the tab title, with an optional
 * compound-drawable icon. setTitle, setIcon and setChecked each store their input and call
 * refresh(). refresh() recomputes colour, typeface and icon from mTitle, mIcon and mChecked
 * together, so these calls can come in any order.
 */
package com.beltario.farmerselect.view.verticaltablayout.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 竖向标签栏中的标签：文字加可选图标，选中时切换颜色、加粗和图标
 */
public class TabView extends FrameLayout implements ITabView {
    private final TextView mTitleTv;
    /**
     * Starts with a default TabTitle so refresh() never sees a null title.
     */
    private TabTitle mTitle = new TabTitle.Builder().build();
    private TabIcon mIcon;
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mTitleTv.setPadding(pad, 0, pad, 0);
        mTitleTv.setCompoundDrawablePadding(pad);
        mTitleTv.setMaxLines(2);
        addView(mTitleTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Makes the whole row clickable, so the click listener VerticalTabLayout attaches fires on
        // taps anywhere in the tab.
        setClickable(true);
    }

    @Override
    public TabView setTitle(TabTitle title) {
        // A null title keeps the previous one, but its text and size are still re-applied.
        if (title != null) {
            mTitle = title;
        }
        mTitleTv.setText(mTitle.content);
        mTitleTv.setTextSize(mTitle.titleTextSize);
        refresh();
        return this;
    }

    @Override
    public TabView setIcon(TabIcon icon) {
        // Null removes the icon on the next refresh.
        mIcon = icon;
        refresh();
        return this;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Also sets the view's selected state, so a selector background can react to it.
        setSelected(checked);
        refresh();
    }

    private void refresh() {
        mTitleTv.setTextColor(mChecked ? mTitle.colorSelected : mTitle.colorNormal);
        // When checked, the text is bold if either flag is set; when unchecked, only isBold
        // counts.
        boolean bold = mChecked ? mTitle.selectBold || mTitle.isBold : mTitle.isBold;
        mTitleTv.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        Drawable d = null;
        if (mIcon != null) {
            int res = mChecked ? mIcon.selectedIcon : mIcon.normalIcon;
            // A 0 resource id for the current state gives no icon.
            d = res != 0 ? ContextCompat.getDrawable(getContext(), res) : null;
            if (d != null) {
                // setCompoundDrawables uses the drawable's bounds as they are, so bounds must be
                // set here. A non-positive configured size falls back to the intrinsic size:
                // iconWidth 0 on a 48x48 drawable gives a width of 48.
                int w = mIcon.iconWidth > 0 ? mIcon.iconWidth : d.getIntrinsicWidth();
                int h = mIcon.iconHeight > 0 ? mIcon.iconHeight : d.getIntrinsicHeight();
                d.setBounds(0, 0, w, h);
            }
        }
        // Without an icon, d is null, so every slot is cleared whatever the gravity.
        int gravity = mIcon == null ? Gravity.START : mIcon.iconGravity;
        mTitleTv.setCompoundDrawables(gravity == Gravity.START || gravity == Gravity.LEFT ? d : null,
                gravity == Gravity.TOP ? d : null,
                gravity == Gravity.END || gravity == Gravity.RIGHT ? d : null,
                gravity == Gravity.BOTTOM ? d : null);
    }
}
