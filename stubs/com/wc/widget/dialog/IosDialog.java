/*
 * Stand-in for the IosDialog (com.wc.widget.dialog), written from this app's callers: an
 * AlertDialog-like Dialog with an optional title, a message and up to two buttons (negative on the
 * left, positive on the right) that call their OnClickListener.
 */
package com.wc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IosDialog extends Dialog {

    public interface OnClickListener {
        void onClick(IosDialog dialog, View view);
    }

    private IosDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context context;
        private final TextView title;
        private final TextView message;
        private final TextView negative;
        private final TextView positive;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
            title = text(18, Color.BLACK);
            title.getPaint().setFakeBoldText(true);
            message = text(16, Color.DKGRAY);
            negative = text(17, Color.parseColor("#007AFF"));
            positive = text(17, Color.parseColor("#007AFF"));
        }

        private TextView text(int sizeSp, int color) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            int pad = dp(12);
            tv.setPadding(pad, pad, pad, pad);
            tv.setVisibility(View.GONE);
            return tv;
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density);
        }

        private static Builder show(TextView tv, CharSequence text, Builder builder) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
            return builder;
        }

        public Builder setTitle(String text) {
            return show(title, text, this);
        }

        public Builder setTitleColor(int color) {
            title.setTextColor(color);
            return this;
        }

        public Builder setTitleSize(int sizeSp) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder setMessage(String text) {
            return show(message, text, this);
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setMessageColor(int color) {
            message.setTextColor(color);
            return this;
        }

        public Builder setMessageSize(int sizeSp) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeListener = listener;
            return show(negative, text, this);
        }

        public Builder setNegativeButton(int resId, OnClickListener listener) {
            return setNegativeButton(context.getString(resId), listener);
        }

        public Builder setNegativeButtonColor(int color) {
            negative.setTextColor(color);
            return this;
        }

        public Builder setNegativeButtonSize(int sizeSp) {
            negative.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveListener = listener;
            return show(positive, text, this);
        }

        public Builder setPositiveButton(int resId, OnClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        public Builder setPositiveButtonColor(int color) {
            positive.setTextColor(color);
            return this;
        }

        public Builder setPositiveButtonSize(int sizeSp) {
            positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }

        public Builder setDialogCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public IosDialog build() {
            final IosDialog dialog = new IosDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            root.setBackground(bg);
            root.setMinimumWidth(dp(270));
            root.addView(title);
            root.addView(message);
            LinearLayout buttons = new LinearLayout(context);
            buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(buttons);
            negative.setOnClickListener(v -> {
                if (negativeListener != null) negativeListener.onClick(dialog, v);
            });
            positive.setOnClickListener(v -> {
                if (positiveListener != null) positiveListener.onClick(dialog, v);
            });
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }
}
