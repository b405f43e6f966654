/*
 * Detects the soft keyboard showing and hiding by watching the window's visible height through a
 * global layout listener on the decor view. The first layout records a baseline. After that, any
 * rise or drop larger than KEYBOARD_MIN_HEIGHT becomes keyBoardShow or keyBoardHide with the
 * change in pixels, and resets the baseline. The listener is stored as a tag on the given layout,
 * so calling setListener again for that layout detaches the previous listener before adding the
 * new one.
 */
package com.beltario.farmerselect.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.beltario.farmerselect.R;

/**
 * 软键盘弹出、收起的监听；只在 layout 显示时回调，同一个 layout 重复设置时替换旧的监听
 */
public class MySoftKeyBoardListener {
    // 可见高度变化超过此值视为键盘弹出或收起
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final LinearLayout layout, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        Object old = layout.getTag(R.id.modify_shop_cart_ll);
        // Without this removal, repeated calls would stack listeners on the decor view, and each
        // change would be reported once per call.
        if (old instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) old);
        }
        ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout pass only records the baseline and reports nothing.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                int diff = visibleHeight - height;
                // Small changes are ignored and don't move the baseline, so gradual shifts are
                // still measured from the last real change.
                if (Math.abs(diff) <= KEYBOARD_MIN_HEIGHT) return;
                // The baseline moves even when layout is hidden, so the next event is measured
                // from the true current height. For example, 1800 to 1000 calls keyBoardShow(800),
                // and back to 1800 calls keyBoardHide(800).
                visibleHeight = height;
                if (!layout.isShown()) return;
                if (diff > 0) {
                    listener.keyBoardShow(diff);
                } else {
                    listener.keyBoardHide(-diff);
                }
            }
        };
        layout.setTag(R.id.modify_shop_cart_ll, globalListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
    }
}
