/*
 * Draws a row of dots for the pages of a ViewPager, with a larger filled dot marking the current
 * page. bindViewPager must be called first: it reads the page count and current item, registers
 * this view as the page listener, and requests layout. The page callbacks update the shared fields
 * currentItem, isScrolling, fillcx and offset, and onDraw reads them. onMeasure sizes the view
 * from the dot count and stores the width that onDraw uses to keep the filled dot inside the view.
 */
package com.valravex.library.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 与ViewPager结合使用的小圆点指示器
 *
 */

public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final int DEFAULT_STROKE_COLOR = Color.parseColor("#CCCCCC"); //画笔颜色
    private final int DEFAULT_FILL_COLOR  = Color.parseColor("#FC4506");  //颜色填充

    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG); //非选中画笔
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);   //选中画笔

    private int radius;
    /**
     * Extra radius in raw pixels, not converted from dp, added to radius for the filled dot; the
     * sum radius + currentRadius also sets the slot size for every dot.
     */
    private int currentRadius = 3;
    private int circleInterval;

    private boolean isScrolling;
    /**
     * Fraction of one dot step that onDraw subtracts from fillcx; onPageScrolled sets it negative,
     * which moves the dot right.
     */
    private float offset;
    /**
     * X centre of the filled dot, kept between onPageScrolled and onDraw while dragging.
     */
    private float fillcx;

    private int pageTotalCount; //总个数
    private int currentItem;  //当前位置
    private float positionOffset;
    private boolean onlyOneVisible = true; //只有一个item是否隐藏

    private int measuredWidth;

    public ViewPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        init(context);
    }

    /**
     * radius and circleInterval start as 3dp and 6dp converted to pixels; the setters later
     * overwrite them with raw pixel values.
     */
    private void init(Context context) {
        radius = dip2px(context, 3);   //圆形半径
        circleInterval = dip2px(context, 6);    //圆间距
        mPaintStroke.setStyle(Paint.Style.FILL);
        mPaintStroke.setColor(DEFAULT_STROKE_COLOR);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(DEFAULT_FILL_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With onlyOneVisible set, zero or one page draws nothing.
        if (onlyOneVisible && pageTotalCount <= 1) {
            return;
        }

        for (int i = 0; i < pageTotalCount; i++) {
            // Dots sit in slots of width 2(radius + currentRadius) + circleInterval; with radius
            // 6, currentRadius 3 and interval 12, centres fall at paddingLeft + 9, + 39, + 69.
            float cx = getPaddingLeft() + radius + currentRadius + ((radius + currentRadius) * 2 + circleInterval) * i;
            float cy = getPaddingTop() + radius + currentRadius;
            canvas.drawCircle(cx, cy, radius, mPaintStroke);   //绘制非选中
        }

        float cy = getPaddingTop() + radius + currentRadius;
        if (isScrolling) {
            float distance = (radius + currentRadius) * 2 + circleInterval;
            fillcx = fillcx - distance * offset;
            canvas.drawCircle(fillcx, cy, radius + currentRadius, mPaintFill); //画选中
            // The clamp runs after drawing, so it only changes the fillcx kept for the next frame.
            if (fillcx + radius + currentRadius > measuredWidth) {    //将选中圆心限制在控件宽度内
                fillcx = measuredWidth - radius - currentRadius;
            } else if (fillcx < radius + currentRadius) {
                fillcx = radius + currentRadius;
            }
        } else {
            // When not dragging, the filled dot snaps to the slot of currentItem and the scroll
            // state is cleared.
            float cx = getPaddingLeft() + radius + currentRadius + (radius + currentRadius) * 2 * currentItem + circleInterval * currentItem;
            fillcx = cx;
            offset = 0;
            positionOffset = 0;
            canvas.drawCircle(cx, cy, radius + currentRadius, mPaintFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only drag updates with a positive fraction move the dot; settling and idle frames are
        // ignored here.
        if (!isScrolling || positionOffset <= 0) {
            return;
        }

        // Both branches reset fillcx to the start of the slot at position, so onDraw always works
        // from a fresh base.
        if (currentItem != position) {
            fillcx = getPaddingLeft() + radius + currentRadius + position * ((radius + currentRadius) * 2 + circleInterval);
            this.positionOffset = 0;
        } else {
            fillcx = getPaddingLeft() + radius + currentRadius + ((radius + currentRadius) * 2 + circleInterval) * currentItem;
            this.positionOffset = 0;
        }
        // With the stored fraction reset to zero, offset becomes minus the ViewPager fraction; for
        // position 1 and fraction 0.5 with a 30px step, fillcx goes from paddingLeft + 39 to
        // paddingLeft + 54 in onDraw.
        offset = this.positionOffset - positionOffset;
        if (offset > 0) {
            this.positionOffset = positionOffset;
            invalidate();
        } else if (offset < 0) {
            this.positionOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state){
            case ViewPager.SCROLL_STATE_IDLE:
                isScrolling = false;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                isScrolling = true;
                break;
            // Settling ends the drag path and redraws the dot at currentItem; onPageSelected later
            // redraws it at the new page.
            case ViewPager.SCROLL_STATE_SETTLING:
                isScrolling = false;
                invalidate();
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth, measureHeight;

        if (widthMode == MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
        } else {
            // Natural width is paddings + n·2R + (n − 1)·interval + R, where R = radius +
            // currentRadius; for 3 pages, R 9 and interval 12 this is 87 plus padding.
            measureWidth = getPaddingLeft() + getPaddingRight() + pageTotalCount * 2 * (radius + currentRadius) + (pageTotalCount - 1)
                    * circleInterval + (radius + currentRadius);
            if (widthMode == MeasureSpec.AT_MOST) {
                measureWidth = Math.min(measureWidth, widthSize);
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measureHeight = heightSize;
        } else {
            // Height fits one filled dot, 2R, plus vertical padding.
            measureHeight = getPaddingTop() + getPaddingBottom() + (radius + currentRadius) * 2;
            if (heightMode == MeasureSpec.AT_MOST) {
                measureHeight = Math.min(measureHeight, heightSize);
            }
        }
        setMeasuredDimension(measureWidth, measureHeight);
        // Cached for the clamp in onDraw.
        measuredWidth = getMeasuredWidth();
    }


    public void bindViewPager(ViewPager viewPager) {
        currentItem = viewPager.getCurrentItem();
        // Needs an adapter already set on the ViewPager, since its count is read here.
        pageTotalCount = viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(this);
        requestLayout();
    }

    public void setOnlyOneVisible(boolean onlyOneVisible) {
        this.onlyOneVisible = onlyOneVisible;
    }


    public void setFillColor(int color){
        mPaintFill.setColor(color);
    }

    public void setStrokeColor(int color){
        mPaintStroke.setColor(color);
    }

    public void setCircleInterval(int circleInterval) {
        this.circleInterval = circleInterval;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCurrentRadius(int currentRadius) {
        this.currentRadius = currentRadius;
    }

    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 3dp at density 2.75 gives
        // 8.75, which becomes 8.
        return (int) (dipValue * scale + 0.5f);
    }
}
