package com.beltario.farmerselect.utils;

/**
 * @描述
 *      app状态
 */

public class AppStatus {
    /**
     * 可用
     */
    public static final int STATUS_NORMAL = 1;

    /**
     * 回收,删除
     */
    public static final int STATUS_RECYCLE = -1;
}
