/*
 * Extends the refresh callback with a load-more callback, so one object can handle both.
 */
package com.valravex.library.smartrefresh.listener;

import com.valravex.library.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新和上拉加载更多监听
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
