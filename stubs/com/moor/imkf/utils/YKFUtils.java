/*
 * Stand-in for the 7moor customer-service SDK's YKFUtils (com.moor.imkf.utils). Plain stand-in:
 * init only keeps the application context, for KfStartHelper's notice.
 */
package com.moor.imkf.utils;

import android.content.Context;

public class YKFUtils {

    private static Context appContext;

    private YKFUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
