package com.valravex.library.smartrefresh.api;

/**
 * 刷新布局: 监听器和头部/底部构建器拿到的接口
 */
public interface RefreshLayout {

    /**
     * 内容不满一页时是否也可上拉加载更多
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /**
     * 设置头部/底部的主题颜色 (背景色, 文字颜色) 的资源 id
     */
    void setPrimaryColorsId(int primaryColorId, int accentColorId);
}
