/*
 * Shows short toasts through a single reused Toast instance, so a new message replaces the text of
 * the current toast instead of queuing another one.
 */
package com.valravex.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用同一个 Toast，连续提示时只显示最新一条
 */
public class Toastor {
    private final Context mContext;
    private Toast mToast;

    public Toastor(Context context) {
        // Holding the application context keeps the cached Toast from referencing an Activity.
        mContext = context.getApplicationContext();
    }

    public void showSingletonToast(int resId) {
        showSingletonToast(mContext.getString(resId));
    }

    public void showSingletonToast(String text) {
        // The first call creates the toast, and later calls only swap its text before showing it
        // again.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
