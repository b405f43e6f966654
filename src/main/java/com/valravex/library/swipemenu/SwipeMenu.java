/*
 * Item list for one side's menu, filled by a creator and read directly by SwipeMenuRecyclerView.
 */
package com.valravex.library.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 一侧的侧滑菜单: 按添加顺序从左到右排列的菜单项
 */
public class SwipeMenu {

    final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }
}
