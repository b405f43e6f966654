package com.beltario.farmerselect.activity;

/**
 * 协议等网页（会员开通协议）：与 WebActivity 相同，intent 给出 title、url、isShowProgress
 */
public class WebViewActivity extends WebActivity {
}
