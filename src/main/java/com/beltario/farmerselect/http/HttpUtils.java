/*
 * Sends the app's HTTP requests through OkHttpUtils and routes every reply body through one shared
 * check before it reaches the caller. GET helpers take a full URL, while POST helpers join a path
 * onto one of two base URLs. The variants named New also send AppVersion, Source and Channel
 * headers, whose values setContext must fill in first. Every request carries the static header as
 * Agent-AppAuth. Transport errors go to the caller and then to crash reporting; bodies go to
 * doData, which either hands the raw string on or, for ResponseCode -1, clears the login state and
 * opens the failure screen.
 */
package com.beltario.farmerselect.http;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.activity.user.UserFailureActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.utils.AppChannelUtil;
import com.valravex.library.jlog.util.SysUtils;
import com.valravex.library.util.ACache;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpUtils {

    /**
     * Prefix for the POST helpers without New in their name, joined to the path by plain
     * concatenation. The base ends with a slash, so a path that starts with one yields a double
     * slash.
     */
    public static final String BASE_URL = "https://mall-api.example/";
    /**
     * Prefix used only by the doPostNew overloads, joined the same way.
     */
    public static final String BASE_URL2 = "https://mobile-api.example/";

    public static final String DEFAULT_HEADER = "";
    public static final String ws_debug = "wss://broadcast-test.example:8889/Msg?token=";
    /**
     * TraceServiceImpl connects to this endpoint, appending the URL-encoded auth header after
     * token=.
     */
    public static final String ws_release = "wss://broadcast.example:8889/Msg?token=";
    public static final String accessId = "YOUR_ACCESS_ID"; //appId
    /**
     * Media type for the raw-string POST overloads, which send their content as a UTF-8 JSON body.
     */
    public static final MediaType JSON_2 = MediaType.parse("application/json; charset=utf-8");


    /**
     * Application context stored by setContext. doData needs it to clear the cache and open the
     * failure screen, and skips that whole step while it is null.
     */
    private static Context mContext;
    /**
     * Auth token sent as Agent-AppAuth on every request. It is mutable shared state: doData resets
     * it on a ResponseCode of -1, and TraceServiceImpl reads it and treats an empty value as
     * logged out.
     */
    public static String header = DEFAULT_HEADER;
    /**
     * 会员用户协议
     */
    public static String App_Agreement = "https://h5-test.example/UseraGreementOrPrivacyPolicy.html";
    public static String Member_Agreement = "https://mall-api.example/apppage/signupagree.html";
    public static String Member_Page = "https://mall-api.example/apppage/memberBenefits.html";

    /**
     * Numeric channel code sent in the Channel header; it stays empty until setContext maps the
     * install channel.
     */
    public static String Channel = "";

    /**
     * Sent as AppVersion by the New variants; it is null until setContext runs.
     */
    private static String appVersionName;


    /**
     * Must run before any request that should carry version and channel values, and before a -1
     * response can trigger the logout path, since both depend on fields set here.
     */
    public static void setContext(Context context) {
        mContext = context;
        appVersionName = SysUtils.getAppVersionName(context);
        // Six recognised channel ids map to codes 1 through 6 in the order checked, and any other
        // id falls through to 7. For example, the id tested third yields 3, and an unknown id
        // yields 7.
        if("huawei".equals(AppChannelUtil.getChannelId(mContext))) {
            Channel = "1";
        } else if("xiaomi".equals(AppChannelUtil.getChannelId(mContext))) {
            Channel = "2";
        } else if("vivo".equals(AppChannelUtil.getChannelId(mContext))) {
            Channel = "3";
        } else if("oppo".equals(AppChannelUtil.getChannelId(mContext))) {
            Channel = "4";
        } else if("yingyongbao".equals(AppChannelUtil.getChannelId(mContext))) {
            Channel = "5";
        } else if("360".equals(AppChannelUtil.getChannelId(mContext))) {
            Channel = "6";
        } else {
            Channel = "7";
        }
    }

    /**
     * Takes an absolute URL with no base prefix and sets no tag, so cancelTag cannot cancel this
     * request.
     */
    public static void doWXGet(String url, final IStringCallback callback) {
        OkHttpUtils.get()
                .url(url)
                .addHeader("Agent-AppAuth", header)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The caller sees the failure first, and only then is the exception
                        // reported to crash reporting.
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is not passed straight on; doData may divert it, as described
                        // there.
                        doData(response, id, callback);
                    }
                });
    }

    /**
     * Same as doWXGet but adds the version, source and channel headers. Source always carries the
     * fixed value 3.
     */
    public static void doWXGetNew(String url, final IStringCallback callback) {
        OkHttpUtils.get()
                .url(url)
                .addHeader("Agent-AppAuth", header)
                .addHeader("AppVersion", appVersionName)
                    .addHeader("Source", "3")
                    .addHeader("Channel", Channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }

    /**
     * Tags the call with the context, so a later cancelTag(context) can drop it.
     */
    public static void doWXGet(Context context, String url, final IStringCallback callback) {
        OkHttpUtils.get()
                .tag(context)
                .url(url)
                .addHeader("Agent-AppAuth", header)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }

    /**
     * Tagged like the context overload of doWXGet, and carries the extra headers of doWXGetNew.
     */
    public static void doWXNewGet(Context context, String url, final IStringCallback callback) {
        OkHttpUtils.get()
                .tag(context)
                .url(url)
                .addHeader("Agent-AppAuth", header)
                .addHeader("AppVersion", appVersionName)
                .addHeader("Source", "3")
                .addHeader("Channel", Channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }

    /**
     * Posts to BASE_URL plus url with no form fields; the tag lets cancelTag cancel the request.
     */
    public static void doPost(Object tag, String url, final IStringCallback callback) {
        OkHttpUtils.post()
                .url(BASE_URL + url)
                .addHeader("Agent-AppAuth", header)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }

    /**
     * The same empty-body POST, sent against BASE_URL2 with the extra headers.
     */
    public static void doPostNew(Object tag, String url, final IStringCallback callback) {
        OkHttpUtils.post()
                .url(BASE_URL2 + url)
                .addHeader("Agent-AppAuth", header)
                .addHeader("AppVersion", appVersionName)
                .addHeader("Source", "3")
                .addHeader("Channel", Channel)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }


    /**
     * Cancels the pending requests whose tag matches this object; untagged requests and requests
     * with other tags keep running.
     */
    public static void cancelTag(Context tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }


    /**
     * Sends params as form fields.
     */
    public static void doPost(Object tag, String url, Map<String, String> params, final IStringCallback callback) {
        OkHttpUtils.post()
                .url(BASE_URL + url)
                .addHeader("Agent-AppAuth", header)
                .params(params)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }


    /**
     * Uploads the files in the map as a multipart body under filesKey.
     */
    public static void doPost(Object tag, String url, String filesKey, Map<String, File> params, final IStringCallback callback) {
        OkHttpUtils.post()
                .url(BASE_URL + url)
                .addHeader("Agent-AppAuth", header)
                .files(filesKey, params)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });

    }


    /**
     * Sends content unchanged as a JSON body, so the caller must serialise it first.
     */
    public static void doPost(Object tag, String url, String content, final IStringCallback callback) {
        OkHttpUtils.postString()
                .url(BASE_URL + url)
                .addHeader("Agent-AppAuth", header)
                .mediaType(JSON_2)
                .content(content)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }


    /**
     * JSON-body variant against BASE_URL2 with the extra headers.
     */
    public static void doPostNew(Object tag, String url, String content, final IStringCallback callback) {
        OkHttpUtils.postString()
                .url(BASE_URL2 + url)
                .addHeader("Agent-AppAuth", header)
                .addHeader("AppVersion", appVersionName)
                .addHeader("Source", "3")
                .addHeader("Channel", Channel)
                .mediaType(JSON_2)
                .content(content)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doData(response, id, callback);
                    }
                });
    }


    /**
     * Parses the body only to read ResponseCode; callers get the raw string back and must parse it
     * again themselves. For example, a body with ResponseCode 0 reaches onResponse unchanged,
     * while a body with -1 reaches neither callback method.
     */
    private static void doData(String response, int id, final IStringCallback callback) {
        FqxdResponse fqxdResponse;
        try {
            // A malformed body throws here and is reported through onError with a null Call, so
            // callbacks must not dereference call.
            fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
        } catch (Exception e) {
            callback.onError(null, e, id);
            return;
        }
        // fastjson returns null instead of throwing for a null or empty body, so that case needs
        // its own failure path.
        if (fqxdResponse == null) {
            callback.onError(null, new IllegalStateException("empty response"), id);
            return;
        }
        // A code of -1 means the session is no longer authorised. The cache entry and the header
        // are cleared, so later requests and the socket service see a logged-out state, and then
        // the failure screen opens. If mContext is null, this response produces no effect at all.
        if (fqxdResponse.ResponseCode == -1) {
            //无权限的页面
            if (mContext != null) {
                ACache.get(mContext).remove("");
                header = DEFAULT_HEADER;
                Intent intent = new Intent(mContext, UserFailureActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            callback.onResponse(response, id);
        }
    }

    /**
     * Callback contract for every helper here. onResponse receives the raw body only after
     * doData's checks, and onError may receive a null Call.
     */
    public interface IStringCallback {

        void onError(Call call, Exception e, int id);

        void onResponse(String response, int id);
    }

}
