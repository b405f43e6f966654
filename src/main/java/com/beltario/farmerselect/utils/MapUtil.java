/*
 * Starts driving routes in one of two map apps, each picked by package name. The open methods
 * build the app's own URI scheme and send an intent restricted to that package. startActivity
 * throws ActivityNotFoundException when no activity matches, so the matching is*Installed check
 * belongs before each open call.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.beltario.farmerselect.base.MyApplication;

/**
 * 调起第三方地图导航
 */
public class MapUtil {
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    /** 由 PackageManager 查询（清单的 queries 声明了这两个包） */
    private static boolean isInstalled(String pkg) {
        try {
            // Flags 0 is enough because only the lookup's success matters, not the package
            // details.
            MyApplication.getApplication().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 高德地图导航到指定坐标（高德坐标系） */
    public static void openGaoDeNavi(Context context, double lat, double lng, String name) {
        // The name is URI-encoded so spaces, '&' or '#' can't break the query. The coordinates are
        // appended in Java's default double text form.
        String uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        open(context, uri, PN_GAODE_MAP);
    }

    /** 百度地图导航到指定坐标（高德坐标系） */
    public static void openBaiDuNavi(Context context, double lat, double lng, String name) {
        // coord_type=gcj02 declares the coordinates as GCJ-02, and mode=driving asks for a driving
        // route.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(name)
                + "&coord_type=gcj02&mode=driving";
        open(context, uri, PN_BAIDU_MAP);
    }

    private static void open(Context context, String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage keeps the intent from resolving to any other app that handles the scheme.
        intent.setPackage(pkg);
        // NEW_TASK is required when context is not an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
