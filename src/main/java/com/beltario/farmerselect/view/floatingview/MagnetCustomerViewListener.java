/*
 * Callbacks that receive the FloatingCustomerMagnetView that was clicked or removed.
 */
package com.beltario.farmerselect.view.floatingview;

/**
 * 客服悬浮按钮的点击/关闭回调
 */
public interface MagnetCustomerViewListener {

    void onRemove(FloatingCustomerMagnetView magnetView);

    void onClick(FloatingCustomerMagnetView magnetView);
}
