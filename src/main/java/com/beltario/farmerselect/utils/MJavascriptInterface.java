/*
 * Lets a WebView page open its images: openImage is exposed to page scripts by
 * @JavascriptInterface. It looks up the clicked src in imageUrls and opens ImageShowActivity at
 * that index with the whole list.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.beltario.farmerselect.activity.ImageShowActivity;

import java.util.Arrays;

/**
 * 网页图片点击（js 调用 imagelistener.openImage(src)）后打开大图浏览
 */
public class MJavascriptInterface {
    private final Context context;
    private final String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (imageUrls == null || imageUrls.length == 0) return;
        // indexOf returns -1 when the src is not in the list exactly as given, and the max turns
        // that into 0 so the first image opens.
        int position = Math.max(Arrays.asList(imageUrls).indexOf(img), 0);
        ImageShowActivity.startImageActivity(context, position, imageUrls);
    }
}
