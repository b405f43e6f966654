/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp): a POST of form fields,
 * or a multipart POST when files are added.
 */
package com.zhy.http.okhttp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each file part is sent as application/octet-stream, whereas okhttputils guesses the media type
 * from the file name.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, String> params = new LinkedHashMap<>();
    private String filesKey;
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    /** 每个文件作为名为 key 的表单项上传，文件名取 map 的键 */
    public PostFormBuilder files(String key, Map<String, File> files) {
        filesKey = key;
        if (files != null) this.files.putAll(files);
        return this;
    }

    @Override
    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            multipart.addFormDataPart(filesKey, e.getKey(), RequestBody.create(OCTET_STREAM, e.getValue()));
        }
        return multipart.build();
    }
}
