/*
 * Passes the connectivity check to the library's NetworkUtil.isConnected and adds nothing of its
 * own.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;

import com.valravex.library.util.NetworkUtil;

/**
 * 网络状态
 */
public class NetworkUtils {
    /** 当前是否有可用的网络连接 */
    public static boolean isNetAvailable(Context context) {
        return NetworkUtil.isConnected(context);
    }
}
