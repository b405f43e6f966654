package com.beltario.farmerselect.view.floatingview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 客服悬浮按钮：圆形“客服”按钮，可拖动吸边，点击进入在线客服
 */
public class FloatingCustomerView extends FloatingManager<FloatingCustomerView, FloatingCustomerMagnetView> {

    public FloatingCustomerView(Context context) {
        super(context);
    }

    public FloatingCustomerView listener(final MagnetCustomerViewListener listener) {
        final FloatingCustomerMagnetView view = add().mMagnetView;
        view.setActions(() -> listener.onClick(view), () -> listener.onRemove(view));
        return this;
    }

    @Override
    protected FloatingCustomerMagnetView createView() {
        FloatingCustomerMagnetView view = new FloatingCustomerMagnetView(mContext);
        TextView tv = new TextView(mContext);
        tv.setText("客服");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#F43530"));
        bg.setStroke(dp(2), Color.WHITE);
        tv.setBackground(bg);
        view.bindClickView(tv);
        view.addView(tv, new FrameLayout.LayoutParams(dp(52), dp(52)));
        return view;
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(52), dp(52), Gravity.END | Gravity.BOTTOM);
        lp.setMargins(0, 0, dp(12), dp(180));
        return lp;
    }
}
