/*
 * Lets the user withdraw a subsidy balance to WeChat or Alipay. The balance is either a red-packet
 * subsidy or agent cash, chosen by the "isRed" intent extra. onCreate wires the two platform radio
 * layouts and then requests balance info. Each response refills mInfoBean, the amount, the hint
 * and each platform's bind state, and enables a platform's layout only when that account is bound.
 * Tapping an unbound platform's name starts WeChat or Alipay authorization, posts the returned
 * code to a bind endpoint and then reloads the info. Confirm checks mInfoBean, a positive amount
 * and a chosen platform (mTakeCashType), posts the withdrawal, broadcasts refresh events over
 * EventBus and opens the success screen.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ApplySuccessActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.TakeCashInfoBean;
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
import com.valravex.library.widgit.radiogroup.BaseRadioLayout;
import com.valravex.library.widgit.radiogroup.NestedRadioLayout;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请提现补贴
 */
public class ApplyExtractSubsidyActivity extends BaseActivity {

    /**
     * The generated ApplyExtractSubsidyActivity_ViewBinding fills these view fields during
     * ButterKnife.bind and sets them back to null in unbind.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.bt_affirm)
    TextView btAffirm;
    @BindView(R.id.cb_wechat)
    CheckBox cbWeChat;
    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.wechat_radio_layout)
    NestedRadioLayout wechatRadioLayout;
    @BindView(R.id.alipay_radio_layout)
    NestedRadioLayout alipayRadioLayout;
    @BindView(R.id.tv_wechat_name)
    TextView tvWeChatName;
    /**
     * Created once in onCreate and used only when the user taps the WeChat name to start
     * authorization.
     */
    private WeChatShareUtil mWechat = null;
    private AliPayUtils mAliPayUtils;
    /**
     * Holds the last successfully parsed info and stays null until the first good response. While
     * it is null, taps on the names are ignored and confirm only shows the parameter error. A
     * reload after a bind replaces it.
     */
    private TakeCashInfoBean mInfoBean;

    //提现平台1微信,2支付宝
    private int mTakeCashType = 0;
    /**
     * Copied from the intent so that reloads after a bind and the withdrawal request use the same
     * endpoint family (red packet or agent) as the first load.
     */
    private boolean mIsRed;

