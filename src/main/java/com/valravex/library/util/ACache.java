/*
 * A small string store on disk, where each key maps to one file named by its hash code in a
 * directory under the app cache. Reads, writes and deletes all lock on the class, so separate
 * instances do not interleave on a file. Write failures are ignored, and read failures return
 * null.
 */
package com.valravex.library.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 键值文件缓存：每个 key 存成应用缓存目录 ACache 下的一个文件（文件名取 key 的 hashCode）
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        if (value == null) {
            // Storing null deletes the key, so a later read returns null.
            remove(key);
            return;
        }
        synchronized (ACache.class) {
            // The directory is created at write time, so get does no disk work and a deleted
            // directory is recreated.
            mCacheDir.mkdirs();
            try (OutputStream out = new FileOutputStream(file(key))) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    public void put(String key, boolean value) {
        // Stored as the text true or false; read it back with getAsString and parse it.
        put(key, String.valueOf(value));
    }

    /**
     * @return 没有存过时为 null
     */
    public String getAsString(String key) {
        synchronized (ACache.class) {
            File file = file(key);
            if (!file.exists()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }
    }

    public void remove(String key) {
        synchronized (ACache.class) {
            file(key).delete();
        }
    }

    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
