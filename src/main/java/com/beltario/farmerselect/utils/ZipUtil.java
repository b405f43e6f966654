/*
 * Turns strings into GZIP-compressed Base64 text and back, using the platform default charset both
 * ways. compress wraps the Base64 in 3 random characters before and 4 after, compress1 returns it
 * bare, and uncompress reads only the bare form, so compress output must lose those 7 characters
 * before it can be decoded. Null or empty input is returned unchanged by all three.
 */
package com.beltario.farmerselect.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtil {
    public static String compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // Closing the gzip stream writes its trailer, so it must happen before the buffer is read.
        gzip.write(str.getBytes());
        gzip.close();
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the result
        // holds line breaks.
        return RandomCodeUtil.getRandomChar(3) + new String(Base64.encode(out.toByteArray(), Base64.DEFAULT)) + RandomCodeUtil.getRandomChar(4);
    }

    public static String compress1(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        gzip.close();
        return new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
    }

    public static String uncompress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(Base64.decode(str.getBytes(), Base64.DEFAULT));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int n;
        // read returns -1 at the end of the stream; a read of 0 bytes simply loops again.
        while ((n = gunzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }
}
