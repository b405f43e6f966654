package com.valravex.library.ali;

/**
 * 支付宝授权结果回调
 */
public interface IAuthCallback {

    /**
     * @param isSuccess 授权是否成功
     * @param authCode  成功时为支付宝返回的 auth_code
     */
    void onResponse(boolean isSuccess, String authCode);
}
