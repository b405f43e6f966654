/*
 * Callbacks that receive the FloatingMagnetView that was clicked or removed; FloatingView.listener
 * forwards to these.
 */
package com.beltario.farmerselect.view.floatingview;

/**
 * 绑定微信浮条的点击/关闭回调
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
