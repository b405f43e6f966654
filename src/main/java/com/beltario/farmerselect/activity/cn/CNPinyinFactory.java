/*
 * Wraps each item of a list and sorts the wrappers by each item's chinese() text in Chinese
 * collation order.
 */
package com.beltario.farmerselect.activity.cn;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 把数据转为按拼音排序的 CNPinyin 集合
 */
public class CNPinyinFactory {

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null.
        if (list == null) return result;
        for (T item : list) {
            result.add(new CNPinyin<>(item));
        }
        // 中文环境的 Collator 按拼音顺序比较汉字
        final Collator collator = Collator.getInstance(Locale.CHINA);
        // Collections.sort is stable, so items with equal text keep their input order.
        Collections.sort(result, new Comparator<CNPinyin<T>>() {
            @Override
            public int compare(CNPinyin<T> o1, CNPinyin<T> o2) {
                return collator.compare(String.valueOf(o1.data.chinese()), String.valueOf(o2.data.chinese()));
            }
        });
        return result;
    }
}
