package com.beltario.farmerselect.view.floatingview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 开启通知浮条：未开启通知权限时显示在页面底部，点击引导开启
 */
public class FloatingNotificationView extends FloatingManager<FloatingNotificationView, FloatingNotificationMagnetView> {

    public FloatingNotificationView(Context context) {
        super(context);
    }

    public FloatingNotificationView listener(final MagnetNotificationViewListener listener) {
        final FloatingNotificationMagnetView view = add().mMagnetView;
        view.setActions(() -> listener.onClick(view), () -> listener.onRemove(view));
        return this;
    }

    @Override
    protected FloatingNotificationMagnetView createView() {
        return buildBar(new FloatingNotificationMagnetView(mContext), "开启消息通知，及时了解订单动态", "去开启");
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(dp(12), 0, dp(12), dp(64));
        return lp;
    }
}
