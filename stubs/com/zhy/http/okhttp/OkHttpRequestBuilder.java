/*
 * Stand-in for okhttputils' request builders (com.zhy.http.okhttp), written from this app's
 * callers: the url, tag and headers every request has.
 */
package com.zhy.http.okhttp;


import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    private String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return self();
    }

    /** GET 返回 null */
    abstract RequestBody body();

    public RequestCall build() {
        return new RequestCall(url, tag, headers, body());
    }
}
