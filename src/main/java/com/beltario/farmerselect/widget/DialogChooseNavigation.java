/*
 * Shows an ActionSheetDialog with two map options and reports the choice to OnCallback as a
 * 0-based index.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;

/**
 * 选择导航地图：0 高德地图，1 百度地图
 */
public class DialogChooseNavigation {
    private final Context mContext;
    private final OnCallback mCallback;

    public DialogChooseNavigation(Context context, OnCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void show() {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (mCallback != null) {
                    // ActionSheetDialog numbers items from 1, so subtracting 1 gives 0 for the
                    // first option and 1 for the second. With a null callback, the sheet still
                    // closes.
                    mCallback.onClick(which - 1);
                }
            }
        };
        new ActionSheetDialog(mContext)
                .builder()
                .addSheetItem("高德地图", ActionSheetDialog.SheetItemColor.Primary, listener)
                .addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Primary, listener)
                .show();
    }

    public interface OnCallback {
        void onClick(int position);
    }
}
