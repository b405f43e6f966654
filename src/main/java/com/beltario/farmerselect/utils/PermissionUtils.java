/*
 * Reports whether the app may draw overlay windows and picks its method by API level. Below 19 it
 * always answers true. From 19 to 22 it calls AppOpsManager.checkOp through reflection and
 * compares the result with MODE_ALLOWED. From 23 to 25 it asks Settings.canDrawOverlays, and from
 * 26 on it checks the SYSTEM_ALERT_WINDOW app op directly.
 */
package com.beltario.farmerselect.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionUtils {

    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 23) {
            try {
                // Each member is looked up by name; a missing member or a failed call ends in the
                // catch below and yields false.
                Class clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                // APP_OPS_SERVICE is static, so the argument to get is ignored; the value must be
                // a String naming the service.
                Object object = field.get(clazz);
                if (!(object instanceof String)) {
                    return false;
                }
                String str = (String) object;
                // 获得服务管理类
                object = clazz.getMethod("getSystemService", String.class).invoke(context, str);
                //获得AppOps对象
                Class <?> appOpsClazz = Class.forName("android.app.AppOpsManager");
                Field modeField = appOpsClazz.getDeclaredField("MODE_ALLOWED");

                modeField.setAccessible(true);
                // AppOps service方法
                Method method = appOpsClazz.getMethod("checkOp", int.class, int.class, String.class);
                //调用checkOp
                Integer result = (Integer) method.invoke(object, 24, Binder.getCallingUid(), context.getPackageName());
                //获得权限
                int value = modeField.getInt(appOpsClazz);
                //判断权限
                return result == value;
            } catch (Exception ex) {
                return false;
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if(appOpsManager == null){
                    return false;
                }
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                // Both MODE_ALLOWED and MODE_IGNORED count as permitted here; any other mode
                // returns false.
                return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED;
            }else {
                return Settings.canDrawOverlays(context);
            }

        }
    }

}
