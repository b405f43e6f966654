/*
 * Stand-in for AMap's ServiceSettings (com.amap.api.services.core). Plain stand-in: the privacy
 * settings are accepted and have no effect.
 */
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
