package com.beltario.farmerselect.view.floatingview;

import android.content.Context;

/**
 * 客服悬浮按钮
 */
public class FloatingCustomerMagnetView extends FloatingMagnetView {

    public FloatingCustomerMagnetView(Context context) {
        super(context);
    }
}
