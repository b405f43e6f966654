package com.beltario.farmerselect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：宽大于高时画横线，否则画竖线
 */
public class ImaginaryLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ImaginaryLineView(Context context) {
        this(context, null);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        mPaint.setStrokeWidth(density);
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        if (getWidth() >= getHeight()) {
            mPath.moveTo(0, getHeight() / 2f);
            mPath.lineTo(getWidth(), getHeight() / 2f);
        } else {
            mPath.moveTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(mPath, mPaint);
    }
}
