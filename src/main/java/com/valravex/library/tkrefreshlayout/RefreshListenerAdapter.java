/*
 * Both callbacks default to doing nothing, so a subclass overrides only the one it needs.
 */
package com.valravex.library.tkrefreshlayout;

/**
 * TwinklingRefreshLayout 的刷新 / 加载更多回调, 按需覆写
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
