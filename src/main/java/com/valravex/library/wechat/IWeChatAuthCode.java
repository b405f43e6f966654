package com.valravex.library.wechat;

/**
 * 微信授权登录结果（只要 code 和 token），由 WXEntryActivity 回调
 */
public interface IWeChatAuthCode {

    void responseCodeInfo(String code, String accessToken, String openId);

    void cancel();

    void failed();
}
