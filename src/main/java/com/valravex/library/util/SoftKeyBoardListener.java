/*
 * Detects soft keyboard show and hide by reading the decor view's visible window frame on every
 * global layout pass and comparing its height with a stored baseline. The first pass only records
 * the baseline. After that, a shrink of more than 200px calls keyBoardShow and a growth of more
 * than 200px calls keyBoardHide, each with the difference, and then moves the baseline.
 */
package com.valravex.library.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：窗口可见高度变化超过 200px 即认为键盘状态变了
 */
public final class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener() {
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                // A zero height means no baseline has been recorded yet, so the first pass stores
                // the height without calling back.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                    return;
                }
                // Example: a baseline of 1800 and a new height of 1000 calls keyBoardShow(800);
                // going back to 1800 then calls keyBoardHide(800).
                if (mVisibleHeight - height > 200) {
                    listener.keyBoardShow(mVisibleHeight - height);
                } else if (height - mVisibleHeight > 200) {
                    listener.keyBoardHide(height - mVisibleHeight);
                } else {
                    // Changes of 200px or less leave the baseline unchanged, so each later pass is
                    // still measured against the last height that triggered a callback.
                    return;
                }
                mVisibleHeight = height;
            }
        });
    }
}
