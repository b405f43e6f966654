/*
 * Runs the user settings screen. On every resume it asks the server for the WeChat binding state
 * and shows it. Taps go through onViewClicked, which opens other screens, starts Alipay or WeChat
 * authorization and sends the returned code to the server, or asks for confirmation and logs out.
 * Bind results are broadcast on EventBus so that subscribers elsewhere can react. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy. Two fields carry server state
 * between these paths: mUserBean, filled by getUserInfo, and bean, filled by getValidUserInfoInit.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.PrivacyAgreementActivity;
import com.beltario.farmerselect.activity.order.OrderContactServiceActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.UserBean;
import com.beltario.farmerselect.bean.ValidUserBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.valravex.library.ali.AliPayUtils;
import com.valravex.library.ali.IAuthCallback;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.IWeChatAuthCode;
import com.valravex.library.wechat.WeChatShareUtil;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    /**
     * Written by setUserData when the full user info arrives.
     */
    @BindView(R.id.tv_ali_nickname)
    TextView mTvAliNickName;

    /**
     * Written both by setUserData and by the ValidInfo response, so whichever response arrives
     * last decides the text.
     */
    @BindView(R.id.tv_wechat_nickname)
    TextView mTvWeChatNickName;

    /**
     * Shown only when the user's InvitationStatus equals 1.
     */
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;

    /**
     * Filled from a successful getUserInfo response; the phone, Alipay and invite branches of
     * onViewClicked read it.
     */
    private UserBean mUserBean;
    /**
     * Built in onCreate; used for the install check and for sending the authorization request.
     */
    private WeChatShareUtil mWeChat = null;
    private AliPayUtils mAliPayUtils = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(SettingActivity.this, true);
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
        // Registered once here and unregistered in onDestroy; EventBus throws if the same object
        // is registered twice.
        EventBus.getDefault().register(this);

        setTitleName(R.string.title_setting);
        backActivity();
        mWeChat = new WeChatShareUtil(SettingActivity.this, "YOUR_WECHAT_APP_ID");
        mAliPayUtils = new AliPayUtils(SettingActivity.this,
                "YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID", "", "");

        // Opening the screen with no intent extras counts as a parameter error. The toast is shown
        // and the screen closes; otherwise the extra "identityId" selects the user info to load.
        if (getIntent().getExtras() == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        getUserInfo(getIntent().getIntExtra("identityId", 0));
    }


    /**
     * One handler serves every listed id; an id that has no case in the switch does nothing.
     */
    @OnClick({R.id.ll_phone, R.id.ll_wechat, R.id.tv_address, R.id.contract_service, R.id.tv_integral, R.id.ll_ali, R.id.tv_exit, R.id.tv_id_list, R.id.tv_customer_service, R.id.tv_invite_shopkeeper, R.id.tv_invite_record, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_phone:
                intent = new Intent(mContext, ModifyPhoneActivity.class);
                // The current phone number is passed under the "phone" extra to the screen that
                // changes it.
                intent.putExtra("phone", mUserBean == null ? null : mUserBean.ShopKeeperPhone);
                startActivity(intent);
                break;
            case R.id.ll_ali:
                // An account already linked to Alipay gets a toast, and no authorization is
                // started.
                if (mUserBean != null && mUserBean.IsAliBind) {
                    showToast(R.string.hint_ali_already_bind);
                    return;
                }
                // The result arrives asynchronously; a failure or an empty code ends with a toast,
                // and anything else is sent to the server.
                mAliPayUtils.authLogin(new IAuthCallback() {
                    @Override
                    public void onResponse(boolean isSuccess, String responseCode) {
                        if (!isSuccess || TextUtils.isEmpty(responseCode)) {
                            showToast("授权失败");
                            return;
                        }
                        onBindAliPay(responseCode);
                    }
                });
                break;
            case R.id.ll_wechat:
                //未安装微信
                if (!mWeChat.isWXAppInstalled()) {
                    showToast(R.string.hint_uninstalled_wechat);
                    return;
                }
                // The bound state is read from bean, the last ValidInfo result, where 1 means
                // already bound.
                if(bean != null && bean.IsBindWx == 1){
                    showToast(R.string.hint_wechat_already_bind);
                    return;
                }
                // Requests authorization with scope "snsapi_userinfo" and state "wechat_fqxd". The
                // answer comes back through the callback registered on WXEntryActivity just below.
                mWeChat.sendSendAuth("snsapi_userinfo", "wechat_fqxd");
                WXEntryActivity.setAuthCodeCallBack(new IWeChatAuthCode() {
                    @Override
                    public void responseCodeInfo(String result, String code, String state) {
                        // Success, failure and cancel all dismiss the loading dialog before doing
                        // anything else.
                        dismissLoadingDialog();
                        // Both the code and the state must be present before they are forwarded to
                        // the server.
                        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(state)) {
                            showToast("授权失败");
                            return;
                        }
                        bindWeChatCodeInfo(code, state);
                    }

                    @Override
                    public void failed() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void cancel() {
                        dismissLoadingDialog();
                    }
                });
                break;
            case R.id.contract_service:
                JumpActivity(OrderContactServiceActivity.class);
                break;
            case R.id.tv_address:
                JumpActivity(AddressManagerActivity.class);
                break;
            case R.id.tv_invite_record:
                JumpActivity(InviteRecordActivity.class);
                break;
            case R.id.tv_id_list:
                JumpActivity(IdCardManagerActivity.class);
                break;
            case R.id.tv_customer_service:
                JumpActivity(CustomerServiceActivity.class);
                break;
            case R.id.tv_integral:
                JumpActivity(IntegralActivity.class);
                break;
            case R.id.tv_exit:
                // Logout needs confirmation. Touching outside the dialog does not close it, and
                // only the positive button calls loginOut.
                new IosDialog.Builder(mContext)
                        .setMessage("您确定要退出当前账户吗？")
                        .setMessageColor(getResources().getColor(R.color.text_dark_color))
                        .setMessageSize(18)
                        .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                        .setNegativeButtonSize(17)
                        .setNegativeButton("取消", new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }).setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                        .setPositiveButtonSize(17)
                        .setPositiveButton("确定", new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View view) {
                                loginOut();
                            }
                        })
                        .setDialogCanceledOnTouchOutside(false)
                        .build().show();
                break;
            case R.id.tv_invite_shopkeeper:// 邀请好友
                // Guarded so that a tap before the user info has loaded does nothing.
                if (mUserBean != null) {
                    intent = new Intent(mContext, InviteShopkeeperActivity.class);
                    // A missing shop name or image URL is sent as an empty string, so the extras
                    // are never null.
                    intent.putExtra("name", TextUtils.isEmpty(mUserBean.ShopName) ? "" : mUserBean.ShopName);
                    intent.putExtra("head", TextUtils.isEmpty(mUserBean.ShopImgUrl) ? "" : mUserBean.ShopImgUrl);
                    startActivity(intent);
                }
                break;
            case R.id.tv_agreement:
                // Both agreement entries open PrivacyAgreementActivity and differ only in the
                // "title" extra.
                intent = new Intent(mContext, PrivacyAgreementActivity.class);
                intent.putExtra("title", "有农心选用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent = new Intent(mContext, PrivacyAgreementActivity.class);
                intent.putExtra("title", "有农心选隐私政策");
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends the Alipay authorization code to "User/AppAliCertBind" with a loading dialog shown
     * during the call. Without a network it shows a toast and sends nothing.
     */
    private void onBindAliPay(final String responseCode) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPost(SettingActivity.this, "User/AppAliCertBind",
                HttpHelper.getInstance().bindAliPay(responseCode),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoadingDialog();
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        // The server's own Message is preferred when present, otherwise a generic
                        // bind-failure text is shown.
                        if (fqxdResponse.isSuccess()) {
                            showToast(R.string.bind_success_hint);
                            // Subscribers elsewhere are told the bind succeeded; this activity's
                            // own subscriber takes no action on this type.
                            EventBus.getDefault().post(new MessageEvent(MessageType.BIND_APP_SUCCESS));
                        } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.bind_fail_hint);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error only dismisses the dialog and shows a toast; nothing
                        // is retried.
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Sends the WeChat code and state to "User/WechatBind", following the same network check,
     * dialog and response rules as the Alipay bind.
     */
    private void bindWeChatCodeInfo(String code, String state) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(SettingActivity.this, "User/WechatBind",
                HttpHelper.getInstance().bindWeChat(code, state),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JLog.json(response);
                        dismissLoadingDialog();
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            showToast(R.string.bind_success_hint);
                            // Two events are posted in order: one to hide the WeChat floating
                            // prompt, then the general bind-success event.
                            EventBus.getDefault().post(new MessageEvent(MessageType.HIDE_WECHAT_FLOAT));
                            EventBus.getDefault().post(new MessageEvent(MessageType.BIND_APP_SUCCESS));
                        } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.bind_fail_hint);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Fetches the full user info by IdentityID through a GET query, without a loading dialog. On
     * success it fills mUserBean and the account labels.
     */
    public void getUserInfo(int IdentityID) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        HttpUtils.doWXGetNew("https://service.example/" + HttpHelper.GET_UESR_INFO
                        + "?IdentityID=" + IdentityID,
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        JLog.json(response);
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            // The null check covers a response whose Data cannot be turned into a
                            // UserBean, and the labels are left unchanged in that case.
                            mUserBean = JSON.parseObject(fqxdResponse.Data, UserBean.class);
                            if (mUserBean != null) {
                                setUserData(mUserBean);
                            }
                        } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.interface_failure_hint);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only shows a toast, so mUserBean keeps its previous value.
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Each account label shows the nickname, or an empty string, in one color when the account is
     * bound, and shows "未绑定" in another color when it is not.
     */
    private void setUserData(UserBean bean) {
        this.mUserBean = bean;
        if (bean.IsBind) {
            mTvWeChatNickName.setText(TextUtils.isEmpty(bean.AppNickName) ? "" : bean.AppNickName);
            mTvWeChatNickName.setTextColor(Color.parseColor("#999999"));
        } else {
            mTvWeChatNickName.setText("未绑定");
            mTvWeChatNickName.setTextColor(Color.parseColor("#006B6B"));
        }
        if (bean.IsAliBind) {
            mTvAliNickName.setText(TextUtils.isEmpty(bean.AliNickName) ? "" : bean.AliNickName);
            mTvAliNickName.setTextColor(Color.parseColor("#999999"));
        } else {
            mTvAliNickName.setText("未绑定");
            mTvAliNickName.setTextColor(Color.parseColor("#006B6B"));
        }
        // GONE removes the invite row from the layout entirely, rather than only hiding it.
        mLlInvite.setVisibility(bean.InvitationStatus == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Logs out on the server, and with no network it returns without any message.
     */
    private void loginOut() {
        if (!NetworkUtil.isConnected(mContext)) {
            return;
        }

        HttpUtils.doPostNew(SettingActivity.this, "User/LoginOut", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // The local logout steps run only after the server confirms success.
                    mCache.remove("");
                    // Resets the request header shared through HttpUtils, so later requests do not
                    // carry the old session value.
                    HttpUtils.header = "";
                    EventBus.getDefault().post(new MessageEvent(MessageType.LOGIN_LOGOUT));
                    JumpActivity(LoginActivity.class);
                    // The screen closes after the login screen starts, so back navigation does not
                    // return here.
                    finish();
                } else {
                    // A failure shows the server's Message as is, with no generic fallback text.
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
                // A transport error only shows a toast; the user can confirm logout again.
            }
        });
    }


    /**
     * Delivered on the main thread. REFRESH_USER_INFO reloads the user info, as onCreate does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_USER_INFO:
                getUserInfo(getIntent().getIntExtra("identityId", 0));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the WeChat bind state each time the screen returns to the foreground, for
        // example after the WeChat authorization flow hands control back.
        getValidUserInfoInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no further events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last successful ValidInfo result; the WeChat click branch reads its IsBindWx flag.
     */
    private ValidUserBean bean;
    /**
     * Posts to "User/ValidInfo" and updates only the WeChat label from the answer. Without a
     * network it shows a toast and keeps the previous state.
     */
    private void getValidUserInfoInit() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        HttpUtils.doPostNew(SettingActivity.this, "User/ValidInfo", HttpHelper.getInstance().validUserInfo(), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    bean = JSON.parseObject(fqxdResponse.Data, ValidUserBean.class);
                    // IsBindWx equal to 1 shows "已绑定", and any other value shows "未绑定" in the
                    // unbound color, replacing any nickname that setUserData wrote.
                    if(bean.IsBindWx == 1){
                        mTvWeChatNickName.setText("已绑定");
                        mTvWeChatNickName.setTextColor(Color.parseColor("#999999"));
                    }else{
                        mTvWeChatNickName.setText("未绑定");
                        mTvWeChatNickName.setTextColor(Color.parseColor("#006B6B"));
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    // A failure without a server message reuses the bind-failure text.
                    showToast(R.string.bind_fail_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
