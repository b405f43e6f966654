/*
 * Lets a data item name its own view type, which the multi-layout adapter maps to a layout.
 */
package com.valravex.library.recyclerview.entity;

/**
 * 多布局列表的数据项: 返回自己的布局类型
 */
public interface MultiItemEntity {

    int getItemType();
}
