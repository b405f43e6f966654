/*
 * Checks whether the app may post notifications and opens this app's system settings page so the
 * user can turn them on.
 */
package com.beltario.farmerselect.getui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtils {
    // 从设置页返回时 MainActivity 按此请求码刷新通知提示
    private static final int REQUEST_NOTIFICATION_SETTING = 100;

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开本应用的设置页，让用户开启通知 */
    public static void toPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Started for a result, so the calling activity's onActivityResult runs on return with
        // this fixed request code.
        activity.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTING);
    }
}
