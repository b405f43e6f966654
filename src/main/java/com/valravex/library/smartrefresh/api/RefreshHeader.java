package com.valravex.library.smartrefresh.api;

import android.view.View;

/**
 * 刷新头部: SmartRefreshLayout 把它放在内容上方, 只在刷新时显示
 */
public interface RefreshHeader {

    /**
     * 头部的视图 (实现类本身是 View 时返回 this)
     */
    View getView();
}
