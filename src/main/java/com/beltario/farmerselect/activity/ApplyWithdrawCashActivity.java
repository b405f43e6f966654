/*
 * Lets a user request a cash withdrawal of their income for one identity and month, paid out
 * through WeChat or Alipay. On create it reads the identity, year and month from the intent and
 * fetches the withdrawable amount and binding status, which decide which payout options can be
 * selected. Tapping an unbound account name runs that platform's authorization, posts the result
 * to the server and refetches the info so the option becomes selectable. Checking an option sets
 * mTakeCashType, and confirming sends the request; success broadcasts an event, opens the success
 * screen and finishes with result code 200.
 */
package com.beltario.farmerselect.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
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

public class ApplyWithdrawCashActivity extends BaseActivity {


    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.wechat_checkbox)
    CheckBox wechatCheckbox;
    @BindView(R.id.alipay_name_tv)
    TextView alipayNameTv;
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.wechat_radio_layout)
    NestedRadioLayout wechatRadioLayout;
    @BindView(R.id.alipay_radio_layout)
    NestedRadioLayout alipayRadioLayout;
    @BindView(R.id.wechat_name_tv)
    TextView wechatNameTv;
    /**
     * Last withdrawal info parsed from the server; it is null until getInfo succeeds, and the two
     * account-name taps do nothing while it is null.
     */
    private TakeCashInfoBean mInfoBean;

    private WeChatShareUtil mWechat = null;//微信授权登录工具类
    private AliPayUtils mAliPayUtils; //支付宝授权登录工具类

    private int mIdentityID; //身份ID
    private int mYear; //年份
    private int mMonth; //月份
    /**
     * Selected payout platform: 0 means none, 1 WeChat, 2 Alipay. Only the radio listeners assign
     * it, so once a layout is checked it stays at 1 or 2 for the life of the screen.
     */
    private int mTakeCashType = 0;
    /**
     * Amount sent with the withdrawal, copied from IncomeMoney by getInfo; it stays 0.0 until that
     * request has succeeded.
     */
    private double mPrice = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_apply_withdrawal);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.apply_withdrawal));
        backActivity();


        //初始化授权登录工具类
        mWechat = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");

        mAliPayUtils = new AliPayUtils(
                this,
                "YOUR_ALIPAY_PID",
                "YOUR_ALIPAY_APP_ID",
                "",
                "");


        // Missing extras fall back to -1 for the identity and 0 for year and month, and these
        // values go unchanged into both the info request and the withdrawal request.
        if (getIntent() != null) {
            mIdentityID = getIntent().getIntExtra("IdentityID", -1); //身份ID
            mYear = getIntent().getIntExtra("Year", 0); //年份
            mMonth = getIntent().getIntExtra("Month", 0); //月份
        }

        // Both layouts share one listener body that maps the checked layout's id to a payout type.
        bindListener(wechatRadioLayout);
        bindListener(alipayRadioLayout);
        //默认不让用户选择微信提现
        wechatRadioLayout.setEnabled(false);
        alipayRadioLayout.setEnabled(false);

        // getInfo runs last, so the bound views and radio listeners exist before its callback
        // updates them.
        getInfo();


    }

    /**
     * The value is chosen by the id of the layout passed in (captured by the closure), not by the
     * callback's layout argument. For example, checking alipay_radio_layout sets 2. An uncheck or
     * an unknown id leaves mTakeCashType as it was.
     */
    private void bindListener(NestedRadioLayout compoundLayout) {
        compoundLayout.setOnCheckedChangeListener(new BaseRadioLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(BaseRadioLayout layout, boolean isChecked) {
                if (isChecked) {
                    int id = compoundLayout.getId();
                    switch (id) {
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
     * A name tap starts binding only when info has loaded and that platform is not yet bound; once
     * bound, tapping the name does nothing.
     */
    @OnClick({R.id.wechat_name_tv, R.id.alipay_name_tv, R.id.comfirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_name_tv: //绑定微信
                if (mInfoBean != null && !mInfoBean.IsBindWeChat) {
                    // If WeChat is not installed, the flow stops with a hint and no auth request
                    // is sent.
                    if (!mWechat.isWXAppInstalled()) {
                        showToast(R.string.hint_uninstalled_wechat);
                        return;
                    }
                    // Asks for the userinfo scope with a fixed state string; the reply comes back
                    // through the static callback on WXEntryActivity registered just below.
                    mWechat.sendSendAuth("snsapi_userinfo", "wechat_fqxd");

                    // Every outcome dismisses the loading dialog, and only a successful reply
                    // passes its code and state on to bindWeChatCodeInfo.
                    WXEntryActivity.setAuthCodeCallBack(new IWeChatAuthCode() {
                        @Override
                        public void responseCodeInfo(String type, String auth_code, String state) {
                            loadingDialog.dismiss();
                            bindWeChatCodeInfo(auth_code, state);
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

            case R.id.alipay_name_tv: //绑定支付宝
                if (mInfoBean != null && !mInfoBean.IsBindAli) {
                    // The Alipay result is forwarded to the server only when it reports success
                    // and is non-empty; any other outcome shows an authorization failure toast.
                    mAliPayUtils.authLogin(new IAuthCallback() {
                        @Override
                        public void onResponse(boolean isSuccess, String result) {
                            if (isSuccess && !TextUtils.isEmpty(result)) {
                                onBindAliPay(result);
                            } else {
                                showToast("授权失败");
                            }

                        }
                    });
                }
                break;


            case R.id.comfirm_btn:
                //确认提现
                if (mTakeCashType == 0) {
                    showToast("请选择提现平台");
                } else {
                    onConfirm();
                }

                break;
        }
    }

    /**
     * 获取提现信息
     */
    private void getInfo() {
        // Without a connection nothing is sent, and the screen keeps whatever it showed before.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        if (null != loadingDialog) {
            loadingDialog.show();
        }
        // Posts the identity, year and month. The reply's Data field is itself a JSON string, so
        // it is parsed a second time into TakeCashInfoBean.
        HttpUtils.doPost(this, HttpHelper.GET_TAKECASH_INFO, HttpHelper.getInstance().getTakeCashInfo(mIdentityID, mYear, mMonth), new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);

                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {
                    mInfoBean = JSON.parseObject(resp.Data, TakeCashInfoBean.class);
                    if (mInfoBean != null) {
                        // The amount is shown through the price string resource and also kept in
                        // mPrice for onConfirm.
                        priceTv.setText(mContext.getString(R.string.price, mInfoBean.IncomeMoney));
                        mPrice = mInfoBean.IncomeMoney;
                        tipTv.setText(R.string.apply_time_tip);
                        //微信绑定用户信息
                        if (mInfoBean.IsBindWeChat) {
                            wechatNameTv.setText((TextUtils.isEmpty(mInfoBean.AppNickName)) ? "" : "（" + mInfoBean.AppNickName + "）");
                            wechatNameTv.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
                            //显示单选按钮
                            wechatCheckbox.setVisibility(View.VISIBLE);
                            //允许用户选中
                            wechatRadioLayout.setEnabled(true);

                        } else {
                            wechatNameTv.setText(mContext.getString(R.string.go_bind));
                            wechatNameTv.setTextColor(Color.parseColor("#5572AE"));

                            //隐藏单选按钮
                            wechatCheckbox.setVisibility(View.GONE);
                            //不允许用户选中
                            wechatRadioLayout.setEnabled(false);
                        }
                        // 支付宝绑定用户信息
                        if (mInfoBean.IsBindAli) {
                            alipayNameTv.setText(
                                    !TextUtils.isEmpty(mInfoBean.AliNickName) ? "（" + mInfoBean.AliNickName + "）" : ""
                            );
                            alipayNameTv.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
                            //显示单选按钮
                            alipayCheckbox.setVisibility(View.VISIBLE);
                            //允许用户选中
                            alipayRadioLayout.setEnabled(true);

                        } else {
                            alipayNameTv.setText(mContext.getString(R.string.go_bind));
                            alipayNameTv.setTextColor(Color.parseColor("#5572AE"));
                            //隐藏单选按钮
                            alipayCheckbox.setVisibility(View.GONE);
                            //不允许用户选中
                            alipayRadioLayout.setEnabled(false);
                        }

                    } else {
                        // A successful reply whose Data parses to null is treated as a parameter
                        // error.
                        showToast(R.string.hint_parameter_error);
                    }
                } else if (!TextUtils.isEmpty(resp.Message)) {
                    Toast.makeText(mContext, resp.Message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                }
            }

            // Transport errors always dismiss the dialog and show the generic failure hint.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });

    }


    /**
     * 绑定微信用户
     *
     * @param WxCode  授权 Code
     * @param AppKey 授权回调返回的 state
     */
    private void bindWeChatCodeInfo(final String WxCode, final String AppKey) {
        // This check uses NetworkUtil and a different hint from the other requests; without a
        // connection the code obtained from WeChat is not sent.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();

        // Sends the WeChat code and the callback state (passed as AppKey) to User/WechatBind. On
        // success, getInfo reloads the screen, which shows the nickname and enables the WeChat
        // option.
        HttpUtils.doPost(this, "User/WechatBind", HttpHelper.getInstance().bindWeChat(WxCode, AppKey), new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                loadingDialog.dismiss();
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {
                    showToast(R.string.bind_success_hint);

                    //重新获取提现信息
                    getInfo();

                } else if (!TextUtils.isEmpty(resp.Message)) {
                    showToast(resp.Message);
                } else {
                    showToast(R.string.bind_fail_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });

    }

    /**
     * 绑定支付宝
     *
     * @param authCode 支付宝授权结果
     */
    private void onBindAliPay(String authCode) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }


        loadingDialog.show();

        // Sends the Alipay authorization result to User/AppAliCertBind. On success it refreshes
        // the info the same way as the WeChat binding, which enables the Alipay option.
        HttpUtils.doPost(this, "User/AppAliCertBind", HttpHelper.getInstance().bindAliPay(authCode), new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();

                JLog.json(response);
                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {
                    showToast(R.string.bind_success_hint);

                    //重新获取提现信息
                    getInfo();


                } else if (!TextUtils.isEmpty(resp.Message)) {
                    showToast(resp.Message);
                } else {
                    showToast(R.string.bind_fail_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });

    }

    /**
     * Builds the request from the identity, year, month, selected type and mPrice. For example,
     * after an info reply with IncomeMoney 12.5 and a check on the Alipay layout, the body is
     * built from type 2 and amount 12.5.
     */
    private void onConfirm() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }


        if (null != loadingDialog) {
            loadingDialog.show();
        }
        String content = HttpHelper.getInstance().applyTakeCash(mIdentityID, mYear, mMonth, mTakeCashType, mPrice);
        JLog.json(content);
        HttpUtils.doPost(this, HttpHelper.APPLY_TAKE_CASH, content, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);

                FqxdResponse resp = JSON.parseObject(response, FqxdResponse.class);
                if (resp.isSuccess()) {
                    // The event lets EventBus subscribers react to the withdrawal. The result code
                    // must be set before finish so that a caller that started this screen for a
                    // result receives 200.
                    EventBus.getDefault().post(new MessageEvent(MessageType.WIRHDRAW_CASH_SUCCESS));
                    JumpActivity(ApplySuccessActivity.class);
                    setResult(200);
                    finish();
                } else if (!TextUtils.isEmpty(resp.Message)) {
                    showToast(resp.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
