/*
 * Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp), written from this app's
 * callers: sends the built request asynchronously and hands the result to the callback on the
 * main thread. A call cancelled by tag delivers nothing.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The id handed to the callback is always 0, since the stub builders have no id setting. A call
 * cancelled by tag delivers nothing, whereas okhttputils passes a cancellation error to onError.
 */
public class RequestCall {

    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final RequestBody body;

    RequestCall(String url, Object tag, Map<String, String> headers, RequestBody body) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.body = body;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final int id = 0;
        Request request;
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            Request.Builder builder = new Request.Builder().url(OkHttpUtils.rewrite(httpUrl)).tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // 未取到的头（值为 null）不发送
                if (e.getValue() != null) builder.addHeader(e.getKey(), e.getValue());
            }
            request = body == null ? builder.get().build() : builder.post(body).build();
        } catch (final RuntimeException e) {
            utils.delivery().post(() -> {
                if (callback != null) callback.onError(null, e, id);
            });
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(call, null, new IOException("request failed, response code: " + response.code()));
                    } else {
                        deliver(call, response.body() != null ? response.body().string() : "", null);
                    }
                } catch (IOException e) {
                    deliver(call, null, e);
                } finally {
                    response.close();
                }
            }

            private void deliver(final Call call, final String text, final Exception e) {
                if (call.isCanceled() || callback == null) {
                    return;
                }
                utils.delivery().post(() -> {
                    if (e != null) {
                        callback.onError(call, e, id);
                    } else {
                        callback.onResponse(text, id);
                    }
                });
            }
        });
    }
}
