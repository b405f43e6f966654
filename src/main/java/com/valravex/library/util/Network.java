/*
 * Pass-through that delegates the connectivity check to NetworkUtil.isConnected.
 */
package com.valravex.library.util;

import android.content.Context;

public final class Network {

    private Network() {
    }

    public static boolean isConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }
}
