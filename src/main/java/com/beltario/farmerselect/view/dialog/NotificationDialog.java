/*
 * Shows a centered notice with a title, a message, a confirm button that opens
 * MessageListActivity, and a close icon. builder() must run first, because the setters, show and
 * dismiss all use the dialog and views it creates. The setters return this so calls can be chained
 * after builder(). The window is 5/7 of the screen width and as tall as its content. Outside taps
 * do nothing and Back cancels, unless the setters change this.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.MessageListActivity;
import com.valravex.library.wechat.WeChatShareUtil;

public class NotificationDialog {

    private Context mContext;
    private TextView mTitle, mMsg, mConfirm;
    private ImageView mClose;
    private Dialog dialog;
    private Display display;
    private WeChatShareUtil mWechat = null;

    public NotificationDialog(Context mContext) {
        this.mContext = mContext;
        mWechat = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NotificationDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_notification_dialog, null);

        mTitle = view.findViewById(R.id.title_tv);
        mMsg = view.findViewById(R.id.msg_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        mClose = view.findViewById(R.id.close_iv);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转通知列表界面，current:1
                Intent intent = new Intent(mContext, MessageListActivity.class);
                // The "current" extra of 1 is passed to MessageListActivity with the intent.
                intent.putExtra("current", 1);
                mContext.startActivity(intent);
                // Dismissed after the activity is started, so the notice does not remain when the
                // user comes back.
                dismiss();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a dismiss while nothing is showing.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);

        // 获取Dialog的引用
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog显示的位置
        dialogWindow.setGravity(Gravity.CENTER);

        // 获取并设置Dialog的各种属性
        WindowManager.LayoutParams windowLP = dialogWindow.getAttributes();
        windowLP.x = 0;
        windowLP.y = 0;
        // Integer division, so on a 1080-pixel-wide screen the width is 5*1080/7 = 771.
        windowLP.width = 5 * display.getWidth() / 7;
        windowLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(windowLP);
        dialog.setCanceledOnTouchOutside(false);
        // These defaults can be changed after builder() with the two setters below.
        dialog.setCancelable(true);
        return this;
    }

    public NotificationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NotificationDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public NotificationDialog setTitleText(String title) {
        mTitle.setText(title);
        // Setting text also makes the view visible.
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public NotificationDialog setMsgText(String msg) {
        mMsg.setText(msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Accepts styled text, so spans such as colors or bold are kept.
     */
    public NotificationDialog setMsgText(Spanned msg) {
        mMsg.setText(msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        // A second call while the dialog is showing does nothing.
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
