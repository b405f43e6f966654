/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), written from this app's callers: a
 * view shown in a plain Dialog. On first show it inflates getImplLayoutId() into itself and calls
 * onCreate(); dismiss() closes the dialog.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private Dialog dialog;
    private boolean created;
    private boolean shadowBg = true;
    private boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** 由 XPopup.Builder 调用 */
    public void applyBuilder(boolean shadowBg, boolean destroyOnDismiss) {
        this.shadowBg = shadowBg;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    /** 弹窗在屏幕中的位置 */
    abstract int popupGravity();

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> {
                if (destroyOnDismiss) {
                    dialog.setContentView(new FrameLayout(getContext()));
                    dialog = null;
                    removeAllViews();
                    created = false;
                }
            });
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(popupGravity());
            boolean bottom = popupGravity() == Gravity.BOTTOM;
            window.setLayout(bottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (shadowBg) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // Unlike XPopup, which runs its own show and dismiss animations (a bottom popup slides up,
        // a center one scales in), this stub only shows the Dialog and adds no animation of its
        // own.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
