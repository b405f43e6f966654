/*
 * Wraps a backend response: a message, a code, payload strings, and two success indicators that
 * isSuccess combines.
 */
package com.beltario.farmerselect.bean;

import android.text.TextUtils;

public class FqxdResponse {
    /**
     * 中台接口返回的实体
     */
    public String status;

    public String Message;
    public int ResponseCode;
    /**
     * Data and DataList arrive as raw strings, which the caller must parse again.
     */
    public String Data;
    public String DataList;

    public boolean Status;

    /**
     * && binds tighter than ||, so the result is true when status is non-empty and equals success,
     * or whenever Status is true. For example, status null with Status false gives false.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && status.equals("success") || Status;
    }
}
