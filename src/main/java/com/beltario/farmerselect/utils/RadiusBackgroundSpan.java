/*
 * Draws a run of text on a filled rounded rectangle. getSize reserves the text width plus one
 * corner radius of padding on each side and stores it in mSize. draw then uses mSize as the
 * rectangle width, so the span must be measured before it is drawn.
 */
package com.beltario.farmerselect.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mSize;
    private int mColor;
    private int mTextColor;
    private int mRadius;

    public RadiusBackgroundSpan(int colorID,int roundRadius,int textColor){
        mColor = colorID;
        mRadius = roundRadius;
        mTextColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {

        // For text that measures 40 px with a radius of 6, the span takes 40 + 2 × 6 = 52 px.
        mSize = (int) (paint.measureText(text, start, end)+ mRadius * 2);//利用画笔测量出文字总长度作为span区域长度
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y,
                     int bottom,Paint paint) {

        int tempColor = mTextColor;
        paint.setColor(mColor);
        paint.setAntiAlias(true);//抗锯齿
        Log.i("pyt",""+y);
        // The rectangle runs from the font's ascent to its descent around baseline y, so it fits
        // the glyph height and not the line's top and bottom.
        RectF oval3 = new RectF(x,y+paint.ascent(),x + mSize,y+paint.descent());// 设置个新的长方形
        canvas.drawRoundRect(oval3, mRadius, mRadius, paint);
        paint.setColor(tempColor);
        // The text starts one radius to the right of x, which splits the padding from getSize
        // evenly between the two sides.
        canvas.drawText(text, start, end, x+mRadius, y, paint);
    }
}