    /**
     * ButterKnife.bind must run after setContentView so the views exist. The radio listeners are
     * attached before the info request, so any platform the user picks later is recorded in
     * mTakeCashType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_apply_extract_subsidy);
        ButterKnife.bind(this);

        setTitleName(getString(R.string.apply_withdrawal));
        backActivity();
        mWechat = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");
        mAliPayUtils = new AliPayUtils(this, "YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID", "", "");

        bindListener(wechatRadioLayout);
        bindListener(alipayRadioLayout);

        //初始化先让微信和支付宝不能选择
        wechatRadioLayout.setEnabled(false);
        alipayRadioLayout.setEnabled(false);
        // If there is no intent, no request is made: mInfoBean stays null and every confirm tap
        // shows only the parameter error toast.
        Intent intent = getIntent();
        if (intent != null) {
            boolean isRed = intent.getBooleanExtra("isRed", false);
            mIsRed = isRed;
            getAgentInfoReaPacket(isRed);
        }
    }

    /**
     * 获取代理商信息
     *
     * @param isRed true=红包
     */
    private void getAgentInfoReaPacket(final boolean isRed) {
        // When offline it returns before showing the spinner, and the views keep whatever the
        // previous load left in them.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        String api;
        // isRed selects the red-packet or agent pre-withdrawal endpoint. This GET takes a full
        // URL, while the POST calls below pass relative paths.
        if (isRed) {
            api = "https://api.example/" + "TakeCash/GetRedSubsidyPre";
        } else {
            api = "https://api.example/" + "TakeCash/GetAgentCashPre";
        }
        HttpUtils.doWXGet(this, api, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    mInfoBean = JSON.parseObject(fqxdResponse.Data, TakeCashInfoBean.class);
                    if (mInfoBean != null) {
                        // Confirm is enabled only for a positive balance: IncomeMoney 0.0 disables
                        // it, and 12.5 enables it and is shown through R.string.price.
                        btAffirm.setEnabled(mInfoBean.IncomeMoney > 0.0);
                        tvPrice.setText(mContext.getString(R.string.price, mInfoBean.IncomeMoney));
                        // The withdrawal-window hint appears only when both the begin and end
                        // times are non-empty. Otherwise it is cleared, so a reload never leaves a
                        // stale window on screen.
                        if (!TextUtils.isEmpty(mInfoBean.CashBeginTime) && !TextUtils.isEmpty(mInfoBean.CashEndTime)) {
                            if (isRed) {
                                tvHint.setText(mContext.getString(R.string.apply_extract_red_format, mInfoBean.CashBeginTime, mInfoBean.CashEndTime));
                            } else {
                                tvHint.setText(mContext.getString(R.string.apply_extract_agent_format, mInfoBean.CashBeginTime, mInfoBean.CashEndTime));
                            }
                        } else {
                            tvHint.setText("");
                        }
                        // When WeChat is bound, the nickname is shown in full-width parentheses
                        // (blank if there is none), the checkbox is visible and the layout can be
                        // selected. When it is unbound, the name becomes the "go bind" text in a
                        // fixed colour, the checkbox is hidden and the layout is disabled, so only
                        // a tap on the name, which starts binding, does anything.
                        if (mInfoBean.IsBindWeChat) {
                            tvWeChatName.setText(TextUtils.isEmpty(mInfoBean.AppNickName) ? "" : "（" + mInfoBean.AppNickName + "）");
                            tvWeChatName.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
                            cbWeChat.setVisibility(View.VISIBLE);
                            //设置可以提现微信
                            wechatRadioLayout.setEnabled(true);
                        } else {
                            tvWeChatName.setText(mContext.getString(R.string.go_bind));
                            tvWeChatName.setTextColor(Color.parseColor("#5572AE"));
                            cbWeChat.setVisibility(View.GONE);
                            wechatRadioLayout.setEnabled(false);
                        }
                        // The same rules apply to Alipay, using IsBindAli and AliNickName.
                        if (mInfoBean.IsBindAli) {
                            tvAlipayName.setText(TextUtils.isEmpty(mInfoBean.AliNickName) ? "" : "（" + mInfoBean.AliNickName + "）");
                            tvAlipayName.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
                            cbAlipay.setVisibility(View.VISIBLE);
                            //设置可以提现支付宝
                            alipayRadioLayout.setEnabled(true);
                        } else {
                            tvAlipayName.setText(mContext.getString(R.string.go_bind));
                            tvAlipayName.setTextColor(Color.parseColor("#5572AE"));
                            cbAlipay.setVisibility(View.GONE);
                            alipayRadioLayout.setEnabled(false);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else {
                    // A message from the server takes priority over the generic failure toast.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            // On a transport failure only the spinner is dismissed, and mInfoBean and the views
            // keep their previous values.
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * Maps the checked layout's id to mTakeCashType: the WeChat layout gives 1 and the Alipay
     * layout gives 2. Uncheck events are ignored, so the field keeps the last platform checked and
     * never returns to 0.
     */
    private void bindListener(final NestedRadioLayout compoundLayout) {
        compoundLayout.setOnCheckedChangeListener(new BaseRadioLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(BaseRadioLayout group, boolean isChecked) {
                if (isChecked) {
                    switch (compoundLayout.getId()) {
                        case R.id.wechat_radio_layout:
                            mTakeCashType = 1;
                            break;

                        case R.id.alipay_radio_layout:
                            mTakeCashType = 2;
                            break;
                    }
                }
            }
        });
    }

    /**
     * All three clickable views arrive here and are told apart by view id.
     */
    @OnClick({R.id.tv_wechat_name, R.id.tv_alipay_name, R.id.bt_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Three checks run in order: info loaded, balance positive, platform chosen. The full
            // IncomeMoney is always requested; the user cannot enter a partial amount.
            case R.id.bt_affirm:
                //提现
                if (mInfoBean == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                if (mInfoBean.IncomeMoney <= 0f) {
                    showToast(R.string.agent_extract_amount_error);
                    return;
                }
                if (mTakeCashType == 0) {
                    showToast("请选择提现平台");
                    return;
                }
                onConfirm(mInfoBean.IncomeMoney);
                break;

            case R.id.tv_wechat_name:
                // Acts only when info has loaded and WeChat is unbound. Tapping the name of a
                // bound account does nothing.
                if (mInfoBean != null && !mInfoBean.IsBindWeChat) {
                    if (!mWechat.isWXAppInstalled()) {
                        showToast(R.string.hint_uninstalled_wechat);
                        return;
                    }
                    // The auth request goes out first. The callback is then stored on
                    // WXEntryActivity, which calls it when WeChat returns. Each of its three
                    // outcomes dismisses loadingDialog, and only a returned code continues to
                    // bindWeChatCodeInfo.
                    mWechat.sendSendAuth("snsapi_userinfo", "wechat_fqxd");
                    WXEntryActivity.setAuthCodeCallBack(new IWeChatAuthCode() {
                        @Override
                        public void responseCodeInfo(String appId, String code, String state) {
                            loadingDialog.dismiss();
                            bindWeChatCodeInfo(code, state);
                        }

                        @Override
                        public void failed() {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            loadingDialog.dismiss();
                        }
                    });
                }
                break;

            case R.id.tv_alipay_name:
                // authLogin reports a success flag and an auth code. Both a true flag and a
                // non-empty code are needed before the bind request is sent; anything else shows
                // the failure toast.
                if (mInfoBean != null && !mInfoBean.IsBindAli) {
                    mAliPayUtils.authLogin(new IAuthCallback() {
                        @Override
                        public void onResponse(boolean success, String authCode) {

                            if (success && !TextUtils.isEmpty(authCode)) {
                                onBindAliPay(authCode);
                            } else {
                                showToast("授权失败");
                            }
                        }
                    });
                }
                break;
        }
    }


    //用授权回调的code和state绑定微信
    private void bindWeChatCodeInfo(String code, String state) {
        // Offline detection here uses NetworkUtil, while the other requests use Network.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        showLoadingDialog();
        // HttpHelper builds the request body from the authorization code and state, and it is
        // posted to the relative bind path.
        HttpUtils.doPost(this, "User/WechatBind", HttpHelper.getInstance().bindWeChat(code, state), new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success the info is reloaded with mIsRed, so the WeChat name, checkbox and
                // layout switch to their bound state.
                if (fqxdResponse.isSuccess()) {
                    showToast(R.string.bind_success_hint);
                    //绑定成功,重新获取代理商信息
                    getAgentInfoReaPacket(mIsRed);
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.bind_fail_hint);
                    }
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

    // 绑定支付宝
    private void onBindAliPay(String authCode) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        showLoadingDialog();
        // HttpHelper builds the body from the Alipay auth code.
        HttpUtils.doPost(this, "User/AppAliCertBind", HttpHelper.getInstance().bindAliPay(authCode), new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success the info is reloaded, so the Alipay row switches to its bound state.
                if (fqxdResponse.isSuccess()) {
                    showToast(R.string.bind_success_hint);
                    //绑定成功,重新获取代理商信息
                    getAgentInfoReaPacket(mIsRed);
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.bind_fail_hint);
                    }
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
     * Sends the amount and mTakeCashType (1 WeChat, 2 Alipay) in a body built by HttpHelper.
     * mIsRed chooses the red-packet or agent withdrawal endpoint.
     */
    private void onConfirm(double money) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        String api;
        String data = HttpHelper.getInstance().applySubsidyTakeCash(money, mTakeCashType);
        if (mIsRed) {
            //红包
            api = "TakeCash/ApplyRedSubsidyTakeCash";
        } else {
            //代理商现金
            api = "TakeCash/ApplyAgentTakeCash";
        }
        HttpUtils.doPost(this, api, data, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success it posts the matching subsidy refresh event plus a user-info refresh
                // so that EventBus subscribers reload. It then opens ApplySuccessActivity and
                // finishes this screen, so pressing back from the success screen does not return
                // here.
                if (fqxdResponse.isSuccess()) {
                    if (mIsRed) {
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SUBSIDY_RED_PACKET));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SUBSIDY_AGENT));
                    }
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_INFO));
                    JumpActivity(ApplySuccessActivity.class);
                    finish();
                } else {
                    // On failure the screen stays open with its current selection, so the user can
                    // retry.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            // The stack trace is printed, the spinner is dismissed and a generic failure toast is
            // shown.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
