/*
 * Shared helpers that load images into views through Glide with a placeholder and an error image,
 * plus a factory for location-client options. Each public image method builds a RequestOptions for
 * one look, such as stretched, centre-cropped, rounded or circular, and hands it to load. load
 * skips the request when the context or view is null or the activity is finishing or destroyed.
 * Radius arguments are in dp unless the name says px, and dp2px converts them.
 */
package com.beltario.farmerselect.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClientOption;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.utils.BorderRoundTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 全局公用：图片加载（Glide）和定位参数
 */
public class AppConstant {
    // 图片加载中、加载失败时显示的图
    private static final int DEFAULT_IMAGE = R.mipmap.ic_loding_error_z;

    /** 定位参数：默认选项（高精度、返回地址信息），调用方收到结果后自行 stopLocation */
    public static AMapLocationClientOption getDefaultOption() {
        // Returns a new instance on each call, so one caller's changes don't reach other callers.
        return new AMapLocationClientOption();
    }

    private static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null) return;
        // 页面已销毁时 Glide 不能再发起加载
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        // Glide ties the request to the context's lifecycle and replaces any earlier request on
        // the same view.
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    private static RequestOptions defaults() {
        // Builds fresh options each time, because callers chain further settings onto the result.
        return new RequestOptions().placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE);
    }

    private static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defaults());
    }

    /** 宽度撑满、高度按图片比例 */
    public static void showImageWc(Context context, String url, ImageView imageView) {
        // Adjusting view bounds lets a wrap_content height follow the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        showImage(context, url, imageView);
    }

    /** 拉伸铺满控件 */
    public static void showImageXY(Context context, String url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        showImage(context, url, imageView);
    }

    /** 拉伸铺满控件，圆角 radius(dp)；model 为图片地址或资源 id */
    public static void showImageXY(Context context, Object model, ImageView imageView, int radius) {
        showImageFitXY(context, model, imageView, radius);
    }

    public static void showImageFitXY(Context context, Object model, ImageView imageView, int radius) {
        if (imageView == null) return;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = defaults();
        // A radius of zero or less leaves the corners square.
        if (radius > 0) options = options.transform(new RoundedCorners(dp2px(context, radius)));
        load(context, model, imageView, options);
    }

    public static void showImageTheme(Context context, String url, ImageView imageView) {
        showImageXY(context, url, imageView);
    }

    /** 引导页图片，按给定宽高解码 */
    public static void showBannerImage(Context context, int resId, ImageView imageView, int width, int height) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // override decodes the resource at the given pixel size instead of the view's size.
        load(context, resId, imageView, defaults().override(width, height));
    }

    public static void showImageCenterCrop(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defaults().centerCrop());
    }

    /** 居中裁剪，圆角 radiusPx(px) */
    public static void showImageCenterCrop(Context context, String url, ImageView imageView, int radiusPx) {
        // Centre-crops first and then rounds the cropped result; the radius is clamped to at least
        // 1 px because Glide's RoundedCorners rejects zero or less.
        load(context, url, imageView, defaults().transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1))));
    }

    public static void showImageCenterCrop(Context context, String url, int placeholder, ImageView imageView) {
        // Uses the caller's placeholder for both loading and error, in place of the default image.
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop());
    }

    /** 本地选择的图片 */
    public static void showImageL(Context context, String path, ImageView imageView) {
        showImageCenterCrop(context, path, imageView);
    }

    /** 商品轮播图 */
    public static void showImageGoods(Context context, String url, ImageView imageView) {
        showImageCenterCrop(context, url, imageView);
    }

    /** 居中裁剪，圆角 radius(dp) */
    public static void showRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Converts dp here because the overload it calls takes pixels.
        showImageCenterCrop(context, url, imageView, dp2px(context, radius));
    }

    public static void showRoundShopImage(Context context, String url, ImageView imageView, int radius) {
        // Uses the shop fallback image; the crop-then-round order matches the px overload above.
        load(context, url, imageView, new RequestOptions().placeholder(R.mipmap.ic_shop_def).error(R.mipmap.ic_shop_def)
                .transform(new CenterCrop(), new RoundedCorners(dp2px(context, radius))));
    }

    public static void showCircleImage(Context context, String url, ImageView imageView) {
        // circleCrop gives a round avatar, with the head placeholder shown while loading or on
        // failure.
        load(context, url, imageView, new RequestOptions().placeholder(R.mipmap.ic_head_def).error(R.mipmap.ic_head_def).circleCrop());
    }

    public static void showHomeCircleImage(Context context, String url, ImageView imageView) {
        showCircleImage(context, url, imageView);
    }

    /** 店铺头像：5dp 圆角加浅灰描边 */
    public static void showBorderImage(Context context, String url, ImageView imageView) {
        // The 5 dp corner is converted to pixels before it is handed to the transformation.
        load(context, url, imageView, defaults().transform(
                new BorderRoundTransformation(context, dp2px(context, 5), 0, 2, Color.parseColor("#F3F3F3"), 15)));
    }

    /** 店铺头像、背景；model 为图片地址或 Bitmap */
    public static void showShopHead(Context context, Object model, ImageView imageView) {
        // model may be a Bitmap as well as a URL string, because Glide's load takes any model it
        // has a loader for.
        load(context, model, imageView, new RequestOptions().placeholder(R.mipmap.ic_shop_def).error(R.mipmap.ic_shop_def).centerCrop());
    }
}
