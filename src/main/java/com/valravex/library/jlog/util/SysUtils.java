/*
 * Reads the app's own version name from PackageManager, returning an empty string when the package
 * lookup fails.
 */
package com.valravex.library.jlog.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SysUtils {

    private SysUtils() {
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
