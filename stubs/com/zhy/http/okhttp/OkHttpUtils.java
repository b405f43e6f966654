/*
 * Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils), written from this app's callers:
 * a small working replacement on okhttp3. Requests run asynchronously; results come back on the
 * main thread. When the system property "farmerselect.base.url" is set, every request goes to that
 * base (scheme, host, port, path prefix) with its own path and query kept.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final String BASE_URL_PROPERTY = "farmerselect.base.url";

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        mClient = client != null ? client : new OkHttpClient();
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            sInstance = new OkHttpUtils(client);
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(null);
                }
            }
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    Handler delivery() {
        return mMainHandler;
    }

    /** 取消带有该 tag 的请求（排队中和进行中） */
    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** 设置了 farmerselect.base.url 时，把请求改发到该地址，保留原路径和参数 */
    static HttpUrl rewrite(HttpUrl url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl baseUrl = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (baseUrl == null) {
            return url;
        }
        String prefix = baseUrl.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        return url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .encodedPath(prefix + url.encodedPath())
                .build();
    }
}
