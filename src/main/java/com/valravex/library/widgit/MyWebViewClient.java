/*
 * A WebViewClient whose only extra behaviour comes when imageClick is enabled. After each page
 * finishes loading, it injects a script so that clicking any img element calls openImage with that
 * image's src.
 */
package com.valravex.library.widgit;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在 WebView 内打开；imageClick 为 true 时页面加载完给图片加点击，点击调用
 * window.imagelistener.openImage(图片地址)（页面需先 addJavascriptInterface(..., "imagelistener")）
 */
public class MyWebViewClient extends WebViewClient {
    private final boolean mImageClick;

    public MyWebViewClient() {
        this(null, false);
    }

    public MyWebViewClient(Context context, boolean imageClick) {
        mImageClick = imageClick;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mImageClick) {
            // The script assigns onclick only to img elements present when the page finishes, so
            // images added later get no handler, and any earlier onclick on those images is
            // replaced.
            view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                    + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                    + "window.imagelistener.openImage(this.src);};}})()");
        }
    }
}
