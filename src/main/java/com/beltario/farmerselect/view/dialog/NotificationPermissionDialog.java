/*
 * Shows a centered prompt whose confirm button sends the user to the system notification settings
 * for this app. On Android 8.0 and above it starts the app notification settings screen through
 * the BaseActivity with request code 100, so that activity receives the result. On older versions
 * NotificationUtils.toPermissionSetting handles it. The Context must therefore be a BaseActivity.
 * builder() must run before the setters, show or dismiss.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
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
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.getui.NotificationUtils;
import com.valravex.library.wechat.WeChatShareUtil;

public class NotificationPermissionDialog {

    private Context mContext;
    private TextView mTitle, mMsg, mConfirm;
    private ImageView mClose;
    private Dialog dialog;
    private Display display;
    private WeChatShareUtil mWechat = null;

    public NotificationPermissionDialog(Context mContext) {
        this.mContext = mContext;
        mWechat = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NotificationPermissionDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_notification_permisson_dialog, null);

        mTitle = view.findViewById(R.id.title_tv);
        mMsg = view.findViewById(R.id.msg_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        mClose = view.findViewById(R.id.close_iv);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26 (Android O), so older
                // devices take the NotificationUtils path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0及以上，直接跳转到应用通知设置
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, mContext.getApplicationInfo().uid);
                    ((BaseActivity) mContext).startActivityForResult(intent, 100);
                } else
                    NotificationUtils.toPermissionSetting((Activity) mContext);

                // The prompt closes on either path once the settings screen is requested, and the
                // null and showing checks make this harmless when it is already gone.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the prompt; no settings screen is opened.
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
        // Integer division, so on a 1080-pixel-wide screen the width is 5*1080/7 = 771, and the
        // height wraps the content.
        windowLP.width = 5 * display.getWidth() / 7;
        windowLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(windowLP);
        // Outside taps are ignored and Back cancels by default; the two setters below can change
        // both.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return this;
    }

    public NotificationPermissionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NotificationPermissionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public NotificationPermissionDialog setTitleText(String title) {
        mTitle.setText(title);
        // Setting text also makes the view visible.
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public NotificationPermissionDialog setMsgText(String msg) {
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
