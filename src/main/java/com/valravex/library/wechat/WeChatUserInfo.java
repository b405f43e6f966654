/*
 * Plain field holder for the user info response, carrying the openid, unionid, nickname and
 * headimgurl.
 */
package com.valravex.library.wechat;

/**
 * sns/userinfo 的返回
 */
public class WeChatUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
}
