/*
 * Starts payments through two providers and reports the outcome to an IWeChatPayListener. WeChat
 * payments send a signed PayReq through the IWXAPI created in the constructor and hand the
 * listener to WXPayEntryActivity, which receives the result. Alipay payments run PayTask.payV2 on
 * a background thread, then post the result map to mHandler, so the listener is called back on the
 * thread that created this object. One PayUtils holds a single Alipay listener, so a second
 * aliPayMeoney call replaces the first call's listener.
 */
package com.beltario.farmerselect.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.beltario.farmerselect.wxapi.WXPayEntryActivity;
import com.valravex.library.ali.PayResult;
import com.valravex.library.wechat.IWeChatPayListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayUtils {

    private Activity mActivity;
    private IWXAPI wxApi;

    /**
     * Construct this on a thread with a Looper, normally the main thread, because the field
     * initializer creates mHandler with the default Handler constructor.
     */
    public PayUtils(Activity activity){
        mActivity = activity;
        wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 判断微信客户端是否存在
     */
    public boolean isWXAppInstalled(){
        return wxApi!=null&&wxApi.isWXAppInstalled();
    }

    public boolean checkAliPay(Context context) {
        return isAvilible(context, "com.eg.android.AlipayGphone");
    }

    /**
     * Collects the name of every installed package and checks for an exact match; a null or empty
     * package list yields false.
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 发起微信支付
     */
    public void weChatPayMoney(String appId,String partnerId,String prepayID,String nonceStr,String timeStamp,String packageData,String sign,IWeChatPayListener listener){
        PayReq request = new PayReq();  //调用微信支付类
        request.appId = appId;           //APPID
        request.partnerId = partnerId;   //商户号
        request.prepayId = prepayID;     //返回的支付交易会话ID
        request.nonceStr = nonceStr;    //随机字符串
        request.timeStamp = timeStamp;      //当前时间戳
        request.packageValue = packageData;   //参数
        request.sign= sign;      //签名
        request.extData= "app data"; // optional   发送支付请求
        // The listener is registered with WXPayEntryActivity through a static call, because the
        // result is delivered to that separate activity and not to this object.
        wxApi.sendReq(request);
        WXPayEntryActivity.setPayListener(listener);
    }


    /**
     * Listener for the Alipay flow only; aliPayMeoney sets it and mHandler reads it when the
     * result arrives.
     */
    private IWeChatPayListener mListener = null;
    /**
     * Message id that tags the Alipay results posted from payMoneyThread.
     */
    private final int SDK_PAY_FLAG = 17;
    private final String PAY_SUCCESS = "9000";
    private final String PAY_WAIT = "8000";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // resultStatus picks the callback: 8000 leads to failed(), and any value other
                    // than 9000 or 8000, including null, leads to cancel(); with no listener the
                    // result is dropped.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                        if(mListener!=null){
                            mListener.success();
                        }
                    } else if(TextUtils.equals(resultStatus, PAY_WAIT)){
                        if(mListener!=null){
                            mListener.failed();
                        }
                    }else {
                        // 判断resultStatus 为非PAY_SUCCESS,PAY_WAIT则代表支付失败
                        if(mListener!=null){
                            mListener.cancel();
                        }
                    }
                }
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing for null or empty payInfo, so in that case no callback ever fires.
     */
    public void aliPayMeoney(String payInfo,IWeChatPayListener listener){
        if(!TextUtils.isEmpty(payInfo)){
            payMoneyThread thread = new payMoneyThread(payInfo);
            thread.start();
            mListener = listener;
        }
    }

    /**
     * 支付宝支付线程
     */
    private class payMoneyThread extends Thread {
        private String mPayInfo;
        payMoneyThread(String payInfo) {
            mPayInfo = payInfo;
        }

        @Override
        public void run() {
            super.run();
            // payV2 blocks until the Alipay flow finishes, which is why it runs off the main
            // thread; the true argument asks the SDK to show its loading indicator.
            PayTask aliPay = new PayTask(mActivity); // 构造PayTask 对象
            Map<String, String> result = aliPay.payV2(mPayInfo, true);   // 调用支付接口，获取支付结果
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Hands the raw result map to mHandler, which casts msg.obj back to Map<String,
            // String> to build a PayResult.
            mHandler.sendMessage(msg);
        }
    }
}
