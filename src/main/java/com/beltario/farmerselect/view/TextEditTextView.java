/*
 * EditText that reports a back key released while the input method is up to an optional listener,
 * so a screen can react when the keyboard is closed with back.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 监听返回键收起键盘
 */
public class TextEditTextView extends EditText {
    OnKeyBoardHideListener onKeyBoardHideListener;

    public TextEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of BACK is intercepted, so the listener fires once per press rather
        // than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyHide(keyCode, event);
            }
            // Returning false leaves the event unconsumed, so the input method still handles back
            // and hides the keyboard.
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public interface OnKeyBoardHideListener {
        public void onKeyHide(int keyCode, KeyEvent event);
    }
}
