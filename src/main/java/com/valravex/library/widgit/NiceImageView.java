/*
 * Draws an ImageView clipped to a rounded rectangle, with an optional white stroke along the same
 * shape. onDraw asks getCornerRadius for the radius on every draw, so subclasses such as
 * CircleImageView change the shape by overriding only that method. setBorderWidth stores the
 * stroke in pixels and triggers a redraw.
 */
package com.valravex.library.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，可带白色描边
 */
public class NiceImageView extends ImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    /**
     * @param borderWidth 描边宽度(dp)，0 为不描边
     */
    public void setBorderWidth(int borderWidth) {
        // Converts dp to px with rounding, so 2dp at density 3 gives 6px.
        mBorderWidth = (int) (borderWidth * getResources().getDisplayMetrics().density + 0.5f);
        invalidate();
    }

    /**
     * 圆角半径(px)
     */
    protected float getCornerRadius(int width, int height) {
        // The default radius is 4dp in pixels; the size parameters let subclasses derive the
        // radius from the view size.
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getCornerRadius(getWidth(), getHeight());
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        // The clip applies only around super.onDraw, which confines the image to the rounded
        // shape; restore then lets the border draw without the clip.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke straddles its path, so insetting by half the width keeps the whole stroke
            // inside the view; a 6px border insets 3px per side.
            mRect.inset(mBorderWidth / 2f, mBorderWidth / 2f);
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }
}
