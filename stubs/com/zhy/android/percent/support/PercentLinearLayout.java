/*
 * Stand-in for the percent support extends' PercentLinearLayout (com.zhy.android.percent.support):
 * a plain LinearLayout; percent sizes are not supported.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
