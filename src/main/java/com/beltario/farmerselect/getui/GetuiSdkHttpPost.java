/*
 * Hashes text with MD5 for push-service request signing and returns the digest as lowercase hex.
 */
package com.beltario.farmerselect.getui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 个推接口签名用到的工具
 */
public class GetuiSdkHttpPost {
    /** 32 位小写 MD5 */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff gives each byte a value from 0 to 255, and %02x writes it as
                // two hex digits, so the 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
