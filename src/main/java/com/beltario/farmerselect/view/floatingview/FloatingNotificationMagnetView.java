package com.beltario.farmerselect.view.floatingview;

import android.content.Context;

/**
 * 开启通知浮条
 */
public class FloatingNotificationMagnetView extends FloatingMagnetView {

    public FloatingNotificationMagnetView(Context context) {
        super(context);
    }
}
