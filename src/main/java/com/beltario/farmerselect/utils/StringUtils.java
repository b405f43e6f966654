/*
 * Pulls image addresses out of HTML using one precompiled regex.
 */
package com.beltario.farmerselect.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    /**
     * Matches <img tags in any letter case and captures the src value inside single or double
     * quotes. The lazy [^>]*? keeps each match within one tag, and an unquoted src is not
     * captured.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    /** 取出 html 里所有图片的地址 */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(html)) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        // Null or empty html gives an empty array, never null. The addresses keep document order,
        // and duplicates are kept.
        return urls.toArray(new String[0]);
    }
}
