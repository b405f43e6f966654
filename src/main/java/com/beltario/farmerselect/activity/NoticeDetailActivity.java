/*
 * Shows one notice's HTML body in a WebView. onCreate reads the id extra, and getMsgDetail fetches
 * the notice with a GET request. On success it first extracts the image URLs from the HTML into
 * imageUrls, then calls setGoodsDetailImage, which configures the WebView, registers a JavaScript
 * bridge built from those URLs and loads the HTML wrapped in a viewport tag and a style block.
 * Back, by key or by the title button, walks the WebView history before leaving the screen.
 */
package com.beltario.farmerselect.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.NoticeDetailBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.MJavascriptInterface;
import com.beltario.farmerselect.utils.StringUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;

import okhttp3.Call;

/**
 * 公告详情
 */

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Must be filled before setGoodsDetailImage runs, because the bridge is built from the array
     * as it is at that moment.
     */
    private String[] imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitleName(R.string.notice_detail);

        // Without an id extra no request is made and the WebView stays blank.
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            getMsgDetail(id);
        }
    }

    /**
     * Shows a page's own title only after the user has navigated away from the notice; on the
     * notice itself the fixed title stays.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webView.canGoBack()) {
                setTitleName(title);
            } else {
                setTitleName(R.string.notice_detail);
            }
        }
    };

    /**
     * 加载公告详情内容
     */
    public void setGoodsDetailImage(String detailList) {
        // Null or empty content leaves the WebView unconfigured and empty.
        if (TextUtils.isEmpty(detailList)) return;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Mixed-content mode is applied only when SDK_INT is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            // 以兼容模式加载混合内容
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new MyWebViewClient(mContext, true));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);// 开启DOM storage API 功能
        webView.setWebChromeClient(chromeClient);
        // Exposed to page scripts under the name imagelistener, holding the imageUrls gathered
        // just before this call.
        webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
        // The viewport tag fixes the scale, and the styles make paragraphs and images full width
        // with word breaking. The base URL is null, and the output of Utils.accumulateContext goes
        // inside the body.
        webView.loadDataWithBaseURL(null, "<meta name=viewport content= width=device-width, " +
                "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no, " +
                "target-densitydpi=device-dpi />" +
                "                         <style>" +
                "                         body{" +
                "                          padding: 0;" +
                "                         }" +
                "                         p {" +
                "                          margin:0;" +
                "                          width: 100%!important;" +
                "                         word-break:break-word ;" +
                "                         }" +
                "                                                  a{word-break:break-word ;}" +
                "                         img {" +
                "                          width: 100%!important;" +
                "                          display: block;" +
                "                         }" +
                "                         </style>" +
                "<body>" + Utils.accumulateContext(detailList) + "</body>", "text/html", "utf-8", null);
    }

    /**
     * 获取公告详情
     */
    public void getMsgDetail(String AreaNoticeID) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // The full URL is the base host followed by the path constant, with the notice id appended
        // as-is as the AreaNoticeID query parameter.
        String shop_notice_url = HttpHelper.getInstance().SHOP_GET_NOTICE_DETAIL;
        shop_notice_url = "https://api.example/" + shop_notice_url;

        String params = "?AreaNoticeID=" + AreaNoticeID;

        HttpUtils.doWXGet(shop_notice_url + params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    // Data is a JSON string, parsed a second time into the notice bean; its
                    // MsgContent feeds both the URL extraction and the page.
                    NoticeDetailBean noticeBean = JSON.parseObject(result.Data, NoticeDetailBean.class);
                    imageUrls = StringUtils.returnImageUrlsFromHtml(noticeBean.MsgContent);
                    setGoodsDetailImage(noticeBean.MsgContent);
                } else if (!TextUtils.isEmpty(result.Message)) {
                    showToast(result.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only shows the generic hint; nothing is logged and the page stays
                // empty.
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key steps through WebView history first, so links opened from the notice return
        // to it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.default_title_back)
    public void onViewClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history this delegates to onBackPressed, which checks canGoBack again and
            // then leaves the screen through super.
            onBackPressed();
        }
    }
}
