/*
 * Handed to the item click listener to tell which adapter position's menu was tapped, and to let
 * the listener close the open menu afterwards.
 */
package com.valravex.library.swipemenu;

/**
 * 被点击的菜单项所在的列表项
 */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView mRecyclerView;
    private final int mAdapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int adapterPosition) {
        mRecyclerView = recyclerView;
        mAdapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public void closeMenu() {
        mRecyclerView.closeMenu();
    }
}
