/*
 * Shows a block of HTML passed in the launching intent's "content" extra inside a WebView, titled
 * with the "title" extra or a fixed default label. onCreate sets up the screen, finishes with a
 * toast when the intent has no extras, and otherwise hands the content to setGoodsDetailImage.
 * setGoodsDetailImage configures the WebView and loads the content, after Utils.accumulateContext,
 * as inline HTML. setWebView instead loads a remote URL and sends an extra auth header with the
 * request.
 */
package com.beltario.farmerselect.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;

import java.util.HashMap;
import java.util.Map;

/***************
 * 类描述：banner 自定义图片轮播、自定义链接轮播WebView加载页面
 ***************/
public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_banner_web);
        backActivity();
        // Binding must come after setContentView so web_view exists in the inflated layout; until
        // then mWebView is null.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the intent carries no extras at all, so the screen closes
        // instead of showing an empty page.
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        String link = bundle.getString("content");
        String title = bundle.getString("title");
        setTitleName(TextUtils.isEmpty(title) ? "自定义轮播" : title);
        setGoodsDetailImage(link);
    }

    /**
     * Null or empty content returns before any WebView setup, leaving the page blank; the string
     * is HTML markup, not a URL.
     */
    public void setGoodsDetailImage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Only on API levels above 21 is HTTP content inside the page blocked; lower levels keep
        // the platform default.
        if (Build.VERSION.SDK_INT > 21)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebView.setWebViewClient(new MyWebViewClient());
        settings.setDomStorageEnabled(true);
        // With a null base URL the markup has no origin of its own, so relative links in it do not
        // resolve against any server.
        mWebView.loadDataWithBaseURL(null, Utils.accumulateContext(content), "text/html", "utf-8", null);
    }

    private void setWebView(String url) {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        Map<String, String> extraHeaders = new HashMap<>();
        // The header value comes from HttpUtils.header and goes only with the request made by this
        // loadUrl call.
        extraHeaders.put("Agent-AppAuth", HttpUtils.header);

        mWebView.loadUrl(url, extraHeaders);
        // 设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
}
