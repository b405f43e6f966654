/*
 * Callback for a login flow that ends with a user profile, a cancellation or a failure.
 */
package com.valravex.library.wechat;

/**
 * 微信授权登录结果（取到用户信息），由 WXEntryActivity 回调
 */
public interface IWeChatAuthInfo {

    void responseUserInfo(WeChatUserInfo userInfo);

    void cancel();

    void failed();
}
