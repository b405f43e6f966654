/*
 * A centered dialog naming a shop, with a confirm button, a show-all link and a close icon.
 * builder() inflates and wires the views and creates the Dialog, and every other method uses what
 * it sets, so it must run first. Confirm and show-all go to the two listener methods, while close
 * dismisses directly. Taps outside are off by default, and the two cancel setters can change that
 * after builder().
 */
package com.beltario.farmerselect.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;

public class ShopLocationDialog {
    private TextView mTitle, mShowAll, mConfirm;
    private ImageView mCloseIv;
    private Context mContext;
    private Dialog dialog;
    private Display display;
    /**
     * The button handlers call this listener directly, so it must be set before they are tapped.
     * The dialog stays open after confirm or show-all unless the listener dismisses it.
     */
    private OnClickListener listener;

    public ShopLocationDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public ShopLocationDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_shop_loaction_dialog_layout, null);
        mTitle = view.findViewById(R.id.title_tv);
        mShowAll = view.findViewById(R.id.show_all_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        mCloseIv = view.findViewById(R.id.close_iv);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        mShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowAllClick();
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Multiplying before dividing keeps the integer fraction: 1080 px of screen width gives
        // 771 px.
        lp.width = display.getWidth() * 5 / 7;    // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        // Back still cancels until setCancelable(false) is called afterwards.
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /*
     * 设置dialog是否可以返回键或空白处取消
     */
    public ShopLocationDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /*
     * 设置dialog是否可以触摸空白处取消
     */
    public ShopLocationDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public ShopLocationDialog setTitleText(String shopName) {
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.shop_location_show, shopName));
        // Bold covers everything except the first six and the last six characters of the formatted
        // text, so a 20-character result bolds indexes 6 through 13. The result must be at least
        // 12 characters long, or setSpan throws because end falls before start.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6, spannableString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle.setText(spannableString);
        return this;
    }


    public void show() {
        // Skips show when the dialog is already visible, so repeated calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public interface OnClickListener {

        /**
         * this method will be invoked when item click
         */
        public void onClick();

        public void onShowAllClick();

    }
}
