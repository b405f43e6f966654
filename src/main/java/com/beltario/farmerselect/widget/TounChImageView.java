/*
 * ImageView that draws its drawable through its own Matrix. fitCenter sets the base scale so the
 * whole image fits centred, and it runs again when the drawable or the view size changes. Pinch
 * zoom is clamped between that base and four times it, dragging translates the image, and a double
 * tap toggles between the fitted state and a 2x zoom at the tap point. After each gesture,
 * applyMatrix re-centres or pins the image so no gap opens beside a zoomed image. Single taps
 * become performClick.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大/还原的图片，单击触发点击事件
 */
public class TounChImageView extends ImageView {
    /**
     * The upper zoom limit is a multiple of mBaseScale, not of the raw image size.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * Holds the whole transform; every gesture posts onto it, and setImageMatrix pushes it to the
     * view.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * The scale at which the image exactly fits; it is also the minimum zoom.
     */
    private float mBaseScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TounChImageView(Context context) {
        this(context, null);
    }

    public TounChImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the requested scale. For example, with base 0.5, current scale 1.8 and a
                // pinch factor of 1.5, the request of 2.7 is capped at 2.0, so the applied factor
                // is 2.0 / 1.8, about 1.11, around the pinch focus.
                float target = Math.max(mBaseScale, Math.min(getScale() * detector.getScaleFactor(), mBaseScale * MAX_SCALE));
                float factor = target / getScale();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll deltas are the distance moved since the last event, so negating them
                // makes the image follow the finger.
                mMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fitted scale resets to fit; otherwise the scale doubles
                // around the tap, which stays under the 4x limit.
                if (getScale() > mBaseScale) {
                    fitCenter();
                } else {
                    mMatrix.postScale(2f, 2f, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Super runs first so getDrawable() in fitCenter sees the new drawable.
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base scale depends on the view size, so the image is refitted whenever the size
        // changes.
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, but the gesture detector only sees events while no
        // pinch is in progress, so a pinch does not also pan.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Only uniform scales and translations are ever posted to mMatrix, so the X scale stands for
     * the whole zoom.
     */
    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 图片居中完整显示 */
    private void fitCenter() {
        Drawable d = getDrawable();
        // mMatrix can be null because ImageView's constructor may call setImageDrawable before
        // this class's field initializers run. A zero width means the view has no size yet;
        // onSizeChanged calls this again once it does.
        if (mMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The fit factor is the smaller ratio. A 1000x500 image in a 500x500 view gives min(0.5,
        // 1.0) = 0.5, and the translation (0, 125) then centres it vertically.
        mBaseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * mBaseScale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * mBaseScale) / 2f);
        setImageMatrix(mMatrix);
    }

    /** 限制拖动范围：图片比控件小时居中，大时不露出空白 */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the image bounds through the current matrix to get its on-screen rectangle.
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float dx = 0, dy = 0;
        // Narrower than the view: centre it horizontally. Wider: close any gap at the left or
        // right edge.
        if (mRect.width() <= getWidth()) {
            dx = (getWidth() - mRect.width()) / 2f - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        // The same rule applies vertically: centre a shorter image, or close a gap at the top or
        // bottom.
        if (mRect.height() <= getHeight()) {
            dy = (getHeight() - mRect.height()) / 2f - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
