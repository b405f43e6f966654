/*
 * Stand-in for XPopup (com.lxj.xpopup.XPopup), written from this app's callers: a builder that shows
 * the app's own popups, or a list of texts at the bottom whose tap calls the OnSelectListener.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context context;
        private boolean shadowBg = true;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.shadowBg = hasShadowBg;
            return this;
        }

        /** 没有模糊效果，与阴影背景相同 */
        public Builder hasBlurBg(boolean hasBlurBg) {
            // A false argument leaves the shadow setting as it was, unlike XPopup, where the
            // blurred background is its own option, separate from the shadow.
            if (hasBlurBg) this.shadowBg = true;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.destroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyBuilder(shadowBg, destroyOnDismiss);
            return popupView;
        }

        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new ListPopup(context, title, data, listener));
        }
    }

    /** 底部文字列表，点击一项后关闭并回调 */
    private static class ListPopup extends BottomPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener listener;

        ListPopup(Context context, CharSequence title, String[] data, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data;
            this.listener = listener;
        }

        @Override
        protected void onCreate() {
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            if (title != null) {
                list.addView(item(title, Color.GRAY));
            }
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView item = item(data[i], Color.parseColor("#333333"));
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) listener.onSelect(position, data[position]);
                });
                list.addView(item);
            }
            addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private TextView item(CharSequence text, int color) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }
    }
}
