/*
 * Abstract data source queried by position, from 0 to getCount() - 1. VerticalTabLayout reads the
 * count, title, icon and background from it; it never calls getBadge.
 */
package com.beltario.farmerselect.view.verticaltablayout.adapter;

import com.beltario.farmerselect.view.verticaltablayout.widget.ITabView;

/**
 * 竖向标签栏的数据：标签个数，以及每个标签的标题、图标、角标和背景
 */
public abstract class SimpleTabAdapter {

    public abstract int getCount();

    /** 角标，null 不显示 */
    public abstract ITabView.TabBadge getBadge(int position);

    /** 图标，null 不显示 */
    public abstract ITabView.TabIcon getIcon(int position);

    public abstract ITabView.TabTitle getTitle(int position);

    /** 背景资源 id，0 不设置 */
    public abstract int getBackground(int position);
}
