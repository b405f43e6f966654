/*
 * Callbacks that receive the FloatingNotificationMagnetView instance on which a click or removal
 * happened.
 */
package com.beltario.farmerselect.view.floatingview;

/**
 * 开启通知浮条的点击/关闭回调
 */
public interface MagnetNotificationViewListener {

    void onRemove(FloatingNotificationMagnetView magnetView);

    void onClick(FloatingNotificationMagnetView magnetView);
}
