/*
 * Result of one permission request, tagged with the request code the caller chose.
 */
package com.valravex.library.permission;

/**
 * 权限申请结果
 */
public interface LPermissionListener {

    void onSucceed(int requestCode);

    void onFailed(int requestCode);
}
