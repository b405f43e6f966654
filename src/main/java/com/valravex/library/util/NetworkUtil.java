/*
 * Reports whether the active network is connected, treating a null context, a missing connectivity
 * service or no active network as offline.
 */
package com.valravex.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that exists but is not yet connected, for example one still
        // connecting, also yields false.
        return info != null && info.isConnected();
    }
}
