/*
 * Process-wide holder of the app status value, which the splash flow sets once it has run.
 */
package com.beltario.farmerselect.utils;

/**
 * 记录 app 的状态：进程被系统回收重建后为 STATUS_RECYCLE，启动页走完后设为 STATUS_NORMAL
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    /**
     * Starts as STATUS_RECYCLE, so a freshly started process reports recycled until something sets
     * it.
     */
    private int appStatus = AppStatus.STATUS_RECYCLE;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
