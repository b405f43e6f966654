/*
 * Reads string values from the application's manifest meta-data, chiefly the channel id stored
 * under UM_CHANNEL.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.valravex.library.jlog.JLog;

/**
 * @描述  应用工具箱
 */

public class AppChannelUtil {

    public static String getChannelId(Context context) {
        return getMetaDataStr(context, "UM_CHANNEL");
    }

    /**
     * Returns an empty string when the key is empty or no meta-data bundle is found, but null when
     * the bundle lacks the key.
     */
    public static String getMetaDataStr(Context context, String key) {
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            Bundle bundle = getAppInfoBundle(context);
            if (bundle != null) {
                value = bundle.getString(key);
            }
        }

        JLog.i("AppChannelUtil", "渠道号--------" + value);
        return value;
    }

    private static Bundle getAppInfoBundle(Context context) {
        ApplicationInfo applicationInfo = getAppInfo(context);
        if (applicationInfo != null) {
            return applicationInfo.metaData;
        } else {
            return null;
        }
    }

    /**
     * Yields null when no PackageManager is available or the package lookup fails; GET_META_DATA
     * is needed for metaData to be filled in.
     */
    private static ApplicationInfo getAppInfo(Context context) {

        PackageManager pm = context.getPackageManager();
        if (pm != null) {

            try {
                return pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

}
