/*
 * A SmartRefreshLayout subclass whose extra methods each forward to one inherited method under
 * another name. The only adapting logic is in setOnRefreshListener, which wraps a
 * RefreshListenerAdapter in one combined listener and passes this layout to it, not the callback's
 * argument.
 */
package com.valravex.library.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshFooter;
import com.valravex.library.smartrefresh.api.RefreshHeader;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新 / 上拉加载更多布局, 行为同 SmartRefreshLayout, 方法名沿用 TwinklingRefreshLayout 的写法
 */
public class TwinklingRefreshLayout extends SmartRefreshLayout {

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(RefreshHeader header) {
        setRefreshHeader(header);
    }

    public void setBottomView(RefreshFooter footer) {
        setRefreshFooter(footer);
    }

    public void setOnRefreshListener(final RefreshListenerAdapter listener) {
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes this layout, so callers get the TwinklingRefreshLayout type and can call
                // finishRefreshing or finishLoadmore on it.
                listener.onRefresh(TwinklingRefreshLayout.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                listener.onLoadMore(TwinklingRefreshLayout.this);
            }
        });
    }

    public void setEnableLoadmore(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        setEnableAutoLoadMore(autoLoadMore);
    }

    /**
     * 自动刷新 (在下一次消息循环里回调 onRefresh)
     */
    public void startRefresh() {
        autoRefresh();
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishLoadmore() {
        finishLoadMore();
    }
}
