/*
 * Stand-in for banner 1.x's OnBannerListener (com.youth.banner.listener): told which page was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
