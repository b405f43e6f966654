/*
 * A centered gray TextView used as a refresh header, whose text follows its visibility. Becoming
 * visible starts a refresh and shows the refreshing label. Leaving that state records the finish
 * time, which later refreshes show through the time format.
 */
package com.valravex.library.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valravex.library.smartrefresh.api.RefreshHeader;
import com.valravex.library.smartrefresh.util.DensityUtil;
import com.valravex.library.smartrefresh.util.DynamicTimeFormat;

import java.util.Date;

/**
 * 经典头部: 刷新时显示 "正在刷新..." 和上次更新时间
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * Stays null until setTimeFormat is called; while null, no time line is added.
     */
    private DynamicTimeFormat mTimeFormat;
    private Date mLastTime;
    private boolean mRefreshing;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(13);
        int padding = DensityUtil.dp2px(12);
        setPadding(padding, padding, padding, padding);
        setText("正在刷新...");
    }

    public ClassicsHeader setTimeFormat(DynamicTimeFormat format) {
        mTimeFormat = format;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            //开始刷新: 显示状态和上次更新时间
            String text = "正在刷新...";
            if (mTimeFormat != null && mLastTime != null) {
                text += "\n" + mTimeFormat.format(mLastTime);
            }
            setText(text);
            mRefreshing = true;
        } else if (mRefreshing) {
            //刷新结束: 记下更新时间
            mRefreshing = false;
            // Set only when a shown refresh ends, so the first refresh has no time line, and
            // hiding an idle header keeps the old time.
            mLastTime = new Date();
        }
        super.setVisibility(visibility);
    }
}
