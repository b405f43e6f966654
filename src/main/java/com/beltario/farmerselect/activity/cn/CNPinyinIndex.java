/*
 * Wraps one CNPinyin entry that matched a search keyword, as a serializable result item.
 */
package com.beltario.farmerselect.activity.cn;

import java.io.Serializable;

/**
 * 搜索命中的一项
 */
public class CNPinyinIndex<T extends CN> implements Serializable {
    public final CNPinyin<T> cnPinyin;

    public CNPinyinIndex(CNPinyin<T> cnPinyin) {
        this.cnPinyin = cnPinyin;
    }
}
