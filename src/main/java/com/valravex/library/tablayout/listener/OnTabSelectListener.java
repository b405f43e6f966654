package com.valravex.library.tablayout.listener;

/**
 * Tab 点击：点了别的 Tab 回调 onTabSelect，点了当前 Tab 回调 onTabReselect
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
