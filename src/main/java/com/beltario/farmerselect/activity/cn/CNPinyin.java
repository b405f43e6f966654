/*
 * Wraps one CN item in a serializable holder whose data cannot be reassigned.
 */
package com.beltario.farmerselect.activity.cn;

import java.io.Serializable;

/**
 * 参与拼音排序、搜索的中文数据
 */
public class CNPinyin<T extends CN> implements Serializable {
    public final T data;

    public CNPinyin(T data) {
        this.data = data;
    }
}
