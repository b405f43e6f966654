/*
 * CardView subclass that adds no behaviour of its own; both constructors pass straight to
 * CardView.
 */
package com.valravex.library.widgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 卡片容器
 */
public class LCardView extends CardView {

    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
