package com.valravex.library.smartrefresh.api;

import android.view.View;

/**
 * 加载更多的底部: SmartRefreshLayout 把它放在内容下方, 只在加载时显示
 */
public interface RefreshFooter {

    /**
     * 底部的视图 (实现类本身是 View 时返回 this)
     */
    View getView();
}
