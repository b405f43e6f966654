/*
 * Shows a centered gray TextView with fixed text as the pull-to-refresh header. getView returns
 * the view itself for the refresh layout to place.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valravex.library.smartrefresh.api.RefreshHeader;

/**
 * 应用自己的下拉刷新头部：刷新时显示一行提示
 */
public class BeltaRioRefresh extends TextView implements RefreshHeader {

    public BeltaRioRefresh(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        // setTextSize(float) takes scaled pixels.
        setTextSize(13);
        // Converts 14 dp to pixels, truncated: density 3 gives 42.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText("有农心选 正在为您刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
