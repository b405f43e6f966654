/*
 * A TextView that serves as its own load-more footer, with centered gray 13 sp text and 12 dp
 * padding. SmartRefreshLayout only shows it while loading and hides it otherwise, so the footer
 * holds no progress state of its own.
 */
package com.valravex.library.smartrefresh.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valravex.library.smartrefresh.api.RefreshFooter;
import com.valravex.library.smartrefresh.constant.SpinnerStyle;
import com.valravex.library.smartrefresh.util.DensityUtil;

/**
 * 经典底部: 加载时显示 "正在加载..."
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(13);
        int padding = DensityUtil.dp2px(12);
        setPadding(padding, padding, padding, padding);
        // SmartRefreshLayout's applyColors may later replace this gray text color and add a
        // background once primary colors are set.
        setText("正在加载...");
    }

    /**
     * 布局不做拉伸动画, 底部只在加载时整体显示, 样式不影响显示
     */
    public void setSpinnerStyle(SpinnerStyle style) {
    }

    @Override
    public View getView() {
        // Being a View itself, it is added to the layout directly.
        return this;
    }
}
