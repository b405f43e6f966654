/*
 * Callback run when a pull-down refresh starts, given the layout that fired it.
 */
package com.valravex.library.smartrefresh.listener;

import com.valravex.library.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
