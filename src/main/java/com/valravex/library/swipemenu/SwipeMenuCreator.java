package com.valravex.library.swipemenu;

/**
 * 为每种布局类型的列表项创建侧滑菜单
 */
public interface SwipeMenuCreator {

    /**
     * @param leftMenu  左侧菜单 (本列表只显示右侧菜单)
     * @param rightMenu 右侧菜单, 向左滑出
     * @param viewType  列表项的布局类型
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
