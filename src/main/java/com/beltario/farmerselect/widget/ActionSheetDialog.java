/*
 * Builds in code a bottom dialog with a rounded white block of items and a separate rounded cancel
 * button below it. The block holds an optional grey title followed by items added one at a time.
 * builder() must be called first, because it creates the views and the Dialog that setTitle,
 * setCancelable, addSheetItem and show all use. Items are numbered from 1 in the order added and
 * separated by 1 px lines. Tapping any item or the cancel button dismisses the dialog.
 */
package com.beltario.farmerselect.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * 底部弹出的选项菜单：标题、若干选项和“取消”
 */
public class ActionSheetDialog {
    private final Context mContext;
    private Dialog dialog;
    private TextView mTitleTv;
    private LinearLayout mItemsLl;
    private float mDensity;
    /**
     * Count of items added so far; it also gives the 1-based index passed to the next item's
     * listener.
     */
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        // Must be set first, because newItem and roundBg below scale their padding and corner
        // radius by it.
        mDensity = mContext.getResources().getDisplayMetrics().density;
        int margin = (int) (10 * mDensity);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        mItemsLl = new LinearLayout(mContext);
        mItemsLl.setOrientation(LinearLayout.VERTICAL);
        mItemsLl.setBackground(roundBg());
        // The title slot is created hidden and is always the block's first child, so setTitle can
        // reveal it later without reordering.
        mTitleTv = newItem("", Color.parseColor("#8F8F8F"), 13);
        mTitleTv.setVisibility(View.GONE);
        mItemsLl.addView(mTitleTv);
        root.addView(mItemsLl);

        TextView cancelTv = newItem(mContext.getString(R.string.cancel), Color.parseColor("#037BFF"), 18);
        cancelTv.setBackground(roundBg());
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = margin;
        root.addView(cancelTv, lp);

        // Created last so the finished root can be set as its content; every later setter
        // dereferences this dialog.
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            // MATCH_PARENT width lets the sheet span the window, and the root's 10 dp side padding
            // supplies the gap.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * Separators are decided in addSheetItem, so calling this after items were added shows the
     * title without a line between it and the first item.
     */
    public ActionSheetDialog setTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param listener 点击回调，which 从 1 开始
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // A line goes before an item only when something already sits above it in the block. With
        // a visible title, the first item gets a line; without one, only the second and later
        // items do.
        if (mItemCount > 0 || mTitleTv.getVisibility() == View.VISIBLE) {
            View line = new View(mContext);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            mItemsLl.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Captured per item: the first item added reports 1, the second reports 2.
        final int which = ++mItemCount;
        // The colour comes from the enum's hex string, parsed here.
        TextView itemTv = newItem(text, Color.parseColor(color.name), 18);
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog is dismissed either way, after the callback
                // runs.
                if (listener != null) {
                    listener.onClick(which);
                }
                dialog.dismiss();
            }
        });
        mItemsLl.addView(itemTv);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Centred TextView with 14 dp padding on all sides; sp goes to setTextSize as scaled pixels.
     */
    private TextView newItem(String text, int color, int sp) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * mDensity);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * A new drawable is created per call, so the item block and the cancel button don't share
     * drawable state.
     */
    private GradientDrawable roundBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * mDensity);
        return bg;
    }

    /**
     * Each constant holds a colour string that addSheetItem passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Primary("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
