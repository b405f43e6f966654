/*
 * Center-crops the image for Glide, clips it to a rectangle whose chosen corners are rounded, and
 * can stroke a border along the same outline. transform fills the shape with a shader over the
 * cropped bitmap, then draws the border with a stroke paint. drawShape picks how to draw from the
 * paint's style. The five constructor values make up key(), which feeds the disk cache key, equals
 * and hashCode, so instances with equal values share cached results.
 */
package com.beltario.farmerselect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角加描边的 Glide 变换。corners 为圆角位置：1 左上，2 右上，4 左下，8 右下，可相加（15 为四角）
 */
public class BorderRoundTransformation extends BitmapTransformation {
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;

    /**
     * Radius in pixels, the same for every corner whose bit is set in corners.
     */
    private final int radius;
    /**
     * Gap between the bitmap edge and the shape, added to the inset before the half stroke.
     */
    private final int margin;
    private final int borderWidth;
    private final int borderColor;
    /**
     * Bit mask made of the CORNER_* values; corners whose bit is unset are drawn square.
     */
    private final int corners;

    public BorderRoundTransformation(Context context, int radius, int margin, int borderWidth, int borderColor, int corners) {
        this.radius = radius;
        this.margin = margin;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop scales and crops to exactly outWidth x outHeight, so the shader maps the
        // source pixel for pixel onto a result of the same size.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The result needs alpha so the area outside the shape and the clipped corners stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A stroke is centered on its outline, so insetting by half the border width keeps the
        // whole stroke inside the bitmap: margin 0 and borderWidth 4 give inset 2, and the stroke
        // covers pixels 0 to 4.
        float inset = margin + borderWidth / 2f;
        RectF rect = new RectF(inset, inset, width - inset, height - inset);
        // The shader paint keeps the default FILL style and takes the fill branch of drawShape;
        // the border paint below is STROKE and takes the path branch.
        drawShape(canvas, rect, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            drawShape(canvas, rect, border);
        }
        return result;
    }

    /** 画圆角矩形，不要圆角的角补成直角 */
    private void drawShape(Canvas canvas, RectF rect, Paint paint) {
        // Stroke branch: builds one outline with a radius per corner, 0 for unset corners, so the
        // border follows the same shape as the fill.
        if (paint.getStyle() != Paint.Style.FILL) {
            float tl = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
            float tr = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
            float bl = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
            float br = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
            Path path = new Path();
            // addRoundRect reads x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is why br comes before bl.
            path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return;
        }
        // Fill branch: rounds all four corners, then repaints the quadrant of each unset corner as
        // a plain rect, which squares it off. With corners 3, only the two bottom quadrants are
        // repainted, so the bottom corners end up square.
        canvas.drawRoundRect(rect, radius, radius, paint);
        float cx = rect.centerX(), cy = rect.centerY();
        if ((corners & CORNER_TOP_LEFT) == 0) canvas.drawRect(rect.left, rect.top, cx, cy, paint);
        if ((corners & CORNER_TOP_RIGHT) == 0) canvas.drawRect(cx, rect.top, rect.right, cy, paint);
        if ((corners & CORNER_BOTTOM_LEFT) == 0) canvas.drawRect(rect.left, cy, cx, rect.bottom, paint);
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) canvas.drawRect(cx, cy, rect.right, rect.bottom, paint);
    }

    private String key() {
        // Every value that changes the output is in the key, so two instances with different
        // parameters never share a cached bitmap.
        return "BorderRoundTransformation:" + radius + "," + margin + "," + borderWidth + "," + borderColor + "," + corners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the UTF-8 bytes of key() to Glide's disk cache key.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the key alone, which keeps it consistent with hashCode below.
        return o instanceof BorderRoundTransformation && key().equals(((BorderRoundTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
