/*
 * Builds a centered dialog from view_dialog_layout with a title, two message lines and two text
 * buttons, all set through chained setters that return this. The constructor only stores the
 * context and display; builder() must run first because it inflates the views and creates the
 * Dialog that the setters and show() use. Button taps go to the listeners given; the dialog never
 * dismisses itself on a tap. setPositiveButton labels and handles the view with id cancel_tv, and
 * setNegativeButton the view with id confirm_tv.
 */
package com.beltario.farmerselect.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;

public class CustomDefaultDialog {
    private Context mContext;
    private Display display;
    /**
     * The message and title views are made visible by their text setters, whatever their
     * visibility in the layout.
     */
    private TextView mTitle, mMsg1, mMsg2;

    private TextView mCancelBt, mConfirm;
    private Dialog dialog;

    private LinearLayout llButton;

    private String textPositiveButton, textNegativeButton;
    /**
     * Called from button taps; a null listener makes that tap do nothing.
     */
    private OnClickListener onClickListenerPositiveButton, onClickListenerNegativeButton;

    public CustomDefaultDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only to size the dialog width in builder().
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates new views and a new Dialog, so settings made before a second call are
     * lost.
     */
    public CustomDefaultDialog builder() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_layout,
                null);

        mTitle = view.findViewById(R.id.title_tv);
        mMsg1 = view.findViewById(R.id.msg1_tv);
        mMsg2 = view.findViewById(R.id.msg2_tv);

        mCancelBt = view.findViewById(R.id.cancel_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        llButton = view.findViewById(R.id.ll_button);
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on cancel_tv goes to the positive listener.
                if (onClickListenerPositiveButton != null) {
                    onClickListenerPositiveButton.onClick(CustomDefaultDialog.this, view);
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on confirm_tv goes to the negative listener.
                if (onClickListenerNegativeButton != null) {
                    onClickListenerNegativeButton.onClick(CustomDefaultDialog.this, view);
                }
            }
        });

        dialog = new Dialog(mContext, R.style.custom_dialog);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width is 5/7 of the display width in pixels with integer division, e.g. 1080 * 5 / 7 =
        // 771.
        lp.width = display.getWidth() * 5 / 7;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Outside taps don't close the dialog by default, while the back key still cancels it
        // unless setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    /**
     * Needs builder() first; before it, dialog is null and this throws.
     */
    public CustomDefaultDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDefaultDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The cast expects the title's parent to be a LinearLayout; any other parent throws
     * ClassCastException.
     */
    public CustomDefaultDialog setTitleMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams tvlp = (LinearLayout.LayoutParams) mTitle
                .getLayoutParams();
        tvlp.setMargins(left, top, right, bottom);
        mTitle.setLayoutParams(tvlp);
        return this;
    }
    public CustomDefaultDialog setTitleText(String text) {
        mTitle.setText(text);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDefaultDialog setTitleSize(int size) {
        mTitle.setTextSize(size);
        return this;
    }

    public CustomDefaultDialog setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }
    public CustomDefaultDialog setTitleType(Typeface typeface) {
        mTitle.setTypeface(typeface);
        return this;
    }

    public CustomDefaultDialog setMsg1Type(Typeface typeface) {
        mMsg1.setTypeface(typeface);
        return this;
    }

    public CustomDefaultDialog setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
        return this;
    }

    public CustomDefaultDialog setMsg1Margin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams tvlp = (LinearLayout.LayoutParams) mMsg1
                .getLayoutParams();
        tvlp.setMargins(left, top, right, bottom);
        mMsg1.setLayoutParams(tvlp);
        return this;
    }

    public CustomDefaultDialog setMsg1Text(String text) {
        mMsg1.setText(text);
        mMsg1.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDefaultDialog setMsg1Gravity(int gravity) {
        mMsg1.setGravity(gravity);
        return this;
    }
    public CustomDefaultDialog setMsg2Gravity(int gravity) {
        mMsg2.setGravity(gravity);
        return this;
    }

    public CustomDefaultDialog setMsg1Size(int size) {
        mMsg1.setTextSize(size);
        return this;
    }

    public CustomDefaultDialog setMsg1TextColor(int color) {
        mMsg1.setTextColor(color);
        return this;
    }

    public CustomDefaultDialog setMsg2Text(String text) {
        mMsg2.setText(text);
        mMsg2.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDefaultDialog setMsg2Size(int size) {
        mMsg2.setTextSize(size);
        return this;
    }

    public CustomDefaultDialog setMsg2TextColor(int color) {
        mMsg2.setTextColor(color);
        return this;
    }

    public CustomDefaultDialog setMsg2Margin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams tvlp = (LinearLayout.LayoutParams) mMsg2
                .getLayoutParams();
        tvlp.setMargins(left, top, right, bottom);
        mMsg2.setLayoutParams(tvlp);
        return this;
    }

    public CustomDefaultDialog setPositiveButton(int stringId, OnClickListener listener) {
        this.textPositiveButton = mContext.getString(stringId);
        // An empty resource string falls back to R.string.confirm; the text goes on cancel_tv.
        mCancelBt.setText(TextUtils.isEmpty(textPositiveButton) ? mContext.getResources().getString(R.string.confirm) : textPositiveButton);
        this.onClickListenerPositiveButton = listener;
        return this;
    }

    /**
     * Null or empty text falls back to R.string.confirm.
     */
    public CustomDefaultDialog setPositiveButton(String text, final OnClickListener listener) {
        this.textPositiveButton = text;
        mCancelBt.setText(TextUtils.isEmpty(textPositiveButton) ? mContext.getResources().getString(R.string.confirm) : textPositiveButton);
        this.onClickListenerPositiveButton = listener;
        return this;
    }

    public CustomDefaultDialog setNegativeButton(int stringId, OnClickListener listener) {
        this.textNegativeButton = mContext.getString(stringId);
        // An empty resource string falls back to R.string.cancel; the text goes on confirm_tv.
        mConfirm.setText(TextUtils.isEmpty(textNegativeButton) ? mContext.getResources().getString(R.string.cancel) : textNegativeButton);
        this.onClickListenerNegativeButton = listener;
        return this;
    }

    public CustomDefaultDialog setNegativeButton(String text, final OnClickListener listener) {
        this.textNegativeButton = text;
        mConfirm.setText(TextUtils.isEmpty(textNegativeButton) ? mContext.getResources().getString(R.string.cancel) : textNegativeButton);
        this.onClickListenerNegativeButton = listener;
        return this;
    }

    /**
     * Styles cancel_tv, the view labeled by setPositiveButton.
     */
    public CustomDefaultDialog setNegativeButtonColor(int color) {
        mCancelBt.setTextColor(color);
        return this;
    }

    public CustomDefaultDialog setNegativeButtonSize(int size) {
        mCancelBt.setTextSize(size);
        return this;
    }

    /**
     * Styles confirm_tv, the view labeled by setNegativeButton.
     */
    public CustomDefaultDialog setPositiveButtonColor(int color) {
        mConfirm.setTextColor(color);
        return this;
    }

    public CustomDefaultDialog setPositiveButtonSize(int size) {
        mConfirm.setTextSize(size);
        return this;
    }

    /**
     * Sets margins on the whole button row, not on one button; its parent must be a LinearLayout.
     */
    public CustomDefaultDialog setPositiveMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams tvlp = (LinearLayout.LayoutParams) llButton
                .getLayoutParams();
        tvlp.setMargins(left, top, right, bottom);
        llButton.setLayoutParams(tvlp);
        return this;
    }

    public void show() {
        // The null check makes show() before builder() do nothing, and a dialog already showing is
        // not shown again.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * Unlike show(), this and isShowing throw if builder() has not run.
     */
    public void dismiss() {           dialog.dismiss();}

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * The callback gets the wrapper and the tapped view, so a listener can call dismiss() itself.
     */
    public interface OnClickListener {
        void onClick(CustomDefaultDialog dialog, View view);
    }
}
