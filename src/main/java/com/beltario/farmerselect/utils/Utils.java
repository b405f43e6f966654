/*
 * Static helpers shared across screens: BigDecimal-based number formatting, point and price text,
 * spans for prices and highlighted words, address and phone formatting, input checks, click
 * throttling, and thin delegates to the library and FileUtils. The only shared state is
 * lastClickTime, which isFastClick reads and writes. doubleTrans trims numbers for the point,
 * commission and sign helpers. phoneFormat(String) is reused by the live EditText formatter.
 */
package com.beltario.farmerselect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.valravex.library.util.Copy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 通用工具类：格式化、校验、剪贴板、拨号、图片保存等
 */
public class Utils {
    // 两次点击的最小间隔
    private static final long FAST_CLICK_INTERVAL = 300;
    /**
     * Shared by every isFastClick caller, so a click anywhere can throttle a click elsewhere
     * within the interval.
     */
    private static long lastClickTime;

    /** 去掉多余的 0：12.50 -> 12.5，3.0 -> 3 */
    public static String doubleTrans(double value) {
        // Rounds half up to two decimals, then drops trailing zeros: 12.345 gives 12.35.
        // toPlainString avoids exponent form, since 100.0 strips to 1E+2 but prints as 100.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static boolean isInteger(double value) {
        // Infinity is excluded because the floor of infinity equals itself. NaN fails the equality
        // and gives false.
        return !Double.isInfinite(value) && value == Math.floor(value);
    }

