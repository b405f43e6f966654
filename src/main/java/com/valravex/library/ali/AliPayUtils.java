/*
 * Runs an Alipay authorization login. authLogin starts a background thread that builds the
 * parameter string with buildAuthInfo, passes it to AuthTask.authV2, and reads auth_code and the
 * status codes from the reply with valueOf. The outcome goes back to the callback on the
 * Activity's UI thread. A non-empty RSA2 key is used for SHA256WithRSA signing, otherwise the RSA
 * key with SHA1WithRSA, and with neither key the string is sent unsigned.
 */
package com.valravex.library.ali;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝授权登录：拼授权参数（给了私钥就在本地签名），在子线程调 AuthTask.authV2，结果回到主线程
 */
public class AliPayUtils {
    private final Activity mActivity;
    private final String mPid;
    private final String mAppId;
    private final String mRsa2Private;
    private final String mRsaPrivate;

    public AliPayUtils(Activity activity, String pid, String appId, String rsa2Private, String rsaPrivate) {
        mActivity = activity;
        mPid = pid;
        mAppId = appId;
        mRsa2Private = rsa2Private;
        mRsaPrivate = rsaPrivate;
    }

    public void authLogin(final IAuthCallback callback) {
        // authV2 blocks while Alipay runs, so it is kept off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String authCode = null;
                try {
                    Map<String, String> result = new AuthTask(mActivity).authV2(buildAuthInfo(), true);
                    // The "result" entry is itself an &-joined key=value string, which valueOf
                    // scans.
                    String detail = result == null ? null : result.get("result");
                    authCode = valueOf(detail, "auth_code");
                    // resultStatus 9000 且 result_code 200 才算授权成功
                    success = "9000".equals(result == null ? null : result.get("resultStatus"))
                            && "200".equals(valueOf(detail, "result_code"));
                } catch (Exception e) {
                    // Any exception, e.g. a key that fails to decode, ends as failure; authCode
                    // stays null if it was thrown before the reply was parsed.
                    success = false;
                }
                // Copied into finals because the anonymous Runnable can only capture effectively
                // final locals.
                final boolean isSuccess = success;
                final String code = authCode;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so the callback may touch views; it is called on
                        // failure too, with isSuccess false.
                        callback.onResponse(isSuccess, code);
                    }
                });
            }
        }).start();
    }

    private String buildAuthInfo() throws Exception {
        // RSA2 versus RSA depends only on whether the RSA2 key is empty, and sign_type must agree
        // with the algorithm chosen below.
        boolean rsa2 = !TextUtils.isEmpty(mRsa2Private);
        // TreeMap iterates keys in ascending order, so the signed text and the sent text list the
        // parameters in the same sorted order.
        Map<String, String> params = new TreeMap<>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", mAppId);
        params.put("app_name", "mc");
        params.put("biz_type", "openservice");
        params.put("pid", mPid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", "kuaijie");
        // The current time in milliseconds gives each request a fresh target_id.
        params.put("target_id", String.valueOf(System.currentTimeMillis()));
        params.put("auth_type", "AUTHACCOUNT");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        StringBuilder raw = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each pair gets a leading &, stripped later by substring(1); the raw copy is what
            // gets signed, the URL-encoded copy is what gets sent.
            raw.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            encoded.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        String key = rsa2 ? mRsa2Private : mRsaPrivate;
        if (!TextUtils.isEmpty(key)) {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            // Signed over the unencoded values, e.g. "apiname=com.alipay.account.auth&app_id=..."
            // without the first &.
            signature.update(raw.substring(1).getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            // sign goes after the sorted parameters and is not part of the signed text; the Base64
            // signature can hold + / = and is therefore URL-encoded.
            encoded.append("&sign=").append(URLEncoder.encode(sign, "UTF-8"));
        }
        return encoded.substring(1);
    }

    /**
     * 从 "a=1&b=2" 形式的结果里取一个值
     */
    private static String valueOf(String result, String name) {
        if (result == null) {
            return null;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith(name + "=")) {
                // Returns the text after "name=" with every double quote removed, e.g. scanning
                // result_code="200"&auth_code="A1" for auth_code gives A1; the first matching pair
                // wins, and a missing name gives null.
                return pair.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
