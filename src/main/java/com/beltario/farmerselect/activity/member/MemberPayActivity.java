/*
 * Lets the user pay for a membership order with WeChat Pay or Alipay. onCreate reads the price and
 * pre-payment ID passed by the caller. The two radio buttons are kept mutually exclusive, and the
 * confirm button starts payOrder. payOrder checks the network and the chosen app, requests payment
 * parameters from the server and hands them to PayUtils, with this activity passed in as the
 * listener. Its success, failed and cancel methods then receive the result. Success posts
 * CLOSE_OPEN_VIP and moves to the success page. The back key and the title back button both go
 * through a confirmation dialog rather than leaving at once.
 */
package com.beltario.farmerselect.activity.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PayResponseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.PayUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.IWeChatPayListener;
import com.wc.widget.dialog.IosDialog;

import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面
 */
public class MemberPayActivity extends BaseActivity implements IWeChatPayListener {

    @BindView(R.id.tv_oder_amount)
    TextView tvOderAmount;
    @BindView(R.id.radio_button_wx)
    RadioButton radioButtonWx;
    @BindView(R.id.radio_button_ali)
    RadioButton radioButtonAli;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;

    /**
     * Created in onCreate with this activity; used both for the installed-app checks and to launch
     * the payment.
     */
    private PayUtils mPayUtils;
    /**
     * Stays null unless the launching intent carries both the price and PreMemberPayID extras.
     */
    private String mPreMemberPayID;
    /**
     * Used only for the amount label; it is not sent with the payment request.
     */
    private String mPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);

        setContentView(R.layout.activity_member_pay);
        ButterKnife.bind(this);
        mPayUtils = new PayUtils(this);
        setTitleName(getString(R.string.pay_type));
        // Both extras must be present; if either is missing, neither field is set and the amount
        // label is left unchanged.
        if (getIntent().hasExtra("price") && getIntent().hasExtra("PreMemberPayID")) {
            mPrice = getIntent().getStringExtra("price");
            mPreMemberPayID = getIntent().getStringExtra("PreMemberPayID");
            tvOderAmount.setText("¥" + mPrice);
        }
        initListener();
    }

    /**
     * Checking one button unchecks the other. The resulting false callback on the other button
     * does nothing, so the two listeners cannot trigger each other in a loop.
     */
    private void initListener() {
        radioButtonWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonAli.setChecked(false);
                }
            }
        });
        radioButtonAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonWx.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.default_title_back, R.id.ll_pay_wx, R.id.ll_pay_ali, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                cancelOrder();
                break;
            // Tapping a row toggles its button, so both can end up unchecked; confirm then takes
            // the Alipay branch, since only the WeChat button's state is passed to payOrder.
            case R.id.ll_pay_wx:
                radioButtonWx.setChecked(!radioButtonWx.isChecked());
                break;
            case R.id.ll_pay_ali:
                radioButtonAli.setChecked(!radioButtonAli.isChecked());
                break;
            case R.id.bt_confirm:
                // Disabled first so repeated taps cannot start a second request; each branch of
                // payOrder and its callbacks sets it enabled again.
                btConfirm.setEnabled(false);
                payOrder(radioButtonWx.isChecked());
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        cancelOrder();
    }

    /**
     * 显示放弃支付dialog
     */
    private void cancelOrder() {
        new IosDialog.Builder(mContext)
                .setMessage("您确定要放弃支付吗？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("确认放弃", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("继续支付", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build()
                .show();
    }

    /**
     * 调起支付方式
     *
     * @param isWechat true为微信，false为支付宝
     */
    private void payOrder(final boolean isWechat) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            btConfirm.setEnabled(true);
            return;
        }
        if (isWechat) {
            //判断是否安装微信
            if (!mPayUtils.isWXAppInstalled()) {
                showToast(R.string.hint_uninstalled_wechat);
                btConfirm.setEnabled(true);
                return;
            }
        } else {
            //判断是否安装支付宝
            if (!mPayUtils.checkAliPay(mContext)) {
                showToast(R.string.hint_uninstalled_alipay);
                btConfirm.setEnabled(true);
                return;
            }
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // Throws NullPointerException before any request is sent if HttpHelper.getInstance returns
        // null.
        Objects.requireNonNull(HttpHelper.getInstance());
        // The path depends on the method: true gives Member/WxpayMember?PreMemberPayID=<id>, false
        // gives Member/AlipayCertMember?PreMemberPayID=<id>.
        HttpUtils.doWXGet("https://appapi.shop.example/" + (isWechat ? "Member/WxpayMember" : "Member/AlipayCertMember") + "?PreMemberPayID=" + mPreMemberPayID
                , new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        JLog.json(response);
                        // isSuccess decides the branch; Data carries the payment payload as a
                        // string.
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            // Re-enabled before the payment app opens, so the user can retry after
                            // a failed or cancelled payment.
                            btConfirm.setEnabled(true);
                            if (isWechat) {
                                // For WeChat, Data is itself JSON and is parsed into
                                // PayResponseBean. Its fields, plus the fixed package value
                                // Sign=WXPay, go to PayUtils.
                                PayResponseBean data = JSON.parseObject(fqxdResponse.Data, PayResponseBean.class);
                                mPayUtils.weChatPayMoney(data.AppId, data.PartnerId,
                                        data.PrepayId, data.NonceStr, data.TimeStamp, "Sign=WXPay", data.PaySign, MemberPayActivity.this);
                            } else {
                                // For Alipay, Data is passed unchanged as the order string; if it
                                // is empty, a parameter-error toast is shown instead of starting
                                // payment.
                                if (!TextUtils.isEmpty(fqxdResponse.Data)) {
                                    mPayUtils.aliPayMeoney(fqxdResponse.Data, MemberPayActivity.this);
                                } else {
                                    showToast(R.string.hint_parameter_error);
                                }
                            }
                        } else {
                            // The server's message is shown if it has one; otherwise the generic
                            // failure text is used.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                showToast(fqxdResponse.Message);
                                btConfirm.setEnabled(true);
                            } else {
                                showToast(R.string.interface_failure_hint);
                                btConfirm.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        btConfirm.setEnabled(true);
                        loadingDialog.dismiss();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * 支付成功
     */
    @Override
    public void success() {
        EventBus.getDefault().post(new MessageEvent(MessageType.CLOSE_OPEN_VIP));
        JumpActivity(MemberPaySuccessActivity.class);
        finish();
    }

    /**
     * 支付失败
     */
    @Override
    public void failed() {
        showToast("支付失败");
    }

    /**
     * 支付取消
     */
    @Override
    public void cancel() {
        showToast("支付取消");
    }
}
