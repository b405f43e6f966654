package com.beltario.farmerselect.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 气泡布局：白色圆角背景，顶部左侧带一个向上的小三角，内容放在气泡内
 */
public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mArrowSize;
    private final float mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrowSize = 8 * density;
        mRadius = 6 * density;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(2 * density, 0, 0, 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int pad = (int) (2 * density);
        setPadding(pad, (int) mArrowSize + pad, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mArrowSize / 4;
        mRect.set(inset, mArrowSize, getWidth() - inset, getHeight() - inset);
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        float arrowX = mArrowSize * 3;
        mPath.moveTo(arrowX - mArrowSize, mArrowSize);
        mPath.lineTo(arrowX, 0);
        mPath.lineTo(arrowX + mArrowSize, mArrowSize);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
