/*
 * Holds at most one pending permission request: requestPermissions checks each permission, and
 * only when some are missing and the context is an Activity does it save the code and listener and
 * ask the system. The owning Activity must forward its onRequestPermissionsResult here, where the
 * saved listener is called once and then cleared.
 */
package com.valravex.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调成功，否则向系统申请，结果由 onRequestPermissionsResult 转给监听
 */
public class LPermissionUtils {
    private int mRequestCode;
    private LPermissionListener mListener;

    public void requestPermissions(Context context, int requestCode, String[] permissions, LPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode);
        } else if (!(context instanceof Activity)) {
            listener.onFailed(requestCode);
        } else {
            // A new request replaces any pending listener, which then never hears back.
            mRequestCode = requestCode;
            mListener = listener;
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results for other request codes, or arriving with nothing pending, are ignored.
        if (mListener == null || requestCode != mRequestCode) {
            return;
        }
        LPermissionListener listener = mListener;
        // Cleared before calling so a repeated result cannot fire the listener twice.
        mListener = null;
        // An empty result array counts as denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onSucceed(requestCode);
        } else {
            listener.onFailed(requestCode);
        }
    }

    /**
     * Activity 收到结果时调用：先处理自己发起的申请，再交给各个 Fragment（Fragment 经 Activity 申请）
     */
    public void onRequestPermissionsResult(List<Fragment> fragments, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, grantResults);
        // Each non-null fragment gets the result whatever the request code and decides for itself
        // whether it applies.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
