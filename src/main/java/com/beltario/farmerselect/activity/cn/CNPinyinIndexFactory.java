/*
 * Filters a list of CNPinyin entries by a keyword and wraps each entry whose chinese() text
 * contains the keyword in a CNPinyinIndex, keeping the input order.
 */
package com.beltario.farmerselect.activity.cn;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 按关键字筛选 CNPinyin 集合
 */
public class CNPinyinIndexFactory {

    /** 返回 chinese()（忽略空格和大小写）包含 keyword 的项，保持原顺序 */
    public static <T extends CN> ArrayList<CNPinyinIndex<T>> indexList(ArrayList<CNPinyin<T>> list, String keyword) {
        ArrayList<CNPinyinIndex<T>> result = new ArrayList<>();
        if (list == null || keyword == null) return result;
        // Only ASCII spaces are removed, and Locale.ROOT keeps the lowercasing the same whatever
        // the device language is. For example, " Ab c" becomes "abc", and a keyword that is empty
        // or only spaces becomes "", which every text contains, so every entry matches.
        String key = keyword.replaceAll(" ", "").toLowerCase(Locale.ROOT);
        for (CNPinyin<T> item : list) {
            String text = String.valueOf(item.data.chinese()).replaceAll(" ", "").toLowerCase(Locale.ROOT);
            if (text.contains(key)) result.add(new CNPinyinIndex<>(item));
        }
        return result;
    }
}
