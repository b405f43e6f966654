/*
 * Lets the user pay a bulk-purchase order, named by the orderCode intent extra, through WeChat Pay
 * or Alipay. On creation it fetches the order's pay info to show the amount and to decide whether
 * the confirm button is enabled. Confirming disables the button, checks the network and the chosen
 * payment app, and requests payment parameters from the server. It hands those parameters to
 * PayUtils, which reports the outcome through the IWeChatPayListener callbacks. Every failure path
 * re-enables the button so the user can retry. Both the system back key and the title back view
 * ask for confirmation before the user abandons the payment.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BulkPurchasePayInfoBean;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IWeChatPayListener because this activity is passed as the result listener for both
 * the WeChat and the Alipay call.
 */
public class BulkPurchasePayActivity extends BaseActivity implements IWeChatPayListener {


    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.radio_button_wx)
    RadioButton radioButtonWx;
    @BindView(R.id.radio_button_ali)
    RadioButton radioButtonAli;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;
    /**
     * Read once in onCreate and reused for both the pay-info query and the payment request.
     */
    private String mOrderCode;
    /**
     * Payment helper that checks whether the WeChat or Alipay app is available and starts the
     * payment.
     */
    private PayUtils mPayUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        mPayUtils = new PayUtils(this);

        setTitleName(getString(R.string.pay_type));
        mOrderCode = getIntent().getStringExtra("orderCode");
        // Without an order code, neither the radio listeners nor the pay-info request are set up;
        // only the toast reports the problem.
        if (TextUtils.isEmpty(mOrderCode)) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        initListener();
        getOrderInfo(mOrderCode);
    }

    private void fillPayInfo(BulkPurchasePayInfoBean infoBean) {
        if (infoBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        // The amount is formatted through the price string resource, with SaleTotalPrice as its
        // argument.
        tvOrderAmount.setText(getString(R.string.price, infoBean.SaleTotalPrice));
        // An IsPayment of 1 disables confirming; any other value leaves the button enabled.
        btConfirm.setEnabled(infoBean.IsPayment != 1);
    }


    private void getOrderInfo(String orderCode) {
        // When offline, no request is made and the loading dialog is never shown, so there is
        // nothing to dismiss.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();
        // The order code goes into the IntentOrderCode query parameter.
        String url = "https://app.example/" +
                HttpHelper.ORDER_QUERY_PURCHASE_PAY + "?IntentOrderCode=" + orderCode;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so the dialog closes on every branch below.
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Pay info is read only when the call succeeded and Data holds nested JSON;
                // otherwise the server's Message is shown if present, else a generic failure text.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    BulkPurchasePayInfoBean infoBean
                            = JSON.parseObject(fqxdResponse.Data, BulkPurchasePayInfoBean.class);
                    fillPayInfo(infoBean);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message))
                    showToast(fqxdResponse.Message);
                else showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    private void initListener() {
        // Checking one button unchecks the other; unchecking does nothing, so both can end up
        // unchecked, and confirming then takes the Alipay path, since only the WeChat button is
        // read.
        radioButtonWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                radioButtonAli.setChecked(false);
        });
        radioButtonAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                radioButtonWx.setChecked(false);
        });
    }

    @OnClick({R.id.ll_pay_wx, R.id.ll_pay_ali, R.id.default_title_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_wx:
                // Tapping a row toggles its button, so a second tap on the same row unchecks it.
                radioButtonWx.setChecked(!radioButtonWx.isChecked());
                break;
            case R.id.ll_pay_ali:
                radioButtonAli.setChecked(!radioButtonAli.isChecked());
                break;
            case R.id.default_title_back:
                cancelOrder();
                break;
            case R.id.bt_confirm:
                // Disabled before the request so repeated taps cannot start a second payment;
                // payOrder re-enables it on every outcome.
                btConfirm.setEnabled(false);
                payOrder(mOrderCode, radioButtonWx.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the screen directly; it goes through the same confirmation
        // as the title back view.
        cancelOrder();
    }

    private void cancelOrder() {
        // The dialog asks whether to give up the payment; touches outside it do not close it, so
        // the user must choose one of the two buttons.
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
                        // The refresh event is posted before finishing so that subscribers can
                        // reload the wholesale orders.
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_WHOLESALE_ORDER));
                        finish();
                    }
                }).setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("继续支付", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setDialogCanceledOnTouchOutside(false).build().show();
    }

    private void payOrder(String orderCode, boolean isWechat) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            btConfirm.setEnabled(true);
            return;
        }
        // The chosen app must be available; each early return re-enables the confirm button that
        // the click disabled.
        if (isWechat) {
            if (!mPayUtils.isWXAppInstalled()) {
                showToast(R.string.hint_uninstalled_wechat);
                btConfirm.setEnabled(true);
                return;
            }
        } else {
            if (!mPayUtils.checkAliPay(mContext)) {
                showToast(R.string.hint_uninstalled_alipay);
                btConfirm.setEnabled(true);
                return;
            }
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The callback captures isWechat, so the endpoint chosen here and the parsing of the
        // response always agree.
        String api = isWechat ? HttpHelper.ORDER_PAY_WECHAT_PURCHASE
                : HttpHelper.ORDER_PAY_ALI_PURCHASE;
        String requestUrl = "https://mobile.example/" + api + "?IntentOrderCode=" + orderCode;
        JLog.e(TAG, "-- requestUrl --" + requestUrl);
        HttpUtils.doWXGetNew(requestUrl, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success the button is re-enabled before the payment starts; the result later
                // arrives through success, failed or cancel.
                if (fqxdResponse.isSuccess()) {
                    btConfirm.setEnabled(true);
                    if (isWechat) {// 微信支付
                        // For WeChat, Data is parsed into the fields the payment call needs, and
                        // the package argument is passed as the fixed string Sign=WXPay.
                        PayResponseBean payResponse = JSON.parseObject(fqxdResponse.Data, PayResponseBean.class);

                        mPayUtils.weChatPayMoney
                                (payResponse.AppId, payResponse.PartnerId, payResponse.PrepayId, payResponse.NonceStr,
                                        payResponse.TimeStamp, "Sign=WXPay", payResponse.PaySign, BulkPurchasePayActivity.this);
                    } else {// 支付宝
                        // For Alipay, Data is passed on unchanged; an empty Data only shows a
                        // parameter error.
                        if (!TextUtils.isEmpty(fqxdResponse.Data))
                            mPayUtils.aliPayMeoney(fqxdResponse.Data, BulkPurchasePayActivity.this);
                        else showToast(R.string.hint_parameter_error);
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                    btConfirm.setEnabled(true);
                } else {
                    showToast(R.string.interface_failure_hint);
                    btConfirm.setEnabled(true);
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

    @Override
    public void success() {
        showToast("成功");
        JumpActivity(BulkPurchasePaySuccessActivity.class);
        finish();
    }

    @Override
    public void failed() {
        showToast("失败");
    }

    @Override
    public void cancel() {
        showToast("取消");
    }
}
