/*
 * Wraps the WeChat Open SDK API for authorization login and for sharing images or mini program
 * cards. The constructor creates and registers the API for one app id, and every request leaves
 * through mApi.sendReq. The two share methods build a WXMediaMessage and hand it to send, which
 * adds a transaction tag and the target scene.
 */
package com.valravex.library.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录和分享。微信的回应到 wxapi.WXEntryActivity，由它转给登记的回调
 */
public class WeChatShareUtil {
    private final IWXAPI mApi;

    public WeChatShareUtil(Context context, String appId) {
        // The third argument asks the SDK to check the app signature.
        mApi = WXAPIFactory.createWXAPI(context, appId, true);
        mApi.registerApp(appId);
    }

    public boolean isWXAppInstalled() {
        return mApi.isWXAppInstalled();
    }

    /**
     * 拉起微信授权登录
     */
    public void sendSendAuth(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        // The state value comes back unchanged in the authorization response, so callers can match
        // the response to this request.
        req.state = state;
        mApi.sendReq(req);
    }

    /**
     * 分享图片：toTimeline 为 true 分享到朋友圈，否则发给好友
     */
    public void shareImageToWX(Bitmap bitmap, boolean toTimeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail width is capped at 150px and the height keeps the aspect ratio: a 600x900
        // bitmap gives 150x225, and Math.max keeps the height at least 1.
        int thumbWidth = Math.min(150, bitmap.getWidth());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, thumbWidth,
                Math.max(1, bitmap.getHeight() * thumbWidth / bitmap.getWidth()), true);
        msg.setThumbImage(thumb);
        send(msg, toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession, "img");
    }

    /**
     * 分享小程序卡片给好友
     *
     * @param userName   小程序原始 id
     * @param webpageUrl 低版本微信打开的网页
     * @param path       小程序页面路径
     * @param thumbData  封面图
     */
    public void ShareMiniOnline(String userName, String title, String description, String webpageUrl,
                                String path, byte[] thumbData) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;
        // Points the card at the released version of the mini program.
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        // Mini program cards are sent only to a chat session, never to the timeline.
        send(msg, SendMessageToWX.Req.WXSceneSession, "miniProgram");
    }

    private void send(WXMediaMessage msg, int scene, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with its type and the current time in milliseconds, for example "img"
        // followed by the timestamp.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        mApi.sendReq(req);
    }
}
