/*
 * Search input box that adds no behavior of its own: each of the three constructors passes its
 * arguments straight to ClearEditText, where the clear-button logic lives.
 */
package com.beltario.farmerselect.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltario.farmerselect.view.ClearEditText;

/**
 * 搜索输入框（带清除按钮）
 */
public class XEditText extends ClearEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
