/*
 * Lets the user pay for an order with the farmer-support card (助农卡), WeChat or Alipay. onCreate
 * reads the order context from the Intent, and fillPayInfo picks the default method and the amount
 * shown, depending on whether an existing order code (queryId) was passed. Confirm either creates
 * the order through submitOrder and then pays the returned order code through payOrder, or pays an
 * existing queryId directly. payOrder fetches payment parameters and hands them to PayUtils, whose
 * outcome comes back through success, failed or cancel. The confirm button is disabled while a
 * request runs and re-enabled on most failure paths.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.CardGroupPayBean;
import com.beltario.farmerselect.bean.CardPayResponseBean;
import com.beltario.farmerselect.bean.ConfirmOrderBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderConfirmSucceedBean;
import com.beltario.farmerselect.bean.PayResponseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.PayUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.ContinuePaymentDialog;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.IWeChatPayListener;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IWeChatPayListener so PayUtils can report the WeChat and Alipay outcomes back to this
 * screen.
 */
public class OrderPayActivity extends BaseActivity implements IWeChatPayListener {

    /**
     * These codes flow from the click handler or ContinuePaymentDialog through submitOrder into
     * payOrder. payOrder maps each code to an endpoint and shows a choose-payment hint for any
     * other value.
     */
    private static final int PAY_TYPE_CARD = 1;
    private static final int PAY_TYPE_WECHAT = 2;
    private static final int PAY_TYPE_ALI = 3;

