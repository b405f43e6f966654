/*
 * Draws a row of dots, one per ViewPager page, with an enlarged filled dot marking the current
 * page, and slides that marker while the user drags. bindViewPager reads the page count and
 * current item and registers the view as the pager's page-change listener. The three callbacks
 * then update currentItem, the isScrolling flag and the drag fraction, and request redraws. onDraw
 * places the marker on the currentItem slot when not dragging, or shifts it by the drag fraction
 * while dragging. onMeasure records the measured width, which onDraw uses to keep the dragged
 * marker inside the view.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beltario.farmerselect.R;

public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int circleInterval;
    /**
     * radius is the plain dot radius; the marker's radius is radius + currentRadius, and each slot
     * is 2*(radius + currentRadius) + circleInterval wide.
     */
    private int radius, currentRadius = 1;
    private boolean onlyOneVisible = true;
    private int measuredWidth;
    private boolean isScrolling;
    /**
     * fillcx persists between draws so the clamp applied in onDraw carries into the next frame.
     */
    private float fillcx, positionOffset, offset;
    private int pageTotalCount;
    private int currentItem;

    public ViewPagerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // At density 2 this gives radius 6px and interval 16px, while currentRadius stays 1px
        // unscaled.
        radius = dip2px(context, 3);
        circleInterval = dip2px(context, 8);

        // Both paints fill, so the unselected dots are drawn as solid circles.
        mPaintStroke.setStyle(Paint.Style.FILL);
        mPaintStroke.setColor(typeArr.getColor(R.styleable.ViewPagerIndicator_vpi_strokeColor,Color.parseColor("#4cFF2B58")));

        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(typeArr.getColor(R.styleable.ViewPagerIndicator_vpi_fillColor,Color.parseColor("#FF2B58")));
        typeArr.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // When onlyOneVisible is true and there are zero or one pages, nothing is drawn.
        if (onlyOneVisible && pageTotalCount <= 1)
            return;

        for (int i = 0; i < pageTotalCount; i++) {
            // Dots are centred in the marker-sized box so dot and marker share a centre; with
            // radius 6, currentRadius 1 and interval 16, centres fall at paddingLeft + 7, 37, 67.
            float cx = getPaddingLeft() + radius + currentRadius + ((radius + currentRadius) * 2 + circleInterval) * i;
            float cy = getPaddingTop() + radius + currentRadius;
            canvas.drawCircle(cx, cy, radius, mPaintStroke);
        }

        float cy = getPaddingTop() + radius + currentRadius;
        if (isScrolling) {

            int interval = (radius + currentRadius) * 2 + circleInterval;
            // offset is the negated drag fraction, so fillcx moves right by fraction × interval; a
            // fraction of 0.5 with interval 30 adds 15px.
            fillcx -= offset * interval;
            canvas.drawCircle(fillcx, cy, radius + currentRadius, mPaintFill);

            //防止滑动时坐标超出范围
            if (fillcx + radius + currentRadius > measuredWidth) {
                // Clamping runs after drawing, so it only corrects the value kept for the next
                // frame; the lower bound ignores left padding.
                fillcx = measuredWidth - radius - currentRadius;
            } else if (fillcx < radius + currentRadius) {
                fillcx = radius + currentRadius;
            }
        } else {
            // Outside a drag the marker snaps to the currentItem slot and the drag state is
            // cleared.
            fillcx = getPaddingLeft() + radius + currentRadius + currentItem * ((radius + currentRadius) * 2 + circleInterval);
            offset=0;
            positionOffset=0;
            canvas.drawCircle(fillcx, cy, radius + currentRadius, mPaintFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only user drags with a nonzero fraction move the marker; exact page positions are
        // ignored.
        if (isScrolling && positionOffset > 0) {
            if (currentItem != position) {//向右滑动
                // fillcx is reset to a slot on every call, so the drawn position is slot plus
                // fraction rather than an accumulation of past offsets.
                fillcx = getPaddingLeft() + radius + currentRadius + position * ((radius + currentRadius) * 2 + circleInterval);
                this.positionOffset = 0;
            } else {//向左滑动
                //初始处理
                fillcx = getPaddingLeft() + radius + currentRadius + currentItem * ((radius + currentRadius) * 2 + circleInterval);
                this.positionOffset = 0;
            }

            // this.positionOffset was just zeroed and positionOffset is positive, so offset equals
            // -positionOffset here.
            offset = this.positionOffset - positionOffset;
            if (offset > 0) {//向右滑动
                this.positionOffset = positionOffset;
                invalidate();
            } else if (offset < 0) {//向左滑动
                this.positionOffset = positionOffset;
                invalidate();
            }
        }
    }


    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // IDLE only clears the flag, while SETTLING also redraws so the marker jumps to the
        // currentItem slot set by onPageSelected.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                //未滚动
                isScrolling = false;
                break;

            case ViewPager.SCROLL_STATE_DRAGGING:
                //滚动中
                isScrolling = true;
                break;

            case ViewPager.SCROLL_STATE_SETTLING:
                //自动滑向目标页
                isScrolling = false;
                invalidate();
                break;

            default:
                break;


        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));

        // Cached for the drag clamp in onDraw.
        measuredWidth = getMeasuredWidth();
    }

    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else {
            // For 3 pages with radius + currentRadius = 7 and interval 16, this is 42 + 32 + 7 =
            // 81px plus padding, one extra marker radius past the last dot.
            result = getPaddingLeft() + getPaddingRight()
                    + (radius + currentRadius) * 2 * pageTotalCount
                    + (pageTotalCount - 1) * circleInterval
                    + (radius + currentRadius);
            if (specMode == MeasureSpec.AT_MOST)
                result = Math.min(result, specSize);
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else {
            result = (radius + currentRadius) * 2 + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST)
                result = Math.min(result, specSize);

        }

        return result;
    }

    public void bindViewPager(ViewPager viewPager, boolean hasAdd) {

        // The pager must already have an adapter; with hasAdd the last page gets no dot, and
        // requestLayout remeasures the width for the new count.
        currentItem = viewPager.getCurrentItem();
        if(hasAdd){
            pageTotalCount = viewPager.getAdapter().getCount()-1;
        }else
            pageTotalCount = viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(this);
        requestLayout();
    }

    public void setOnlyOneVisible(boolean onlyOneVisible) {
        this.onlyOneVisible = onlyOneVisible;
    }

    public void setFillColor(int color) {
        mPaintFill.setColor(color);
    }

    public void setStrokeColor(int color) {
        mPaintStroke.setColor(color);
    }

    /**
     * These setters change fields only, without requesting layout or redraw, so call them before
     * bindViewPager or before the view is laid out.
     */
    public void setCircleInterval(int circleInterval) {
        this.circleInterval = circleInterval;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCurrentRadius(int currentRadius) {
        this.currentRadius = currentRadius;
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}
