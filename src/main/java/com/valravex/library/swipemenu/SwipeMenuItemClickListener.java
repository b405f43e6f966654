/*
 * Fired when a tap starts and ends on one item of an open menu.
 */
package com.valravex.library.swipemenu;

/**
 * 侧滑菜单项点击
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
