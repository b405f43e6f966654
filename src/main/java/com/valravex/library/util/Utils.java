/*
 * Static helpers grouped around screen metrics, phone number validation and masking, and app file
 * handling. The file helpers connect: cropPic builds its output file from getFolderDir and
 * generate before it launches the system crop intent, and deleteFile removes files or whole trees
 * recursively. getBitmapByView renders a scrolling container's full content height into one
 * bitmap.
 */
package com.valravex.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public final class Utils {
    /**
     * 接口返回的时间格式，如 2021-06-01 10:00:00
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * 屏幕宽高(px)，initScreenSize 后有效
     */
    public static int mScreenWidth;
    public static int mScreenHeight;

    private Utils() {
    }

    /**
     * This must run before mScreenWidth or mScreenHeight is read; until then both stay at their
     * default of 0.
     */
    public static void initScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    /**
     * 11 位手机号，1 开头、第二位 3-9
     */
    public static boolean isMobile(String phone) {
        // matches requires the whole string to fit, so 13812345678 passes while 12812345678, an
        // extra digit or a null input fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 手机号中间四位换成 *
     */
    public static String hidePhoneNumber(String phone) {
        // Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
        // 138****5678; input shorter than 7 characters throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用文件目录下的子目录（不存在则创建），返回其路径
     */
    public static String getFolderDir(Context context, String folder) {
        File base = context.getExternalFilesDir(null);
        // Falls back to the internal files directory when getExternalFilesDir returns null, for
        // example when external storage is unavailable.
        File dir = new File(base != null ? base : context.getFilesDir(), folder);
        // The mkdirs result is ignored, so an already existing directory is simply reused.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 不重复的文件名
     */
    public static String generate() {
        // Removing the dashes from a random UUID leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static Uri getPickOutFile(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * 调系统裁剪，结果写到返回的文件里（在 requestCode 的 onActivityResult 里读取）
     */
    public static File cropPic(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
        // The output goes to a fresh randomly named JPEG in the "crop" subfolder, so repeated
        // crops never overwrite each other.
        File out = new File(getFolderDir(activity, "crop"), generate() + ".jpg");
        // With return-data false, the crop activity is asked to write the image to the
        // EXTRA_OUTPUT file instead of returning a bitmap in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX)
                .putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX)
                .putExtra("outputY", outputY)
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Returns null when no activity handles the crop action, so callers must check for
            // null before reading the file.
            return null;
        }
        return out;
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        // listFiles returns null for plain files, so only directories recurse; children are
        // deleted first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 把滚动布局的全部内容（含屏幕外部分）画成一张图
     */
    public static Bitmap getBitmapByView(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Summing the children's heights captures the full scrolled content rather than only
            // the visible viewport.
            height += scrollView.getChildAt(i).getHeight();
        }
        // Math.max(..., 1) keeps createBitmap from throwing on a zero size, for example when the
        // view has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill gives transparent areas of the content an opaque background in the image.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
