/*
 * Converts and shrinks bitmaps: it gives Base64 text of a full-quality JPEG, JPEG bytes kept under
 * a size limit by halving dimensions or by lowering quality first, and sampled decoding of a local
 * file near a requested size. The two compress methods recycle their own intermediate copies, and
 * recycle the input only when needRecycle is set.
 */
package com.beltario.farmerselect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩、转换
 */
public class BitmapUtil {

    /** 位图转 Base64 文字（JPEG） */
    public static String bitmapToString(Bitmap bitmap) {
        return Base64.encodeToString(toJpeg(bitmap, 100), Base64.NO_WRAP);
    }

    /** 按尺寸缩小，直到 JPEG 不超过 maxSize 字节 */
    public static byte[] compressBitmap(Bitmap bitmap, double maxSize, boolean needRecycle) {
        if (bitmap == null) return null;
        Bitmap current = bitmap;
        byte[] bytes = toJpeg(current, 90);
        // Each pass halves both sides at quality 90, for example 4000×3000 to 2000×1500 to
        // 1000×750, and stops once a side is 1 px even if the result is still too large.
        while (bytes.length > maxSize && current.getWidth() > 1 && current.getHeight() > 1) {
            Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
            if (current != bitmap) current.recycle();
            current = smaller;
            bytes = toJpeg(current, 90);
        }
        if (current != bitmap) current.recycle();
        if (needRecycle) bitmap.recycle();
        return bytes;
    }

    /** 降低 JPEG 质量，直到不超过 maxSize 字节；质量降到底仍超出时再缩小尺寸 */
    public static byte[] compressByQuality(Bitmap bitmap, long maxSize, boolean needRecycle) {
        if (bitmap == null) return null;
        int quality = 100;
        byte[] bytes = toJpeg(bitmap, quality);
        // Tries quality 100, 90 and so on down to 10, at most ten encodings.
        while (bytes.length > maxSize && quality > 10) {
            quality -= 10;
            bytes = toJpeg(bitmap, quality);
        }
        // If the image is still too large at quality 10, it falls back to halving dimensions at
        // quality 90, and that method then handles the recycling.
        if (bytes.length > maxSize) return compressBitmap(bitmap, maxSize, needRecycle);
        if (needRecycle) bitmap.recycle();
        return bytes;
    }

    /** 按采样率解码的选项 */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return options;
    }

    /** 按目标宽高取样解码本地图片 */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while the next halving still covers the request: a 4000×3000 file for
        // 1000×700 goes to 2, then 4, then stops because 500 < 1000.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return BitmapFactory.decodeFile(path, getBitmapOption(sample));
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
