/*
 * Holds one Context in a static field for other code.
 */
package com.beltario.farmerselect.qiyu.cache;

import android.content.Context;

public class Cache {

    public static Context context;

}
