/*
 * Plain field holder for the token response, carrying the access token and the user's openid.
 */
package com.valravex.library.wechat;

/**
 * sns/oauth2/access_token 的返回
 */
public class WeChatTokenInfo {
    public String access_token;
    public String openid;
}
