/*
 * Stand-in for okhttputils' PostStringBuilder (com.zhy.http.okhttp): a POST whose body is a
 * string of the given media type.
 */
package com.zhy.http.okhttp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    RequestBody body() {
        return RequestBody.create(mediaType != null ? mediaType : TEXT_PLAIN, content != null ? content : "");
    }
}
