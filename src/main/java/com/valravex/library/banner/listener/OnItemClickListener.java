/*
 * Receives the adapter position of a tapped banner page, counted from 0.
 */
package com.valravex.library.banner.listener;

/**
 * 轮播图页面点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
