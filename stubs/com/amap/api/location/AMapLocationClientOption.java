/*
 * Stand-in for AMap's AMapLocationClientOption (com.amap.api.location). Plain stand-in: the
 * stand-in client takes no options.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
}
