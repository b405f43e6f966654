/*
 * Supplies a full-width bar for FloatingManager that sits at the bottom of its parent and starts
 * hidden. listener() gets the bar through add() and sends its click and remove actions to a
 * MagnetViewListener.
 */
package com.beltario.farmerselect.view.floatingview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 绑定微信浮条：未绑定微信时显示在页面底部，点击去绑定
 */
public class FloatingView extends FloatingManager<FloatingView, FloatingMagnetView> {

    public FloatingView(Context context) {
        super(context);
    }

    /**
     * Both lambdas capture the same view, so the listener always receives the bar that fired. The
     * listener is only dereferenced when an action runs, so it must be non-null by then.
     */
    public FloatingView listener(final MagnetViewListener listener) {
        final FloatingMagnetView view = add().mMagnetView;
        view.setActions(() -> listener.onClick(view), () -> listener.onRemove(view));
        return this;
    }

    @Override
    protected FloatingMagnetView createView() {
        FloatingMagnetView view = buildBar(new FloatingMagnetView(mContext), "绑定微信，及时接收订单和物流消息", "去绑定");
        // 是否显示由绑定状态决定（SHOW_WECHAT_FLOAT）
        view.setVisibility(FloatingMagnetView.GONE);
        return view;
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The bar gets 12 dp side margins and a 116 dp bottom margin, each converted to pixels by
        // dp().
        lp.setMargins(dp(12), 0, dp(12), dp(116));
        return lp;
    }
}
