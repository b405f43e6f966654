/*
 * Hosts a WebView that loads the url extra, optionally with an Agent-AppAuth header, and keeps the
 * title bar and progress bar in step with the page. An intent title, if present, stays fixed;
 * otherwise each page title replaces it. Back walks the page history before leaving, and onDestroy
 * releases the WebView.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页：加载 intent 的 url
 * title / fixed_title 为标题（都没有时用网页标题），token 作为 Agent-AppAuth 请求头，
 * isShowProgress 为 false 时不显示加载进度条
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_web);
        backActivity();
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);

        // fixed_title wins over title; when both are missing or empty, hasTitle is false.
        String title = getIntent().getStringExtra("fixed_title");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("title");
        }
        // Final so the anonymous client below can read it.
        final boolean hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle) {
            setTitleName(title);
        }
        final boolean showProgress = getIntent().getBooleanExtra("isShowProgress", true);
        mProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport plus overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (showProgress) {
                    mProgressBar.setProgress(newProgress);
                    // Hidden once loading reaches 100, and shown again when a new load reports
                    // less.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (!hasTitle) {
                    setTitleName(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            showToast(R.string.hint_parameter_error);
            // The screen stays open with an empty WebView when url is missing.
            return;
        }
        String token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            mWebView.loadUrl(url);
        } else {
            Map<String, String> headers = new HashMap<>();
            // The header is sent with this first request; with no token, the plain load is used.
            headers.put("Agent-AppAuth", token);
            mWebView.loadUrl(url, headers);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a call after onDestroy has cleared the field.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy; nulling the field also makes onBackPressed skip
            // it.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
