/*
 * Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp): a GET request.
 */
package com.zhy.http.okhttp;

import okhttp3.RequestBody;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    RequestBody body() {
        return null;
    }
}