    /**
     * Row holding the card option; it is hidden when an existing order is being paid.
     */
    @BindView(R.id.ll_pay_help)
    LinearLayout mHelpPayTypeLl;
    @BindView(R.id.radio_button_ali)
    RadioButton radioButtonAli;
    @BindView(R.id.radio_button_wx)
    RadioButton radioButtonWx;
    @BindView(R.id.radio_button_help)
    RadioButton radioButtonHelp;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_integral)
    TextView tvOrderIntegral;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_confirm)
    TextView btConfirm;

    private PayUtils mPayUtils;

    /**
     * Forwarded unchanged into the submitOrder request body; it defaults to 0 when the extra is
     * absent.
     */
    private int buyType;//购买类型
    /**
     * A non-empty value means the order already exists, so WeChat and Alipay pay it directly
     * instead of creating a new one.
     */
    private String mQueryId;
    /**
     * Compared against payPrice to decide whether the card covers the order; it defaults to 0 when
     * the extra is absent.
     */
    private double cardBalance;
    /**
     * Confirm does nothing unless this is greater than zero.
     */
    private double payPrice;

    /**
     * Set from payOrder's isQuery flag and cleared once queryPayStatus sees a completed payment.
     */
    private boolean mIsQuery;
    /**
     * Reset to 0 by each payOrder call and incremented by queryPayStatus on every unfinished,
     * empty or failed poll.
     */
    private int mRequestCount;
    private final long mDelayQueryMillis = 1000;

    private int addressId;
    private int careId;
    private String phone;
    private String memo;
    private ConfirmOrderBean orderBean;
    /**
     * Card share sent with submitOrder: the full payPrice when the balance covers it, or the whole
     * balance when the shortfall dialog is accepted. It starts at 0 and is assigned only on those
     * two paths.
     */
    private double farmerCardPayPrice;//助农卡实际付款

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusTrans(this);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        mPayUtils = new PayUtils(this);
        setTitleName(R.string.title_pay_type);
        // orderBean must be present whenever no queryId is passed, because fillPayInfo and
        // submitOrder read it in that case.
        buyType=getIntent().getIntExtra("buyType",0);
        mQueryId = getIntent().getStringExtra("queryId");
        addressId = getIntent().getIntExtra("addressId", 0);
        careId = getIntent().getIntExtra("careId", 0);
        phone = getIntent().getStringExtra("phone");
        memo = getIntent().getStringExtra("memo");
        orderBean = (ConfirmOrderBean) getIntent().getSerializableExtra("info");
        payPrice = getIntent().getDoubleExtra("payPrice",0);
        cardBalance = getIntent().getDoubleExtra("cardBalance",0);

        // Listeners are attached first, so the setChecked calls in fillPayInfo already run through
        // the exclusion logic.
        initListener();
        fillPayInfo();
    }

    private void fillPayInfo() {
        mCache.getAsString("login_user_type");
        // For an existing order the card row is hidden, WeChat is preselected and the amount comes
        // from payPrice. For a new order the card is preselected and the amount comes from
        // orderBean.TotalPayPrice.
        if (!TextUtils.isEmpty(mQueryId)){
            mHelpPayTypeLl.setVisibility(View.GONE);
            radioButtonWx.setChecked(true);
            radioButtonHelp.setChecked(false);
            radioButtonAli.setChecked(false);
            tvOrderAmount.setText(Utils.setPriceUnitText(mContext,payPrice,28,16,R.color.commission_apply_process,true));
        }else {
            mHelpPayTypeLl.setVisibility(View.VISIBLE);
            radioButtonHelp.setChecked(true);
            radioButtonWx.setChecked(false);
            radioButtonAli.setChecked(false);
            tvOrderAmount.setText(Utils.setPriceUnitText(mContext,orderBean.TotalPayPrice,28,16,R.color.commission_apply_process,true));
        }
        tvOrderIntegral.setVisibility(View.GONE);
    }

    /**
     * The three buttons are kept mutually exclusive by hand: checking one clears the other two.
     * Unchecking one does not select another, so it is possible for none to be checked.
     */
    private void initListener() {
        radioButtonHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    radioButtonWx.setChecked(false);
                    radioButtonAli.setChecked(false);
                }
            }
        });
        radioButtonWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    radioButtonHelp.setChecked(false);
                    radioButtonAli.setChecked(false);
                }
            }
        });
        radioButtonAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    radioButtonHelp.setChecked(false);
                    radioButtonWx.setChecked(false);
                }
            }
        });
    }

    /**
     * Tapping a row toggles its radio button, so tapping the selected row again clears the
     * selection.
     */
    @OnClick({R.id.ll_pay_help, R.id.ll_pay_wx, R.id.ll_pay_ali, R.id.bt_confirm, R.id.default_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title-bar back button asks for confirmation in the same way as the hardware back
            // key.
            case R.id.default_title_back:
                cancelOrder();
                break;
            case R.id.ll_pay_help:
                radioButtonHelp.setChecked(!radioButtonHelp.isChecked());
                break;
            case R.id.ll_pay_wx:
                radioButtonWx.setChecked(!radioButtonWx.isChecked());
                break;
            case R.id.ll_pay_ali:
                radioButtonAli.setChecked(!radioButtonAli.isChecked());
                break;
            case R.id.bt_confirm:
                //提交订单
                if (payPrice > 0) {
                    // Disabled here to block a second submission while a request is in flight.
                    btConfirm.setEnabled(false);
                    if (radioButtonHelp.isChecked()) {//助农卡
                        // Example: with payPrice 80 and a balance of 100, the card pays 80 and the
                        // order is submitted as a card order. With a balance of 50, the button is
                        // re-enabled and the shortfall dialog offers to cover the remaining 30.
                        if (cardBalance >= payPrice){
                            farmerCardPayPrice = payPrice;
                        }else {
                            btConfirm.setEnabled(true);
                            setNotFundData();
                            return;
                        }
                        // The card option is visible only when no queryId exists, so this path
                        // always creates a new order.
                        submitOrder(addressId, careId, orderBean, phone, memo, PAY_TYPE_CARD);
                    } else if (radioButtonWx.isChecked()) {//微信
                        // An existing order is paid by its code directly; isQuery 1 turns on
                        // mIsQuery.
                        if (!TextUtils.isEmpty(mQueryId)){
                            payOrder(mQueryId,PAY_TYPE_WECHAT,1);
                        }else {
                            submitOrder(addressId, careId, orderBean, phone, memo, PAY_TYPE_WECHAT);
                        }
                    } else if (radioButtonAli.isChecked()) {//支付宝
                        if (!TextUtils.isEmpty(mQueryId)){
                            payOrder(mQueryId,PAY_TYPE_ALI,1);
                        }else {
                            submitOrder(addressId, careId, orderBean, phone, memo, PAY_TYPE_ALI);
                        }
                    } else {
                        showToast(R.string.hint_choose_payment);
                        btConfirm.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 余额不足
     */
    private void setNotFundData(){
        // The shortfall is shown in the dialog. If accepted, the card is charged its whole
        // balance, and the order is submitted with the payType the dialog returns, which payOrder
        // then uses. Example: payPrice 80 and balance 50 show 30, with the card share set to 50.
        double distance = payPrice - cardBalance;
        new ContinuePaymentDialog(this).builder()
                .setAmount(distance, payType -> {
                    farmerCardPayPrice = cardBalance;
                    submitOrder(addressId, careId, orderBean, phone, memo,payType);
                }).show();
    }

    /**
     * Creates the order on the server, carrying the card share in farmerCardPayPrice. On success
     * it either finishes immediately when nothing is left to pay, or continues to payOrder with
     * the new order code and the same payment type.
     */
    private void submitOrder(int addressId, int careId, ConfirmOrderBean bean, String phone, String memo, int type) {
        // When offline, no request is sent and the button is re-enabled so the user can try again.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            btConfirm.setEnabled(true);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(this, HttpHelper.ORDER_SUBMIT,
                HttpHelper.getInstance().submitOrder(addressId, careId, bean.SubmitGoodsList, phone, memo,buyType,farmerCardPayPrice),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        dismissLoadingDialog();
                        JLog.json(result);
                        FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                        if (response.isSuccess()) {
                            OrderConfirmSucceedBean confirmSucceedBean = JSON.parseObject(response.Data, OrderConfirmSucceedBean.class);
                            if (confirmSucceedBean != null) {
                                // The shop list refresh is broadcast as soon as the order exists,
                                // before any payment has been made.
                                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                                // 价格为0则成功
                                if (confirmSucceedBean.TotalBuyPrice == 0) {
                                    success();
                                } else {
                                    payOrder(confirmSucceedBean.OrderCode, type, 1);
                                }
                            } else {
                                showToast(R.string.hint_parameter_error);
                            }
                        } else {
                            // The server message is shown in both cases; the button is re-enabled
                            // only when Data is non-empty.
                            if (!TextUtils.isEmpty(response.Data)) {
                                showToast(response.Message);
                                btConfirm.setEnabled(true);
                            } else {
                                showToast(response.Message);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                        btConfirm.setEnabled(true);
                    }
                });
    }

    /**
     * 时间格式处理
     */
    private String calculation() {
        // Splits surplusTime, in milliseconds, into hours, minutes and seconds. Hours are omitted
        // when zero, and seconds, but not minutes, are zero-padded. Example: 3,725,000 ms gives 1
        // h, remainder 125,000 → 2 min, 5 s, so the text reads 请在1小时2分05秒内支付订单.
        StringBuilder timeSB = new StringBuilder();
        //转换小时数;
        long hour = surplusTime / (1000 * 60 * 60);
        long hourSec = hour * 1000 * 60 * 60;
        long min = (surplusTime - hourSec) / 1000 / 60;
        long minSec = (surplusTime - hourSec - min * 1000 * 60) / 1000;
        String secondsText;
        secondsText = minSec < 10 ? "0" + minSec : "" + minSec;
        timeSB.append("请在");
        if (hour != 0) {
            timeSB.append(hour);
            timeSB.append("小时");
        }
        timeSB.append(min).append("分").append(secondsText).append("秒").append("内支付订单");
        return timeSB.toString();
    }

    //带handler形式
    long surplusTime = 0;
    private final int MSG_WHAT_TIME = 1;
    /**
     * Each MSG_WHAT_TIME tick renders the remaining time, re-enables confirm, subtracts one second
     * and reschedules itself one second later. At zero it shows the timeout text and disables
     * confirm. Example: 2000 shows 0分02秒, then 0分01秒, then the timeout.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_TIME:
                    if (surplusTime > 0) {
                        tvTime.setText(calculation());
                        btConfirm.setEnabled(true);
                        surplusTime = surplusTime - 1000;
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT_TIME, 1000);
                    } else {
                        tvTime.setText("订单超时，请重新下单");
                        btConfirm.setEnabled(false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it only opens the
        // confirmation dialog.
        cancelOrder();
    }

    private void cancelOrder() {
        // Only "确认放弃" closes the screen. "继续支付" just dismisses the dialog, and outside touches are
        // ignored.
        new IosDialog.Builder(mContext)
                .setMessage("您确定要放弃支付吗？")
                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                .setMessageSize(18)
                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                .setNegativeButtonSize(17)
                .setNegativeButton("确认放弃", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View which) {
                        // Only finishes the screen; no request about the order is sent from here.
                        finish();
                    }
                })
                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                .setPositiveButtonSize(17)
                .setPositiveButton("继续支付", new IosDialog.OnClickListener() {
                    @Override
                    public void onClick(IosDialog dialog, View which) {
                        dialog.dismiss();
                    }
                })
                .setDialogCanceledOnTouchOutside(false)
                .build()
                .show();
    }

    /**
     * Pays an existing order code. It checks the network, chooses the endpoint by payType and
     * checks that the WeChat or Alipay app is available, then fetches the payment data with a GET
     * request. The response is either settled on the spot for the card or passed to the matching
     * SDK through PayUtils.
     */
    private void payOrder(String orderID, final int payType, final int isQuery) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            btConfirm.setEnabled(true);
            return;
        }

        String api;
        switch (payType) {
            case PAY_TYPE_CARD:// 助农卡支付
                api = HttpHelper.ORDER_MERGE_PAY_CARD;
                break;
            case PAY_TYPE_WECHAT:// 微信支付
                // If the app is missing, the request is never sent and the button is re-enabled so
                // another method can be chosen.
                if (!mPayUtils.isWXAppInstalled()) {
                    showToast(R.string.hint_uninstalled_wechat);
                    btConfirm.setEnabled(true);
                    return;
                }
                api = HttpHelper.ORDER_MERGE_PAY_WECHAT;
                break;
            case PAY_TYPE_ALI:// 阿里支付
                if (!mPayUtils.checkAliPay(mContext)) {
                    showToast(R.string.hint_uninstalled_alipay);
                    btConfirm.setEnabled(true);
                    return;
                }
                api = HttpHelper.ORDER_MERGE_PAY_ALI;
                break;
            default:// 默认
                showToast(R.string.hint_choose_payment);
                return;
        }

        String url = "https://mobileapi.example/" + api + "?orderCode=" + orderID;
        // The flag and the poll counter are reset on every payment attempt, so queryPayStatus
        // always starts counting from zero.
        mIsQuery = isQuery == 1;
        mRequestCount = 0;
        showLoadingDialog();
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                dismissLoadingDialog();
                JLog.json(result);
                FqxdResponse baseResponse = JSON.parseObject(result, FqxdResponse.class);
                if (baseResponse.isSuccess() && !TextUtils.isEmpty(baseResponse.Data)) {
                    // Re-enabled before the SDK is launched, so the user can retry after returning
                    // from the payment app.
                    btConfirm.setEnabled(true);
                    switch (payType) {
                        case PAY_TYPE_CARD:// 助农卡支付
                            CardPayResponseBean cardPayBean = JSON.parseObject(baseResponse.Data, CardPayResponseBean.class);
                            // PayComplete 1 means the card settled the order in full. An
                            // incomplete result with a positive ExtraPayAmount causes no action
                            // here, and anything else is treated as a parameter error.
                            if (cardPayBean.PayComplete == 1) {
                                success();
                            }else if (!(cardPayBean.ExtraPayAmount > 0)) {
                                showToast(R.string.hint_parameter_error);
                            }
                            break;
                        case PAY_TYPE_WECHAT:// 微信支付
                            PayResponseBean wxPayBean = JSON.parseObject(baseResponse.Data, PayResponseBean.class);
                            // The fields of PayResponseBean are passed through unchanged; the
                            // result arrives later through success, failed or cancel on this
                            // activity.
                            mPayUtils.weChatPayMoney(wxPayBean.AppId, wxPayBean.PartnerId, wxPayBean.PrepayId, wxPayBean.NonceStr, wxPayBean.TimeStamp, "Sign=WXPay", wxPayBean.PaySign, OrderPayActivity.this);
                            break;
                        case PAY_TYPE_ALI:// 阿里支付
                            // For Alipay the raw Data string is handed to PayUtils without
                            // parsing.
                            mPayUtils.aliPayMeoney(baseResponse.Data, OrderPayActivity.this);
                            break;
                        default:
                            showToast(R.string.hint_parameter_error);
                            break;
                    }
                } else {
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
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
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 微信成功回调
     */
    @Override
    public void success() {
        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_PAY_SUCCESS));
        Intent intent = new Intent(this, OrderPaySuccessActivity.class);
        intent.putExtra("isHasVirtual", orderBean != null && orderBean.IsHasVirtual != 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void failed() {
        showToast("支付失败");
        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
        JumpActivity(AllOrderActivity.class);
        finish();
    }

    @Override
    public void cancel() {
        showToast("取消支付");
        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
        JumpActivity(AllOrderActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding HttpUtils requests registered with this activity.
        HttpUtils.cancelTag(this);
    }

    /**
     * Performs a single status poll. A PayIsCallBack of 1 means the server has a result: with
     * CardAccountIsSuff 1 polling stops and success runs, otherwise a dialog shows PromptMsg or
     * the default insufficient-balance text. Without a result, the counter goes 0 → 1 → 2 and the
     * third unfinished reply shows the go-to-orders dialog.
     */
    private void queryPayStatus(String orderID) {
        HttpUtils.doWXGet(this,  "https://mobileapi.example/" + HttpHelper.ORDER_QUERY_PAY_RESULT + "?orderID=" + orderID, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                JLog.json(result);
                FqxdResponse baseResponse = JSON.parseObject(result, FqxdResponse.class);
                if (baseResponse.isSuccess() && !TextUtils.isEmpty(baseResponse.Data)) {
                    CardGroupPayBean cardGroupPayBean = JSON.parseObject(baseResponse.Data, CardGroupPayBean.class);
                    if (cardGroupPayBean.PayIsCallBack == 1) {
                        if (cardGroupPayBean.CardAccountIsSuff == 1) {
                            mIsQuery = false;
                            success();
                        } else {
                            JLog.e(TAG, "----- 提示  -----");
                            showCustomDialog("提示", TextUtils.isEmpty(cardGroupPayBean.PromptMsg) ? "助农卡余额不足" : cardGroupPayBean.PromptMsg, "确认");
                        }
                    } else {
                        if (mRequestCount >= 2) {
                            JLog.e(TAG, "----- 显示  -----");
                            showCustomDialog("提示", "请到订单列表查看订单状态", "去查看");
                        } else {
                            mRequestCount++;
                        }
                    }
                    return;
                }
                // Reached only when the response failed or carried empty Data; it counts as an
                // unfinished attempt.
                mRequestCount++;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mRequestCount++;
            }
        });
    }

    /**
     * However the dialog is dismissed, through the button or the key listener, its dismiss
     * listener opens the order list and closes this screen. Outside touches do not dismiss it.
     */
    private void showCustomDialog(String title, String msg, String btText) {
        new CustomDialog(mContext).builder()
                .setTitleText(title)
                .setMsg1Text(msg)
                .setMsg1Margin(DisplayUtil.dip2px(mContext, 20), DisplayUtil.dip2px(mContext, 8),
                        DisplayUtil.dip2px(mContext, 20), 0)
                .setPositiveMargin(0, DisplayUtil.dip2px(mContext, 20),
                        0, DisplayUtil.dip2px(mContext, 26))
                .setPositiveButton(btText, (dialog, view) -> dialog.dismiss())
                .setOnKeyListener()
                .setOnDismissListener(di -> {
                    JumpActivity(AllOrderActivity.class);
                    finish();
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }
}
