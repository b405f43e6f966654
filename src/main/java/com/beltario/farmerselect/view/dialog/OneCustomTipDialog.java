/*
 * A centered tip dialog with one message line and one confirm button, sized to a fraction of the
 * screen width when it attaches to its window. The constructor inflates the layout and wires the
 * button straight away, so the chained text setters work right after construction and before show.
 * A tap on confirm is only passed on to the listener set with setOnClickListener. The dialog does
 * not dismiss itself, so that listener must close it.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/*
单个确定按钮的弹框
 */
public class OneCustomTipDialog extends Dialog {
    private TextView mMsg, mConfirm;
    private OnClickListener mOnClickListener;
    private Display display;

    public OneCustomTipDialog(Context context) {
        this(context, R.style.custom_dialog);
    }

    public OneCustomTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The default display is kept so that onAttachedToWindow can size the window from the
        // screen width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        initView();
    }

    public void initView(){
        setContentView(R.layout.dialog_custom_tip);
        mMsg = findViewById(R.id.msg_tv);
        mConfirm = findViewById(R.id.confirm_tv);
        // With no listener set, a tap on confirm does nothing and the dialog stays open.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null){
                    mOnClickListener.onClick(OneCustomTipDialog.this);
                }
            }
        });
    }

    /**
     * Each text setter also forces its view visible and returns this, so calls can be chained.
     */
    public OneCustomTipDialog setMsgText(int resId){
        mMsg.setText(resId);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public OneCustomTipDialog setMsgText(String msg){
        mMsg.setText(msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public OneCustomTipDialog setConfrimText(int resId){
        mConfirm.setText(resId);
        mConfirm.setVisibility(View.VISIBLE);
        return this;
    }

    public OneCustomTipDialog setConfrimText(String confirm){
        mConfirm.setText(confirm);
        mConfirm.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        // Size is applied here on every attach, not in the constructor. Multiplying before
        // dividing keeps integer math from truncating the fraction: a 1080 px wide screen gives
        // 1080*5/7 = 5400/7 = 771 px.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = display.getWidth()*5/7;    // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
    }

    public OneCustomTipDialog setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    public interface OnClickListener {

        /**
         * this method will be invoked when button is clicked
         *
         * @param dialog the dialog to controller the dialog shown or dismissed
         */
        public void onClick(OneCustomTipDialog dialog);
    }
}
