/*
 * Caps the measured height of a RecyclerView at a pixel size read from layout attributes; without
 * a positive cap, measurement is unchanged.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Height cap in pixels, or 0 for no cap. It stays 0 when the one-argument constructor is used
     * or the attribute is absent.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // The current value, 0, is the default. Any result of zero or below leaves onMeasure using
        // the parent's spec.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A positive cap replaces the parent's height spec rather than combining with it. With a
        // 300 px cap, 500 px of content measures 300 and 120 px of content measures 120.
        int expandSpec = mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightSpec;

        super.onMeasure(widthSpec, expandSpec);
    }
}