    public static double div(double v1, double v2, int scale) {
        // BigDecimal.valueOf keeps values like 0.1 as their printed decimal. The result is rounded
        // half up to scale digits, and a v2 of zero throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2) {
        // The product is exact in BigDecimal and converted back to double only at the end.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** 带符号的数值文字：正数加 "+"，如 +100、-5 */
    public static String getAbsNum(double value) {
        // Zero gets no sign, and negatives take their minus from doubleTrans: 100 gives +100 and
        // -5 gives -5.
        return (value > 0 ? "+" : "") + doubleTrans(value);
    }

    /** 积分流水数值，满一万显示为 "万" */
    public static String integralRecordFormat(Context context, String num) {
        // Empty text or exactly "0" shows nothing. Any other text must parse as a number, or
        // parseDouble throws NumberFormatException.
        if (TextUtils.isEmpty(num) || "0".equals(num)) return "";
        double value = Double.parseDouble(num);
        // Below ten thousand in either direction the text is returned as given, with no sign
        // added.
        if (Math.abs(value) < 10000) return num;
        // Example: "25000" gives +2.5万, and "-12345" gives -1.2345, rounded to -1.23万.
        return (value > 0 ? "+" : "") + doubleTrans(value / 10000) + "万";
    }

    /** 可抵扣积分：+100积分 / +1.5万积分，0 返回 "" */
    public static String integralFormat(Context context, int score) {
        if (score <= 0) return "";
        // Example: 15000 gives "+1.5万积分", and 9999 gives "+9999积分".
        return score < 10000 ? "+" + score + "积分" : "+" + doubleTrans(score / 10000.0) + "万积分";
    }

    /** 按给定的文字格式显示积分：不满一万用 intFormat(%d)，满一万用 wFormat(%s 万) */
    public static String integralFormat(Context context, int score, int intFormat, int wFormat) {
        if (score <= 0) return "";
        // intFormat receives the int score; wFormat receives the trimmed ten-thousands string.
        return score < 10000 ? context.getString(intFormat, score) : context.getString(wFormat, doubleTrans(score / 10000.0));
    }

    /** 价格加积分：¥12.00+100积分 */
    public static String integralPriceFormat(Context context, double price, int score) {
        // Locale.CHINA fixes '.' as the decimal separator. A score of 0 or less appends nothing,
        // leaving only the price.
        return String.format(Locale.CHINA, "¥%.2f", price) + integralFormat(context, score);
    }

    /** 一支最多赚取佣金，money 不大于 0 时把 textView 设为 hideVisibility */
    public static void setCommissText(Context context, double money, TextView textView, int hideVisibility) {
        setMoneyText(context, R.string.goods_detail_commission_string, money, textView, hideVisibility);
    }

    /** 最多可领取红包 */
    public static void setRedText(Context context, double money, TextView textView, int hideVisibility) {
        setMoneyText(context, R.string.goods_red_string, money, textView, hideVisibility);
    }

    /**
     * hideVisibility lets the caller choose GONE or INVISIBLE. When the view is hidden, its old
     * text is left in place.
     */
    private static void setMoneyText(Context context, int format, double money, TextView textView, int hideVisibility) {
        if (money > 0) {
            textView.setText(context.getString(format, doubleTrans(money)));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(hideVisibility);
        }
    }

    /** 价格文字：整数部分 bigSize(sp)，"¥" 和小数部分 smallSize(sp) */
    public static SpannableString setPriceUnitText(Context context, double price, int bigSize, int smallSize, int color, boolean bold) {
        // Locale.CHINA guarantees a '.' in the text, so indexOf always finds dot.
        String text = String.format(Locale.CHINA, "¥%.2f", price);
        int dot = text.indexOf('.');
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For "¥12.50", dot is 3: "¥" (0..1) and ".50" (3..6) get smallSize and "12" (1..3) gets
        // bigSize. The true flag makes the sizes device-independent rather than pixels.
        span.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(bigSize, true), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(smallSize, true), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold covers only the integer part.
        if (bold) span.setSpan(new StyleSpan(Typeface.BOLD), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 商品名首行缩进 indent(dp)，给前面的标签图让位 */
    public static SpannableString getSpannableString(Context context, float indent, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Converts dp to pixels, rounded to nearest: 30 dp at density 3 gives 90 px. Only the
        // first line is indented; the rest get 0.
        int first = (int) (indent * context.getResources().getDisplayMetrics().density + 0.5f);
        span.setSpan(new LeadingMarginSpan.Standard(first, 0), 0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /** 把 text 中紧挨 mark 前的 value 标为 color 色、textSize(px) 大小 */
    public static SpannableStringBuilder replaceTextColor(Context context, String text, String mark, String value, int textSize, int color) {
        return replaceTextColor(context, new SpannableStringBuilder(text), text, mark, value, textSize, color);
    }

    /**
     * Offsets are found in text but applied to ssb, so both must hold the same characters. Passing
     * the same builder again adds further highlights.
     */
    public static SpannableStringBuilder replaceTextColor(Context context, SpannableStringBuilder ssb, String text, String mark, String value, int textSize, int color) {
        // Looking for value followed by mark picks the occurrence next to mark. In "buy 5, save
        // 5%" with value "5" and mark "%", the second 5 is colored. Otherwise the first occurrence
        // is used, and an absent value leaves ssb unchanged.
        int start = text.indexOf(value + mark);
        if (start < 0) start = text.indexOf(value);
        if (start < 0) return ssb;
        int end = start + value.length();
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike setPriceUnitText, this size is in pixels.
        ssb.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /** 省市区拼接，市与省同名（直辖市）时只保留一个 */
    public static String splitAddress(String province, String city, String district) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(province)) sb.append(province);
        // A city equal to the province is appended only once; empty or null parts are skipped.
        if (!TextUtils.isEmpty(city) && !city.equals(province)) sb.append(city);
        if (!TextUtils.isEmpty(district)) sb.append(district);
        return sb.toString();
    }

    /** 手机号按 3-4-4 分组：138 1234 5678 */
    public static String phoneFormat(String phone) {
        if (phone == null) return "";
        // Spaces are stripped first, so already grouped input is regrouped rather than doubled.
        // Other characters are kept as they are.
        String digits = phone.replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space before the 4th and 8th characters gives 3-4-4 grouping: "12345678901"
            // becomes "123 4567 8901". Any characters after the 11th follow with no further
            // spaces.
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String handlePhone(String phone) {
        return phoneFormat(phone);
    }

    /** 输入手机号时实时按 3-4-4 分组，光标保持在刚输入的数字之后 */
    public static void phoneFormat(EditText editText, CharSequence s, int start, int before) {
        String text = s.toString();
        String formatted = phoneFormat(text);
        // When this runs from a text watcher, setText below fires the watcher again; this equality
        // check then returns and ends the cycle.
        if (formatted.equals(text)) return;
        // An insertion (before 0) puts the cursor after the typed character, and a deletion leaves
        // it at start. The cursor is capped at the text length.
        int cursor = Math.min(before == 0 ? start + 1 : start, text.length());
        // Counts the digits before the cursor, then walks formatted to just past the same number
        // of non-space characters. Typing a 4th digit into "1231" (start 3) gives "123 1", 4
        // digits, and selection 5.
        int digits = text.substring(0, cursor).replaceAll(" ", "").length();
        int selection = 0;
        while (digits > 0 && selection < formatted.length()) {
            if (formatted.charAt(selection++) != ' ') digits--;
        }
        editText.setText(formatted);
        editText.setSelection(selection);
    }

    /** 体验码每 4 位空一格 */
    public static String handleExperienceCode(String code) {
        if (TextUtils.isEmpty(code)) return "";
        // Adds a space after every 4 characters that have more after them, so there is no trailing
        // space: "ABCDEFGHIJ" becomes "ABCD EFGH IJ".
        return code.replaceAll("(.{4})(?=.)", "$1 ");
    }

    /** 卡密、手机号加密后提交：UTF-8 的 Base64 */
    public static String encryptPhone(String text) {
        if (text == null) return "";
        // NO_WRAP keeps the Base64 output on one line with no trailing newline; null gives "".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static boolean isMobile(String phone) {
        return com.valravex.library.util.Utils.isMobile(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isNumeric(String str) {
        // Only ASCII digits count, with no sign or decimal point, so "-1" and "1.5" are false.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    // 数量超出int范围时按最大值处理，后续会按库存或限购修正
    public static int parseCount(String text) {
        try {
            // Null, empty or non-numeric text also throws here and so also gives
            // Integer.MAX_VALUE; "-5" parses to -5.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Elapsed realtime ignores wall-clock changes. Taps at 0, 200 and 400 ms give false, true,
        // true, because every call moves lastClickTime, blocked ones included.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isDestroy(Activity activity) {
        // A null activity counts as gone, so one check covers both cases.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** 富文本详情：图片按屏宽显示 */
    public static String accumulateContext(String html) {
        // Prepends a viewport tag and CSS that cap images at the screen width with auto height,
        // keeping their proportions. Null html gives just the header.
        return "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />"
                + "<style>img{max-width:100%;height:auto;display:block;}</style>"
                + (html == null ? "" : html);
    }

    public static void copyContent(Context context, String text) {
        Copy.copy(text, context);
    }

    /** 直接拨打电话（调用前已申请 CALL_PHONE 权限） */
    public static void callPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        // ACTION_CALL starts the call at once rather than opening the dialer.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /** 应用目录下的文件夹路径，不存在则创建 */
    public static String getFolderDir(Context context, String name) {
        return com.valravex.library.util.Utils.getFolderDir(context, name);
    }

    /** 把 view 画成位图 */
    public static Bitmap setBitmapView(LinearLayout view) {
        // A view that hasn't been laid out has zero size, so it is first measured without limits
        // and laid out at its natural size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max avoids zero dimensions, for which createBitmap throws IllegalArgumentException.
        // The caller owns the returned bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void savePicture(Context context, Bitmap bitmap) {
        FileUtils.savePhoto(context, bitmap);
    }

    /** 保存到相册，recycle 为 true 时保存后回收位图 */
    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean recycle) {
        FileUtils.savePhoto(context, bitmap);
        // savePhoto has finished writing when it returns, so the recycle comes after the JPEG is
        // written.
        if (recycle && bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
