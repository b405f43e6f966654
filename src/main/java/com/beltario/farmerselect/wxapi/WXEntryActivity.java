/*
 * Receives the result that the WeChat SDK sends back to the app after a login or share request,
 * and turns it into calls on callbacks that other code registers through the static setters.
 * onCreate hands the launching intent to the SDK, which then calls onResp. An authorization
 * response with a code starts an HTTP exchange of that code for an access token and openid. Unless
 * a code callback is registered, a second request for the user profile follows. Every other
 * response is treated as a share result and goes to the share callback. The callbacks live in
 * static fields, so they outlast this activity and must be set before WeChat returns to the app,
 * or the result reaches nobody.
 */
package com.beltario.farmerselect.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.IShareCallback;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.wechat.IWeChatAuthCode;
import com.valravex.library.wechat.IWeChatAuthInfo;
import com.valravex.library.wechat.WeChatTokenInfo;
import com.valravex.library.wechat.WeChatUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = "WXEntryActivity";
    private Context mContext;
    /**
     * Static so a caller can register it before this activity exists. When set, the login flow
     * stops after the token exchange and hands back the code, token and openid, and the profile
     * request is skipped.
     */
    private static IWeChatAuthCode mAuthCodeBack;

    /**
     * Receives the full user profile. On cancel or failure it takes precedence over mAuthCodeBack,
     * which is notified only when this field is null.
     */
    private static IWeChatAuthInfo mAuthCallBack;
    /**
     * Notified for every response that is not an authorization response.
     */
    private static IShareCallback mShareCallBack;
    public static void setAuthCodeCallBack(IWeChatAuthCode callBack){
        mAuthCodeBack = callBack;
    }
    public static void setAuthCallBack(IWeChatAuthInfo callBack){
        mAuthCallBack = callBack;
    }
    public static void setShareCallBack(IShareCallback callBack){
        mShareCallBack = callBack;
    }

    private IWXAPI mIWXAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The SDK instance decodes the intent and dispatches it to onReq or onResp on this object.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // An exception while handling the intent is printed and swallowed, so onCreate still
        // completes.
        try {
            //自己写的接收类接收getIntent。
            mIWXAPI.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        JLog.e(TAG, "--- onReq ---");
        req.getType();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
        JLog.e(TAG, "---- description ----" + wxMsg.description );
        JLog.e(TAG, "---- extInfo ----" + obj.extInfo);
        JLog.e(TAG, "---- filePath ----" + obj.filePath);
        JLog.e(TAG,"---- 标题 ----" + wxMsg.title);
        JLog.e(TAG,"---- 内容 ----" + msg.toString());
        JLog.e(TAG,"---- 缩略图 ----" + wxMsg.thumbData);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Authorization responses are handled in this block and return early, so they never reach
        // the share callback below.
        if (resp instanceof SendAuth.Resp) {
            JLog.i(TAG, "------ 登录回调  ------");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    JLog.i(TAG, "------ 登录回调 . 成功 ------");
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    // http请求
                    getWeChatToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // Denial and cancel notify only one auth callback, preferring mAuthCallBack,
                    // so a caller registered in both gets a single cancel.
                    if(mAuthCallBack != null){
                        mAuthCallBack.cancel();
                    }else if(mAuthCodeBack != null){
                        mAuthCodeBack.cancel();
                    }
                    JLog.i(TAG, "------ 登录回调 . 拒绝 ------");
                    Toast.makeText(mContext, "授权拒绝", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    JLog.i(TAG, "------ 登录回调 . 取消 ------");
                    if(mAuthCallBack != null){
                        mAuthCallBack.cancel();
                    }else if(mAuthCodeBack != null){
                        mAuthCodeBack.cancel();
                    }
                    Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    // Any other error code is reported as a failure through notifyAuthFailed.
                    notifyAuthFailed();
                    finish();
                    break;
            }
            return;
        }
        // Unmatched codes fall to the default branch and finish without any share callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (mShareCallBack != null) {
                    mShareCallBack.onComplete();
                    JLog.i(TAG, "------ 分享到微信成功 ------");
                } else {
                    JLog.i(TAG, "mShareCallBack is null");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (mShareCallBack != null) {
                    mShareCallBack.onCancel();
                }
                JLog.i(TAG, "------ 分享取消 ------");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (mShareCallBack != null) {
                    mShareCallBack.onError();
                }
                JLog.i(TAG, "------ 分享拒绝 ------");
                break;
            default:
                break;
        }
        finish();
        // Zero animation resources make the activity close without a visible transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 获取微信Token
     */
    private void getWeChatToken(String appId, String appSecret, final String code) {
        // Guards against a call before onCreate has set the context; no callback is notified in
        // that case.
        if(mContext == null){
            finish();
            return;
        }

        // Being offline, or missing the id, secret or code, reports failure and returns without
        // sending a request.
        if(!NetworkUtil.isConnected(mContext)){
            notifyAuthFailed();
            Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(code)) {
            notifyAuthFailed();
            Toast.makeText(mContext, "参数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is exchanged at the OAuth access_token endpoint with
        // grant_type=authorization_code.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret + "&code=" + code + "&grant_type=authorization_code";
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int statusCode) {
                if (TextUtils.isEmpty(response)) {
                    notifyAuthFailed();
                    Toast.makeText(mContext, "授权参数有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                WeChatTokenInfo tokenInfo = JSON.parseObject(response, WeChatTokenInfo.class);
                // A reply that parses but lacks access_token or openid, such as a JSON error body,
                // is treated as a failure.
                if (tokenInfo == null || TextUtils.isEmpty(tokenInfo.access_token) || TextUtils.isEmpty(tokenInfo.openid)) {
                    notifyAuthFailed();
                    Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A code callback ends the flow here with the code, token and openid. Otherwise
                // the token and openid feed the profile request.
                if (mAuthCodeBack != null) {
                    mAuthCodeBack.responseCodeInfo(code, tokenInfo.access_token, tokenInfo.openid);
                } else {
                    getWeChatUserInfo(tokenInfo.openid, tokenInfo.access_token);
                }
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                e.printStackTrace();
                notifyAuthFailed();
                JLog.i(TAG, "----- onError -----" + e.getMessage());
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 获取微信UserInfo
     */
    private void getWeChatUserInfo(String openId, String token) {
        if(mContext == null){
            finish();
            return;
        }

        if(!NetworkUtil.isConnected(mContext)){
            notifyAuthFailed();
            Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            notifyAuthFailed();
            Toast.makeText(mContext, "参数有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The profile request needs both the token and the openid from the token reply.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int statusCode) {
                if (TextUtils.isEmpty(response)) {
                    notifyAuthFailed();
                    Toast.makeText(mContext, "授权参数有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                JLog.json(response);
                // The parsed profile is handed over without any field checks.
                WeChatUserInfo wxUserInfo = JSON.parseObject(response, WeChatUserInfo.class);
                if (mAuthCallBack != null) {
                    mAuthCallBack.responseUserInfo(wxUserInfo);
                } else {
                    // Without mAuthCallBack the profile has nowhere to go, so only a toast is
                    // shown and mAuthCodeBack is not told.
                    Toast.makeText(mContext, "返回数据失败", Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                e.printStackTrace();
                // Unlike the success path, a failure here also reaches mAuthCodeBack when
                // mAuthCallBack is absent.
                if(mAuthCallBack != null){
                    mAuthCallBack.failed();
                }else if(mAuthCodeBack != null){
                    mAuthCodeBack.failed();
                }
                JLog.i(TAG, "----- onError -----" + e.getMessage());
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Notifies at most one callback: mAuthCallBack if it is set, otherwise mAuthCodeBack,
     * otherwise nobody.
     */
    private void notifyAuthFailed() {
        if(mAuthCallBack != null){
            mAuthCallBack.failed();
        }else if(mAuthCodeBack != null){
            mAuthCodeBack.failed();
        }
    }

}
