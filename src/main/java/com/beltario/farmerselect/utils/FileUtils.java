/*
 * Saves a bitmap as a quality-100 JPEG, named by the current milliseconds, into
 * Pictures/FarmerSelect. On API 29 and above it inserts a MediaStore row with a relative path and
 * writes through the returned URI. Below that it writes a file into the public Pictures folder and
 * broadcasts a media scan so the gallery lists it. Any exception is printed and swallowed, so
 * callers get no signal of failure.
 */
package com.beltario.farmerselect.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {
    private static final String ALBUM = "FarmerSelect";

    /** 把图片保存到系统相册（Pictures/FarmerSelect） */
    public static void savePhoto(Context context, Bitmap bitmap) {
        // A recycled bitmap can't be compressed, so the call returns without writing anything.
        if (bitmap == null || bitmap.isRecycled()) return;
        String name = System.currentTimeMillis() + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // If the insert fails there is no URI to write to, and nothing is saved.
                if (uri == null) return;
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM);
                // The album folder must exist before FileOutputStream can create the file inside
                // it.
                if (!dir.exists()) dir.mkdirs();
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                // 通知相册刷新
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
