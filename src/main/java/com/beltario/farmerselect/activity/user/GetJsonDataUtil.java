/*
 * Reads a whole asset file into memory and decodes it as UTF-8 text, turning any read failure into
 * an empty string.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 json 文件（省市区数据）
 */
public class GetJsonDataUtil {

    /** 返回文件内容，读不到返回 "" */
    public String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the success path and the failure
        // path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once, after all chunks are collected, keeps intact any multi-byte UTF-8
            // character that straddles a 4096-byte chunk boundary.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers cannot tell a missing or unreadable file from an empty one, since both yield
            // "".
            return "";
        }
    }
}
