/*
 * Offers a popup for binding a WeChat account: confirm starts WeChat authorisation, and the
 * returned code is posted to the server to complete the bind. builder() inflates the layout and
 * creates the Dialog; the setters and show() act on that dialog, so builder() must come first. The
 * confirm handler registers a callback on WXEntryActivity. When WeChat returns a code and state,
 * bindWeChatCodeInfo() sends them to User/WechatBind. On success, two EventBus messages ask
 * subscribers to refresh the user's bind state and hide the WeChat float; failures only show
 * toasts.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.wechat.IWeChatAuthCode;
import com.valravex.library.wechat.WeChatShareUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BindWechatDialog {

    private Context mContext;
    private WeChatShareUtil mWechat = null;
    private Dialog dialog;
    private Display display;

    private TextView mTitle, mMsg, mConfirm;
    private ImageView mClose;

    public BindWechatDialog(Context context) {
        this.mContext = context;
        // The helper is created once per dialog; the confirm button uses it to check for the
        // WeChat app and to send the auth request.
        mWechat = new WeChatShareUtil(context, "WECHAT_APP_ID_PLACEHOLDER");
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BindWechatDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_bind_wechat_dialog, null);

        mTitle = view.findViewById(R.id.title_tv);
        mMsg = view.findViewById(R.id.msg_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);
        mClose = view.findViewById(R.id.close_iv);

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the WeChat app, no auth request is sent and the dialog stays open.
                if (!mWechat.isWXAppInstalled()) {
                    // 未安装微信
                    Toast.makeText(mContext, R.string.hint_uninstalled_wechat, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks for the user-info scope. The second argument is the state that comes back
                // with the auth result, and the callback below requires it to be non-empty.
                mWechat.sendSendAuth("snsapi_userinfo", "wechat_fqxd");
                // The callback is set through a static setter on WXEntryActivity, where the auth
                // result arrives. It still works after this dialog is dismissed a few lines down,
                // since it only needs mContext.
                WXEntryActivity.setAuthCodeCallBack(new IWeChatAuthCode() {
                    @Override
                    public void responseCodeInfo(String type, String code, String state) {
                        // Only a non-empty code together with a non-empty state reaches the
                        // server. If either is missing, the user sees the same toast as for a
                        // missing WeChat app; cancel and failure do nothing.
                        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(state)) {
                            // code 传给后台换取微信信息
                            bindWeChatCodeInfo(code, state);
                        } else {
                            Toast.makeText(mContext, R.string.hint_uninstalled_wechat, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void failed() {

                    }
                });
                // The popup closes right after the request is sent, so the bind result is reported
                // only by toast.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //定义 dialog 布局和参数
        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        //设置出现位置为中间
        dialogWindow.setGravity(Gravity.CENTER);
        //获取 dialog 参数来设置属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 设置x 坐标
        lp.y = 0; // 设置y 坐标
        lp.width = display.getWidth() * 5 / 7;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        // The back key may close this dialog, but a tap outside may not. setCancelable() and
        // setCanceledOnTouchOutside() below can change either flag after builder().
        dialog.setCancelable(true);
        return this;
    }

    /**
     * set cancelable
     *
     * @param cancel cancel
     * @return this dialog
     */
    public BindWechatDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击空白部分是否取消 dialog
     *
     * @param cancel 是否取消
     * @return this dialog
     */
    public BindWechatDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return this dialog
     */
    public BindWechatDialog setTitleText(String title) {
        // Setting the text also forces the title visible, so it appears even if the layout starts
        // it hidden.
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置提示内容
     *
     * @param msg 提示内容
     * @return this dialog
     */
    public BindWechatDialog setMsgText(String msg) {
        mMsg.setText(msg);
        mMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void bindWeChatCodeInfo(String code, String state) {
        // With no connection, the code is dropped and nothing is posted; the user must start again
        // from confirm.
        if (!NetworkUtil.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doPostNew(this, "User/WechatBind", HttpHelper.getInstance().bindWeChat
                (code, state), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                JLog.json(result);
                // Success is decided by isSuccess() on the parsed response. On failure, a
                // non-empty server Message is shown; otherwise the generic bind failure text
                // appears.
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                if (response.isSuccess()) {
                    // 绑定成功
                    Toast.makeText(mContext, "成功绑定微信", Toast.LENGTH_SHORT).show();
                    // 发送刷新User数据
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                    // Posted after REFRESH_USER_BIND, so subscribers get the refresh request
                    // before the request to hide the WeChat float.
                    EventBus.getDefault().post(new MessageEvent(MessageType.HIDE_WECHAT_FLOAT));
                } else if (!TextUtils.isEmpty(response.Message)) {
                    // 绑定失败
                    Toast.makeText(mContext, response.Message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.bind_fail_hint, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A failed request is logged and reported by toast, with no retry.
                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
