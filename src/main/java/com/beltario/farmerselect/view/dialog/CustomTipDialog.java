/*
 * Builds a centred two-button Android Dialog from view_tip_dialog_layout, with a title, two
 * message lines and a bottom row holding cancel and confirm views. The constructor keeps only the
 * context and default display. builder() must be called before any other method: it inflates the
 * layout, looks up every view, wires both taps to the stored listeners and creates the Dialog.
 * Chained setters then restyle the views or replace button text and listeners. show() displays the
 * dialog only when it exists and is not already visible.
 */
package com.beltario.farmerselect.view.dialog;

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

/**
 * 自定义Dialog
 */

public class CustomTipDialog {
    private Context mContext;
    private Display display;
    private Dialog dialog;
    private TextView mTitle;
    private TextView mMsg1;
    private TextView mMsg2;
    private TextView mConfirm;
    /**
     * The negative button; its taps go to onClickListenerNegativeButton.
     */
    private TextView mCancelBt;
    private OnClickListener onClickListenerPositiveButton;
    private OnClickListener onClickListenerNegativeButton;
    private String textPositiveButton;
    private String textNegativeButton;
    /**
     * Bottom container for the two buttons, used only by setBottomMargin.
     */
    private LinearLayout llButton;

    public CustomTipDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomTipDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_tip_dialog_layout, null);

        // 获取自定义Dialog布局中的控件
        mTitle = view.findViewById(R.id.title_tv);
        mMsg1 = view.findViewById(R.id.msg1_tv);
        mMsg2 = view.findViewById(R.id.msg2_tv);
        mCancelBt = view.findViewById(R.id.cancel_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        llButton = view.findViewById(R.id.ll_button);
        // Each handler reads its listener field at tap time, so button listeners set after
        // builder() are honoured. An unset listener makes the tap a no-op and leaves the dialog
        // open.
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerNegativeButton != null) {
                    onClickListenerNegativeButton.onClick(CustomTipDialog.this, v);
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerPositiveButton != null) {
                    onClickListenerPositiveButton.onClick(CustomTipDialog.this, v);
                }
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.custom_dialog);
        // Setting the inflated view as content means the views found above are the ones displayed.
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // With integer arithmetic, a display 720 pixels wide gives 3600 / 7 = 514 pixels.
        lp.width = display.getWidth() * 5 / 7;
        // Wrapping the height lets the dialog grow with message length.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Outside taps are ignored by default; setCanceledOnTouchOutside can change this after
        // builder().
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }
    public CustomTipDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomTipDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    //设置标题间距
    public CustomTipDialog setTitleMargin(int left, int top, int right, int bottom) {
        // The parent of the title must be a LinearLayout or the cast fails. Re-setting the params
        // is what makes the new margins apply.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mTitle.setLayoutParams(layoutParams);
        return this;
    }

    public CustomTipDialog setTitleText(String text) {
        // This also makes the title visible regardless of its visibility in the layout, so text
        // and visibility change together.
        mTitle.setText(text);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomTipDialog setTitleSize(int textSize) {
        mTitle.setTextSize(textSize);
        return this;
    }

    public CustomTipDialog setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public CustomTipDialog setTitleType(Typeface typeface) {
        mTitle.setTypeface(typeface);
        return this;
    }

    /**
     * Only the first message has a typeface setter; the second keeps the layout's typeface.
     */
    public CustomTipDialog setMsg1Type(Typeface typeface) {
        mMsg1.setTypeface(typeface);
        return this;
    }

    public CustomTipDialog setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
        return this;
    }

    //第一条信息的间距
    public CustomTipDialog setMsg1Margin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMsg1.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mMsg1.setLayoutParams(layoutParams);
        return this;
    }

    //第一条信息文字
    public CustomTipDialog setMsg1Text(String text) {
        // The first message becomes visible as soon as text is set here.
        mMsg1.setText(text);
        mMsg1.setVisibility(View.VISIBLE);
        return this;
    }

    //第一条信息文字对齐方式
    public CustomTipDialog setMsg1Gravity(int gravity) {
        mMsg1.setGravity(gravity);
        return this;
    }

    public CustomTipDialog setMsg2Gravity(int gravity) {
        mMsg2.setGravity(gravity);
        return this;
    }


    public CustomTipDialog setMsg1Size(int textSize) {
        // The size is taken in scaled pixels (sp), as TextView.setTextSize(float) defines.
        mMsg1.setTextSize(textSize);
        return this;
    }

    public CustomTipDialog setMsg1TextColor(int color) {
        mMsg1.setTextColor(color);
        return this;
    }

    //第二条信息文字
    public CustomTipDialog setMsg2Text(String text) {
        // The same as setMsg1Text: the second line shows once it has text.
        mMsg2.setText(text);
        mMsg2.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomTipDialog setMsg2Size(int textSize) {
        mMsg2.setTextSize(textSize);
        return this;
    }

    public CustomTipDialog setMsg2TextColor(int color) {
        mMsg2.setTextColor(color);
        return this;
    }

    //第二条信息间距
    public CustomTipDialog setMsg2Margin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMsg2.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mMsg2.setLayoutParams(layoutParams);
        return this;
    }

    //取消按钮文字
    public CustomTipDialog setNegativeButton(int strId, final OnClickListener listener) {
        this.textNegativeButton = mContext.getString(strId);
        // If the resource resolves to null or empty text, the label falls back to R.string.cancel.
        // The listener is stored for the cancel tap handler wired in builder().
        mCancelBt.setText((TextUtils.isEmpty(textNegativeButton)) ? "" + mContext.getResources().getString(R.string.cancel) : textNegativeButton);
        this.onClickListenerNegativeButton = listener;
        return this;
    }

    //取消按钮文字
    public CustomTipDialog setNegativeButton(String text, final OnClickListener listener) {
        this.textNegativeButton = text;
        // For example, setNegativeButton(null, l) shows the R.string.cancel text and still routes
        // taps to l.
        mCancelBt.setText((TextUtils.isEmpty(textNegativeButton)) ? "" + mContext.getResources().getString(R.string.cancel) : textNegativeButton);
        this.onClickListenerNegativeButton = listener;
        return this;
    }

    //确认按钮文字
    public CustomTipDialog setPositiveButton(int strId, final
    OnClickListener listener) {
        this.textPositiveButton = mContext.getString(strId);
        // Empty or null text falls back to R.string.confirm, so the confirm view never ends up
        // with a blank label through this path.
        mConfirm.setText((TextUtils.isEmpty(textPositiveButton)) ? "" + mContext.getResources().getString(R.string.confirm) : textPositiveButton);
        this.onClickListenerPositiveButton = listener;
        return this;
    }

    //确认按钮文字
    public CustomTipDialog setPositiveButton(String text, final
    OnClickListener listener) {
        this.textPositiveButton = text;
        mConfirm.setText((TextUtils.isEmpty(textPositiveButton)) ? "" + mContext.getResources().getString(R.string.confirm) : textPositiveButton);
        this.onClickListenerPositiveButton = listener;
        return this;
    }

    //取消按钮字体颜色
    public CustomTipDialog setNegativeButtonColor(int color) {
        mCancelBt.setTextColor(color);
        return this;
    }

    //取消按钮字体大小
    public CustomTipDialog setNegativeButtonSize(int textSize) {
        mCancelBt.setTextSize(textSize);
        return this;
    }

    //确认按钮字体颜色
    public CustomTipDialog setPositiveButtonColor(int color) {
        mConfirm.setTextColor(color);
        return this;
    }

    //确认按钮字体大小
    public CustomTipDialog setPositiveButtonSize(int textSize) {
        mConfirm.setTextSize(textSize);
        return this;
    }

    //底部按钮栏间距
    public CustomTipDialog setBottomMargin(int left, int top, int right, int bottom) {
        // The cast requires llButton's parent to be a LinearLayout; the params are written back so
        // the margins take effect on the next layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llButton.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        llButton.setLayoutParams(layoutParams);
        return this;
    }


    public void show() {
        // The null check covers a missing builder() call, and the isShowing check prevents a
        // second show of the same window.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // This requires builder() to have run, since the dialog field is not null-checked here.
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Handlers get the wrapper itself, so they can dismiss it or change its views from inside the
     * callback.
     */
    public interface OnClickListener {
        void onClick(CustomTipDialog dialog, View view);
    }
}
