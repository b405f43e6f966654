/*
 * A centered dialog that asks the user to choose one of two payment options and confirm. builder()
 * inflates the layout, sets the width to 5/7 of the display and wires the option rows and buttons.
 * setAmount() stores the listener and writes the amount into the title. Confirm reports the chosen
 * type and closes the dialog only when a listener has been set.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltario.farmerselect.R;

public class ContinuePaymentDialog {

    private Context mContext;
    private Dialog dialog;
    private Display mDisplay;

    private TextView mTitleTv;
    private RadioButton mWechatPayRb;
    private RadioButton mAliPayRb;
    private OnClickContinueTypeListener mListener;

    public interface OnClickContinueTypeListener {
        /**
         * 支付回调
         * @param payType   2是微信支付,3是支付宝支付
         */
        void onContinuePay(int payType);
    }

    public ContinuePaymentDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before setAmount() and show(); show() uses the dialog created here.
     */
    public ContinuePaymentDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_continue_payment, null);

        // 获取自定义Dialog布局中的控件
        mTitleTv = view.findViewById(R.id.title_tv);
        mWechatPayRb = view.findViewById(R.id.radio_button_wx);
        mAliPayRb = view.findViewById(R.id.radio_button_ali);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标~
        lp.y = 0; // 新位置Y坐标~
        lp.width = mDisplay.getWidth() * 5 / 7;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Tapping a row checks its radio button and unchecks the other one by hand, so only one
        // option is selected.
        view.findViewById(R.id.ll_pay_wx).setOnClickListener(v -> {
            mWechatPayRb.setChecked(true);
            mAliPayRb.setChecked(false);
        });
        view.findViewById(R.id.ll_pay_ali).setOnClickListener(v -> {
            mAliPayRb.setChecked(true);
            mWechatPayRb.setChecked(false);
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.bt_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                // Reports 2 when the first option is checked, and 3 in every other case, including
                // when neither is checked.
                mListener.onContinuePay(mWechatPayRb.isChecked() ? 2 : 3);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * The listener is stored even if builder() has not run yet, but the title is set only once the
     * views exist. The amount is formatted through the title string resource.
     */
    public ContinuePaymentDialog setAmount(final double amount, OnClickContinueTypeListener listener) {
        mListener = listener;
        if (mTitleTv != null && mContext != null) {
            mTitleTv.setText(mContext.getString(R.string.dialog_continue_payment_title, amount));
        }
        return this;
    }

    public void show() {
        // Opening an already showing dialog does nothing. The dialog is null until builder() has
        // run.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
