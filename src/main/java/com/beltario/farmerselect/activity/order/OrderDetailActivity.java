/*
 * Shows one order, or one after-sales order when the intent flag isRefund is set. onCreate reads
 * the ids from the intent and fetches the details over HTTP; fastjson parses the reply into
 * OrderDetail, and fillOrderData fills the address, goods list, memos, amounts and times before
 * setOperationStatus picks the status image, texts and buttons from OrderStatus or RefundStatus.
 * onViewClicked gates each button on those same codes: it opens a confirmation dialog, then sends
 * a cancel, confirm-receipt, re-buy check or refund-cancel request, and each success sets
 * isOrderModify and reloads the details. For unpaid orders mHandler counts surplusTime down once a
 * second and reloads when it runs out. EventBus stays registered from onCreate to onDestroy, and
 * isOrderModify makes the back press broadcast a refresh and return result 200.
 */
package com.beltario.farmerselect.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.adapter.OrderDetailGoodsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderCommodity;
import com.beltario.farmerselect.bean.OrderDetail;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.service.TimeService;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.beltario.farmerselect.view.dialog.CustomTipDialog;
import com.beltario.farmerselect.view.floatingview.FloatingCustomerView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.util.TransformDipUtil;
import com.valravex.library.util.Copy;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.text.ParseException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills all the view fields below in onCreate; the network callbacks and
     * setOperationStatus write to them, so none may be touched before bind runs.
     */
    @BindView(R.id.phone_ll)
    LinearLayout mPhoneLl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_order_nub)
    TextView tvOrderNub;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.refund_order_nub_ll)
    LinearLayout refundOrderNubLl;
    @BindView(R.id.tv_refund_order_nub)
    TextView tvRefundOrderNub;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_pay_time_ll)
    LinearLayout tvOrderPayTimeLl;
    @BindView(R.id.tv_order_deal_time)
    TextView tvOrderDealTime;
    @BindView(R.id.tv_order_deal_time_ll)
    LinearLayout tvOrderDealTimeLl;
    @BindView(R.id.tv_order_refund_time)
    TextView tvOrderRefundTime;
    @BindView(R.id.tv_order_refund_time_ll)
    LinearLayout tvOrderRefundTimeLl;
    @BindView(R.id.tv_must_amount)
    TextView tvMustAmount;
    @BindView(R.id.tv_order_refund_success_time)
    TextView tvOrderRefundSuccessTime;
    @BindView(R.id.tv_order_refund_success_time_ll)
    LinearLayout tvOrderRefundSuccessTimeLl;
    @BindView(R.id.tv_order_refund_reason)
    TextView tvOrderRefundReason;
    @BindView(R.id.tv_order_refund_reason_ll)
    LinearLayout tvOrderRefundReasonLl;
    @BindView(R.id.tv_order_refund_reason_detail_ll)
    LinearLayout tvOrderRefundReasonDetailLl;
    @BindView(R.id.tv_order_refund_reason_detail)
    TextView tvOrderRefundReasonDetail;
    @BindView(R.id.bt_left)
    TextView btLeft;
    @BindView(R.id.bt_right)
    TextView btRight;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.tv_pay_status)
    TextView tvOrderPayStatus;
    @BindView(R.id.tv_pay_status_hint)
    TextView tvOrderPayHint;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_Freight)
    TextView tvFreight;
    @BindView(R.id.tv_goods_buyer_memo)
    TextView tvGoodsBuyerMemo;
    @BindView(R.id.tv_goods_seller_memo)
    TextView tvGoodsSellerMemo;
    @BindView(R.id.goods_buyer_memo_ll)
    LinearLayout goodsBuyerMemoLl;
    @BindView(R.id.seller_line)
    View sellerLine;
    @BindView(R.id.goods_seller_memo_ll)
    LinearLayout goodsSellerMemoLl;
    @BindView(R.id.details_tips)
    TextView detailsTips;
    @BindView(R.id.tv_must_amount_tip)
    TextView tvMustAmountTip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_goods_warehouse)
    TextView tvGoodsWarehouse;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * fillOrderData creates a fresh adapter on every call, so a reload replaces the goods list
     * instead of appending to it.
     */
    private OrderDetailGoodsAdapter mAdapter;
    /**
     * Null until the first successful load, which is why onViewClicked ignores every button except
     * back until then. Each reload replaces it, and the click handlers always read the latest
     * copy.
     */
    private OrderDetail mOrderDetail;

    /**
     * Taken from the intent extras; reload paths reuse it after cancel, confirm-receipt, countdown
     * expiry and a result of 200.
     */
    private String mOrderId = null;
    /**
     * Only used in refund mode, both for the first load and for the reload after cancelRefund
     * succeeds.
     */
    private String mRefundOrderId = null;

    //剩余支付时间 = 支付截止时间 - 当前时间
    private long surplusTime = 0;
    //订单是否变化
    private boolean isOrderModify = false;
    //是否是售后
    private boolean isRefund = false;

    /**
     * onStart and onStop attach and detach it only when it is non-null.
     */
    private FloatingCustomerView mCustomerFloatingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_order_detail);
        // Registered before any request goes out so that an APPLY_REFUND_SUCCESS event can close
        // this screen; it is unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        backActivity();
        // Must run before either loader, because their callbacks write straight into the bound
        // views.
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mRefundOrderId = getIntent().getStringExtra("refundOrderId");
        // The flag decides the title, the endpoint and the id that are used; when the extra is
        // missing it defaults to false, which means a normal order.
        isRefund = getIntent().getBooleanExtra("isRefund", false);
        if (isRefund) {
            setTitleName("售后订单详情");
            // In refund mode only refundOrderId is sent; mOrderId stays whatever the intent
            // carried, possibly null.
            getRefundOrderDetail(mRefundOrderId);
        } else {
            setTitleName("订单详情");
            getOrderDetail(mOrderId);
        }

        initFloatWindow();
    }

    /**
     * Runs on the main thread; only APPLY_REFUND_SUCCESS is handled, and it closes this screen,
     * while every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case APPLY_REFUND_SUCCESS://售后成功
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only after an action has changed the order does it post REFRESH_ORDER and set result
        // code 200 before the normal back handling finishes the activity; otherwise back leaves
        // with no result.
        if (isOrderModify) {
            EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
            setResult(200);

        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both lifecycle hooks skip the floating view while the field is null.
        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.attach(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCustomerFloatingView != null) {
            mCustomerFloatingView.detach(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message ends the one-second countdown chain, which would
        // otherwise keep re-posting itself and writing to views after the activity is gone.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initFloatWindow() {
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail(String orderId) {
        // Offline, the method shows a toast and sends no request, so the screen keeps whatever it
        // showed before.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog appears only when the window has focus; during onCreate the window
        // has not gained focus yet, so the first load runs without it.
        if (hasWindowFocus() && loadingDialog != null) {
            loadingDialog.show();
        }
        // The order id goes out as the orderID query parameter; the reply arrives in the callback
        // below.
        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.ORDER_DETAIL_INFO + "?orderID=" + orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                // The reply is wrapped in FqxdResponse; its Data field is itself a JSON string,
                // which is parsed a second time into OrderDetail.
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    // A successful reply with empty Data leaves the screen unchanged and shows no
                    // message.
                    if (!TextUtils.isEmpty(responseBean.Data)) {
                        mOrderDetail = JSON.parseObject(responseBean.Data, OrderDetail.class);
                        fillOrderData(mOrderDetail);
                    }
                } else {
                    // A message from the server is preferred; the generic failure text is shown
                    // only when Message is empty.
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showToast(responseBean.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure closes the dialog and shows the generic failure toast; the
                // previously loaded detail stays in place.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 获取售后订单详情
     */
    private void getRefundOrderDetail(String refundOrderId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // Same show-only-with-focus rule as getOrderDetail.
        if (hasWindowFocus()) {
            loadingDialog.show();
        }
        // The refund id goes out as the OrderRefundID query parameter.
        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.REFUND_ORDERS_DETAIL + "?OrderRefundID=" + refundOrderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    if (!TextUtils.isEmpty(responseBean.Data)) {
                        // Refund details parse into the same OrderDetail type, so fillOrderData
                        // and setOperationStatus serve both modes and branch on isRefund.
                        mOrderDetail = JSON.parseObject(responseBean.Data, OrderDetail.class);
                        fillOrderData(mOrderDetail);
                    }
                } else {
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showToast(responseBean.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillOrderData(OrderDetail orderDetail) {
        // A null detail, for example Data that parsed to null, shows the generic failure toast and
        // leaves the views untouched.
        if (orderDetail == null) {
            showToast(R.string.interface_failure_hint);
            return;
        }

        //收货地址
        String address = orderDetail.Province + orderDetail.City + orderDetail.District + orderDetail.Street + orderDetail.ConsigneeAddress;
        // The address is the five parts joined with no separator; it is empty only when all five
        // are empty strings, and the formatted receive_address text is used only when it is not.
        tvAddress.setText(!TextUtils.isEmpty(address) ? getString(R.string.receive_address, address) : "");
        // The phone-only row is used when there is no consignee name and no address but a phone
        // exists, for example Consignee "", address "" and a phone present. In every other case
        // the row is hidden and the name and raw phone go into their own fields, empty when
        // missing.
        if (TextUtils.isEmpty(orderDetail.Consignee) && TextUtils.isEmpty(address) && !TextUtils.isEmpty(orderDetail.ConsigneePhone)) {
            tvPhoneHint.setText(Utils.phoneFormat(orderDetail.ConsigneePhone));
            mPhoneLl.setVisibility(View.VISIBLE);
        } else {
            mPhoneLl.setVisibility(View.GONE);
            tvName.setText(!TextUtils.isEmpty(orderDetail.Consignee) ? orderDetail.Consignee : "");
            tvPhone.setText(!TextUtils.isEmpty(orderDetail.ConsigneePhone) ? orderDetail.ConsigneePhone : "");
        }

        // The whole address block is hidden when the joined address is empty.
        llAddress.setVisibility(!TextUtils.isEmpty(address) ? View.VISIBLE : View.GONE);

        tvGoodsWarehouse.setText(!TextUtils.isEmpty(orderDetail.WareHouseName) ? orderDetail.WareHouseName : "");

        //商品列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The layout manager and the adapter are both rebuilt here, so a reload after an action
        // starts from a clean list.
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OrderDetailGoodsAdapter(R.layout.item_order_detail_goods);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the goods page for that item's CommodityID and CommodityTag.
                GoodsDetailActivity.jumpToDetail(mContext, mAdapter.getItem(position).CommodityID, mAdapter.getItem(position).CommodityTag);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // bottom_btn is the per-item refund button; each check below returns silently or
                // with a toast before any request is sent.
                switch (view.getId()) {
                    case R.id.bottom_btn:
                        // After-sales details never start a new refund from an item.
                        if (isRefund) return;

                        // Orders with OrderCommodityType 1 are refused with a toast pointing the
                        // user to customer service.
                        if (mOrderDetail.OrderCommodityType == 1) {
                            showToast("当前订单为兑换卡订单，无法进行线上售后，请联系客服进行处理！");
                            return;
                        }
                        // When CanRefund is anything but 1, the tap does nothing.
                        if (mOrderDetail.CanRefund == 1) {
                            OrderCommodity orderCommodity = mAdapter.getItem(position);
                            // The item must exist, must not be refunded already (IsRefund 0) and
                            // must have an OrderDetailID; otherwise the tap is ignored.
                            if (orderCommodity == null
                                    || orderCommodity.IsRefund != 0
                                    || TextUtils.isEmpty(orderCommodity.OrderDetailID)) {
                                return;
                            }
                            // A loaded detail without an OrderID shows a parameter-error toast
                            // instead of calling the server.
                            if (TextUtils.isEmpty(mOrderDetail.OrderID)) {
                                showToast(R.string.hint_parameter_error);
                                return;
                            }
                            // The server check decides whether to warn, refuse or open the refund
                            // form; see onRefundVaild.
                            onRefundVaild(orderCommodity.OrderDetailID);
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The mode and status flags are handed to the adapter before the items are added, so the
        // rows it builds for this data have them available.
        mAdapter.setParam(isRefund, orderDetail.RefundStatus, orderDetail.OrderStatus, orderDetail.CanRefund);
        mAdapter.addData(orderDetail.DetailList);

        //订单备注
        tvGoodsBuyerMemo.setText(!TextUtils.isEmpty(orderDetail.CustomMemo) ? orderDetail.CustomMemo : "");
        // Each memo row is hidden when its text is empty.
        goodsBuyerMemoLl.setVisibility(TextUtils.isEmpty(orderDetail.CustomMemo) ? View.GONE : View.VISIBLE);
        tvGoodsSellerMemo.setText(!TextUtils.isEmpty(orderDetail.SellerMemo) ? orderDetail.SellerMemo : "");
        goodsSellerMemoLl.setVisibility(TextUtils.isEmpty(orderDetail.SellerMemo) ? View.GONE : View.VISIBLE);
        // The divider is hidden when either memo is empty; with both present, its visibility is
        // left as the layout has it.
        if (TextUtils.isEmpty(orderDetail.CustomMemo) || TextUtils.isEmpty(orderDetail.SellerMemo)) {
            sellerLine.setVisibility(View.GONE);
        }

        //运费
        tvFreight.setText(getString(R.string.putaway_market_price, orderDetail.Freight));

        //金额
        if (isRefund) {
            // In refund mode the lower amount is labelled as the refund.
            tvMustAmountTip.setText("退款金额");

            //商品总额
            if (orderDetail.RefundStatus == 5) {
                // RefundStatus 5 shows plain prices; every other refund status appends the points
                // value that integralFormat builds from TotalCanUseScore to both amounts.
                tvAllAmount.setText(getString(R.string.price, orderDetail.TotalBuyPrice));
                tvMustAmount.setText(getString(R.string.price, orderDetail.RefundMoney));
            } else {
                tvAllAmount.setText(getString(R.string.price_integral, orderDetail.TotalBuyPrice, Utils.integralFormat(mContext, orderDetail.TotalCanUseScore)));
                tvMustAmount.setText(getString(R.string.price_integral, orderDetail.RefundMoney, Utils.integralFormat(mContext, orderDetail.TotalCanUseScore)));
            }

        } else {
            // For a normal order the lower amount is labelled as the actual payment.
            tvMustAmountTip.setText("实际支付");

            //商品总额
            tvAllAmount.setText(getString(R.string.price_integral, orderDetail.TotalBuyPrice, Utils.integralFormat(mContext, orderDetail.TotalCanUseScore)));
            tvMustAmount.setText(getString(R.string.price_integral, orderDetail.TotalPayPrice, Utils.integralFormat(mContext, orderDetail.TotalCanUseScore)));
        }

        //订单编号
        tvOrderNub.setText(!TextUtils.isEmpty(orderDetail.SaleOrderCode) ? orderDetail.SaleOrderCode : "");

        //创建时间
        tvOrderCreateTime.setText(!TextUtils.isEmpty(orderDetail.SubmitTime) ? orderDetail.SubmitTime : "");

        //支付时间
        tvOrderPayTime.setText(!TextUtils.isEmpty(orderDetail.PayTime) ? orderDetail.PayTime : "");

        //成交时间
        tvOrderDealTime.setText(!TextUtils.isEmpty(orderDetail.DeliveryTime) ? orderDetail.DeliveryTime : "");

        //申请时间
        tvOrderRefundTime.setText(!TextUtils.isEmpty(orderDetail.CreateTime) ? orderDetail.CreateTime : "");

        //成功时间
        tvOrderRefundSuccessTime.setText(!TextUtils.isEmpty(orderDetail.RefundTime) ? orderDetail.RefundTime : "");

        //操作状态
        setOperationStatus(btLeft, btRight, orderDetail);
    }

    /**
     * @param hint 提示文字，为空时显示默认提示
     */
    private void showDialog(String hint) {
        // Used by onVaildOrder when the re-buy check returns ResponseCode 1 with a message. It has
        // a single dismiss button and cannot be closed by touching outside; an empty hint falls
        // back to the built-in sold-out text.
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.builder().setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, View v) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false);
        dialog.setTitleText(TextUtils.isEmpty(hint) ? "订单内商品限购/卖光啦，您不可购买哟～" : hint);
        dialog.setTitleSize(16);
        dialog.setTitleGravity(Gravity.CENTER);
        // Margins are given in dp and converted to pixels with dip2px: 40 at the sides, 30 above
        // and below the title.
        dialog.setTitleMargin(DisplayUtil.dip2px(mContext, 40f), DisplayUtil.dip2px(mContext, 30f), DisplayUtil.dip2px(mContext, 40f), DisplayUtil.dip2px(mContext, 30f));
        dialog.setPositiveMargin(0, 0, 0, DisplayUtil.dip2px(mContext, 24f));
        dialog.show();
    }

    /**
     * Shown when the refund check fails. The title is fixed, msg carries the server message, and
     * the single button only closes the dialog.
     */
    private void showRefundDialog1(String msg) {
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.builder().setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, View v) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false);
        dialog.setTitleText("不支持售后");
        dialog.setTitleSize(15);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setTitleType(Typeface.defaultFromStyle(Typeface.BOLD));
        dialog.setTitleMargin(DisplayUtil.dip2px(mContext, 40f), DisplayUtil.dip2px(mContext, 24f), DisplayUtil.dip2px(mContext, 40f), DisplayUtil.dip2px(mContext, 8f));
        dialog.setMsg1Text(msg);
        dialog.setMsg1Gravity(Gravity.CENTER);
        dialog.setMsg1Size(13);
        dialog.setMsg1TextColor(Color.parseColor("#666666"));
        dialog.setMsg1Margin(DisplayUtil.dip2px(mContext, 24f), 0, DisplayUtil.dip2px(mContext, 24f), DisplayUtil.dip2px(mContext, 15f));
        dialog.setPositiveMargin(0, 0, 0, DisplayUtil.dip2px(mContext, 30f));
        dialog.show();
    }

    /**
     * Shown when the refund check succeeds with a warning message. Cancel just closes it; confirm
     * closes it and opens the refund form for this order detail.
     */
    private void showRefundDialog2(final String orderDetailId, String message) {
        // The default display's width sizes the dialog below.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The layout is inflated with no parent; its size comes from the window attributes set
        // after setContentView.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund_30_layout, null);
        TextView refundTipTv = contentView.findViewById(R.id.msg_tv);
        refundTipTv.setText(message);

        // The dialog reference is final so both button listeners can dismiss it.
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        contentView.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(mContext, RefundActivity.class);
                intent.putExtra("orderDetailId", orderDetailId);
                // Request code 2 is not checked in onActivityResult, which reloads on result 200
                // from any request.
                startActivityForResult(intent, 2);
            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Center gravity with x and y set to 0 keeps the dialog centred. The width is three
        // quarters of the screen using integer math, multiplying before dividing: for a 1080 px
        // screen, 1080 * 3 / 4 = 810 px.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        //设置dialog的宽度为屏幕的3/4
        lp.width = display.getWidth() * 3 / 4;
        // Height follows the content, so a long message makes the dialog taller instead of
        // clipping the text.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Touching outside does not close it; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * ButterKnife routes taps on all six listed views to this method.
     */
    @OnClick({R.id.default_title_back, R.id.bt_left, R.id.bt_right, R.id.ll_contact_service, R.id.tv_copy, R.id.tv_refund_copy})
    public void onViewClicked(View view) {
        // Until a detail has loaded, every button except back is ignored, because each branch
        // reads mOrderDetail.
        if (mOrderDetail == null && view.getId() != R.id.default_title_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.default_title_back:
                onBackPressed();
                break;
            case R.id.bt_left:
                // In refund mode the left button cancels the after-sales request, after a
                // confirmation dialog.
                if (isRefund) {
                    //取消售后
                    new IosDialog.Builder(mContext)
                            .setMessage("您确定要取消售后申请吗？")
                            .setMessageColor(getResources().getColor(R.color.text_dark_color))
                            .setMessageSize(18)
                            .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                            .setNegativeButtonSize(17)
                            .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                            .setPositiveButtonSize(17)
                            .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                    // Uses the OrderRefundID from the loaded detail, not the id
                                    // from the intent.
                                    cancelRefund(mOrderDetail.OrderRefundID);
                                }
                            })
                            .setDialogCanceledOnTouchOutside(false)
                            .build().show();
                } else {
                    // In normal mode the left button's action follows OrderStatus, matching the
                    // labels setOperationStatus gives it: 100, 101, 102 and 105 cancel the order,
                    // 103 and 104 open logistics, and any other code does nothing.
                    switch (mOrderDetail.OrderStatus) {
                        case 100:
                        case 101:
                        case 102:
                        case 105:
                            // Orders with OrderCommodityType 1 cannot be cancelled here; a toast
                            // sends the user to the exchange records instead.
                            if (mOrderDetail.OrderCommodityType == 1) {
                                showToast("当前订单为兑换卡兑换订单，请前往‘我的兑换记录’中，取消兑换即可！");
                                return;
                            }

                            //取消订单
                            new IosDialog.Builder(mContext)
                                    .setMessage("您确定要取消该订单吗？")
                                    .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                    .setMessageSize(18)
                                    .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                    .setNegativeButtonSize(17)
                                    .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IosDialog dialog, View v) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                    .setPositiveButtonSize(17)
                                    .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                        @Override
                                        public void onClick(IosDialog dialog, View v) {
                                            dialog.dismiss();
                                            // The cancel request uses the loaded OrderID; on
                                            // success onCancelOrder reloads the detail and stops
                                            // the countdown.
                                            onCancelOrder(mOrderDetail.OrderID);
                                        }
                                    })
                                    .setDialogCanceledOnTouchOutside(false)
                                    .build().show();
                            break;
                        case 103:
                        case 104:
                            //物流信息
                            Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
                            // The logistics screen receives the order id under the extra key
                            // orderId.
                            intent.putExtra("orderId", mOrderDetail.OrderID);
                            startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.bt_right:
                // In refund mode the right button opens the after-sales progress screen for this
                // OrderRefundID.
                if (isRefund) {
                    //售后订单详情
                    Intent intent = new Intent(mContext, SaleAfterActivity.class);
                    intent.putExtra("OrderRefundID", mOrderDetail.OrderRefundID);
                    mContext.startActivity(intent);
                } else {
                    switch (mOrderDetail.OrderStatus) {
                        // Status 100 opens payment with the order id, SaleOrderCode as queryId and
                        // TotalPayPrice as the amount.
                        case 100:
                            //立即支付
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            intent.putExtra("orderId", mOrderDetail.OrderID);
                            intent.putExtra("queryId", mOrderDetail.SaleOrderCode);
                            intent.putExtra("payPrice", mOrderDetail.TotalPayPrice);
                            startActivity(intent);
                            break;
                        case 103:
                            //积分商品显示积分提示
                            if (mOrderDetail.TotalScore > 0) {
                                new CustomTipDialog(mContext).builder()
                                        .setTitleText("您确认已经收到货吗？")
                                        .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                                        .setTitleMargin(DisplayUtil.dip2px(mContext, 20f), DisplayUtil.dip2px(mContext, 35f), DisplayUtil.dip2px(mContext, 20f), 0)
                                        .setMsg1Gravity(Gravity.CENTER)
                                        .setMsg1Text(mContext.getString(R.string.order_present_score, mOrderDetail.TotalScore))
                                        .setMsg1TextColor(Color.parseColor("#666666"))
                                        .setMsg1Margin(DisplayUtil.dip2px(mContext, 20f), DisplayUtil.dip2px(mContext, 12f), DisplayUtil.dip2px(mContext, 20f), DisplayUtil.dip2px(mContext, 20f))
                                        .setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CustomTipDialog dialog, View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CustomTipDialog dialog, View v) {
                                                // The request goes out before the dialog closes; the
                                                // call only starts an asynchronous request, so the
                                                // order of the two lines does not delay the dismiss.
                                                onConfirmDelivery(mOrderDetail.OrderID);

                                                dialog.dismiss();
                                            }
                                        }).setCanceledOnTouchOutside(false).show();
                            } else {
                                new IosDialog.Builder(mContext)
                                        .setMessage("您确定已经收到货吗？")
                                        .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                        .setMessageSize(18)
                                        .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                        .setNegativeButtonSize(17)
                                        .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                            @Override
                                            public void onClick(IosDialog dialog, View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                        .setPositiveButtonSize(17)
                                        .setPositiveButton("确定", new IosDialog.OnClickListener() {
                                            @Override
                                            public void onClick(IosDialog dialog, View v) {
                                                dialog.dismiss();
                                                onConfirmDelivery(mOrderDetail.OrderID);
                                            }
                                        })
                                        .setDialogCanceledOnTouchOutside(false)
                                        .build().show();
                            }
                            break;
                        // Status 199 runs the re-buy check, and only when the order has an id.
                        case 199:
                            if (!TextUtils.isEmpty(mOrderDetail.OrderID)) {
                                onVaildOrder(mOrderDetail.OrderID);
                            }
                            break;
                    }
                }
                break;
            case R.id.ll_contact_service:
                // Contacting customer service only calls MainActivity.initSdk.
                MainActivity.initSdk();
                break;
            case R.id.tv_copy:
                // Copies the order code to the clipboard and confirms with a toast; an empty code
                // does nothing.
                if (!TextUtils.isEmpty(mOrderDetail.SaleOrderCode)) {
                    Copy.copy(mOrderDetail.SaleOrderCode, mContext);
                    showToast(R.string.order_detail_copy_successful);
                }
                break;
            case R.id.tv_refund_copy:
                // Same as the order-code copy, but for the after-sales number.
                if (!TextUtils.isEmpty(mOrderDetail.OrderRefundNO)) {
                    Copy.copy(mOrderDetail.OrderRefundNO, mContext);
                    showToast(R.string.order_detail_copy_successful);
                }
                break;
        }
    }

    /**
     * 操作状态显示
     */
    private void setOperationStatus(TextView btLeft, TextView btRight, OrderDetail orderDetail) {
        // Every button, the bottom bar and each optional time and reason row is hidden first, and
        // the status margins are reset, so a second call after a reload does not keep rows from
        // the previous status.
        btLeft.setVisibility(View.GONE);
        btRight.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvOrderPayTimeLl.setVisibility(View.GONE);
        tvOrderDealTimeLl.setVisibility(View.GONE);
        tvOrderRefundTimeLl.setVisibility(View.GONE);
        tvOrderRefundSuccessTimeLl.setVisibility(View.GONE);
        tvOrderRefundReasonLl.setVisibility(View.GONE);
        // The default status-block margins are 16 and 18. Cases with no hint text raise the top
        // value to 34, and cases with a tips banner lower it to 10.
        TransformDipUtil.setMargins(mContext, llStatus, 16, 18, 0, 0);
        if (isRefund) {
            // Refund mode always shows the refund number plus the pay, deal and apply time rows;
            // only the status-specific parts differ below.
            refundOrderNubLl.setVisibility(View.VISIBLE);
            tvOrderPayTimeLl.setVisibility(View.VISIBLE);
            tvOrderDealTimeLl.setVisibility(View.VISIBLE);
            tvOrderRefundTimeLl.setVisibility(View.VISIBLE);
            tvRefundOrderNub.setText(!TextUtils.isEmpty(orderDetail.OrderRefundNO) ? orderDetail.OrderRefundNO : "");
            switch (orderDetail.RefundStatus) {
                // The default case covers every RefundStatus other than 5 and 7: it shows the
                // processing state with a cancel-apply button on the left and a view-progress
                // button on the right.
                default://售后处理中
                    llBottom.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_wait);
                    tvOrderPayStatus.setText(R.string.order_refunding_title);
                    tvOrderPayHint.setText(R.string.order_refunding_title_tip);
                    btLeft.setVisibility(View.VISIBLE);
                    btLeft.setText(R.string.order_status_cancel_apply);
                    btLeft.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    btRight.setVisibility(View.VISIBLE);
                    btRight.setText(R.string.order_check_refund);
                    btRight.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btRight.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                // Refund status 5 adds the success-time row and keeps only the right view-progress
                // button.
                case 5://退款完成
                    llBottom.setVisibility(View.VISIBLE);
                    tvOrderRefundSuccessTimeLl.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_wait);
                    tvOrderPayStatus.setText(R.string.order_refund_success);
                    tvOrderPayHint.setText(R.string.order_refund_success_hint);
                    btRight.setVisibility(View.VISIBLE);
                    btRight.setText(R.string.order_check_refund);
                    btRight.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btRight.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                // Status 7 shows a warning state with no bottom bar. The reason row appears only
                // when CancelState is 1, and its detail line only when AuditRemark is not empty.
                case 7:
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_warm);
                    tvOrderPayStatus.setText(R.string.refund_order_detail_status_7);
                    tvOrderPayHint.setText("");
                    TransformDipUtil.setMargins(mContext, llStatus, 16, 34, 0, 0);
                    if (orderDetail.CancelState == 1) {
                        tvOrderRefundReasonLl.setVisibility(View.VISIBLE);
                        tvOrderRefundReasonDetailLl.setVisibility(!TextUtils.isEmpty(orderDetail.AuditRemark) ? View.VISIBLE : View.GONE);
                        tvOrderRefundReasonDetail.setText(!TextUtils.isEmpty(orderDetail.AuditRemark) ? orderDetail.AuditRemark : "");
                    } else {
                        tvOrderRefundReasonLl.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            // Normal orders never show the refund number or the apply time.
            refundOrderNubLl.setVisibility(View.GONE);
            tvOrderRefundTimeLl.setVisibility(View.GONE);
            // Each case below shows its own rows and buttons; any OrderStatus not listed keeps
            // everything hidden after the reset above.
            switch (orderDetail.OrderStatus) {
                // Status 100 is the unpaid state, with a cancel button and a highlighted pay
                // button.
                case 100:
                    llBottom.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_wait);
                    tvOrderPayStatus.setText(R.string.order_detail_status_100);

                    //启动倒计时服务
                    TimeService.startService(this, orderDetail.EndPayTime);
                    try {
                        // The remaining time is the parsed EndPayTime minus
                        // TimeService.currentTimeMillis(). For example, a deadline 15 min 30 s
                        // ahead gives surplusTime 930000 ms. If parsing throws, surplusTime keeps
                        // its previous value and no countdown is started.
                        surplusTime = com.valravex.library.util.Utils.dateFormat.parse(orderDetail.EndPayTime).getTime() - TimeService.currentTimeMillis();
                        // A deadline already past shows the timeout text and starts no countdown.
                        if (surplusTime < 0) {
                            tvOrderPayStatus.setText(R.string.order_detail_time_out);
                            TransformDipUtil.setMargins(mContext, llStatus, 16, 34, 0, 0);
                        } else {
                            // Pending ticks are cleared before the first tick is sent, so a reload
                            // while unpaid runs a single one-second chain instead of two.
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessage(0);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    btLeft.setVisibility(View.VISIBLE);
                    btLeft.setText(R.string.order_status_cancel);
                    btLeft.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btLeft.setBackgroundResource(R.drawable.normal_frame_btn);

                    btRight.setVisibility(View.VISIBLE);
                    btRight.setText(R.string.order_status_payment);
                    if (mContext != null) {
                        btRight.setTextColor(mContext.getResources().getColor(R.color.order_status_press));
                    }
                    btRight.setBackgroundResource(R.drawable.red_frame_btn);
                    break;
                // Statuses 101, 102 and 105 share one layout: the pay-time row, a waiting state
                // and only the cancel button. A non-empty OrderTips shows the tips banner and
                // tightens the top margin to 10.
                case 101:
                case 102:
                case 105:
                    tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_wait);
                    tvOrderPayStatus.setText(R.string.order_detail_status_101);
                    tvOrderPayHint.setText(R.string.order_detail_status_101_hint);
                    if (!TextUtils.isEmpty(orderDetail.OrderTips)) {
                        detailsTips.setVisibility(View.VISIBLE);
                        detailsTips.setText(orderDetail.OrderTips);
                        TransformDipUtil.setMargins(mContext, llStatus, 16, 10, 0, 0);
                    }
                    btLeft.setVisibility(View.VISIBLE);
                    btLeft.setText(R.string.order_status_cancel);
                    btLeft.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                // Status 103 shows the pay and deal times, a logistics button and a highlighted
                // confirm-receipt button, plus the tips banner when OrderTips is set.
                case 103:
                    tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                    tvOrderDealTimeLl.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_rece);
                    tvOrderPayStatus.setText(R.string.order_detail_status_110);
                    tvOrderPayHint.setText(R.string.order_detail_status_110_hint);
                    btLeft.setVisibility(View.VISIBLE);
                    btLeft.setText(R.string.order_status_logistics_query);
                    btLeft.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btLeft.setBackgroundResource(R.drawable.normal_frame_btn);
                    btRight.setVisibility(View.VISIBLE);
                    btRight.setText(R.string.order_status_confirm_goods);
                    btRight.setTextColor(mContext.getResources().getColor(R.color.order_status_press));
                    btRight.setBackgroundResource(R.drawable.red_frame_btn);
                    if (!TextUtils.isEmpty(orderDetail.OrderTips)) {
                        detailsTips.setVisibility(View.VISIBLE);
                        detailsTips.setText(orderDetail.OrderTips);
                        TransformDipUtil.setMargins(mContext, llStatus, 16, 10, 0, 0);
                    }
                    break;
                // Status 104 shows the finished state with only the logistics button.
                case 104:
                    tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                    tvOrderDealTimeLl.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_finish);
                    tvOrderPayStatus.setText(R.string.order_detail_status_112);
                    tvOrderPayHint.setText(R.string.order_detail_status_112_hint);
                    btLeft.setVisibility(View.VISIBLE);
                    btLeft.setText(R.string.order_status_logistics_query);
                    btLeft.setTextColor(mContext.getResources().getColor(R.color.order_status_default));
                    btLeft.setBackgroundResource(R.drawable.normal_frame_btn);

                    break;
                // Status 199 reads mOrderDetail; both loaders assign it before calling
                // fillOrderData, so it is the same object as the parameter. Exchange-card orders
                // (OrderCommodityType 1) get no bottom bar; others get a buy-again button.
                case 199:
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_warm);
                    tvOrderPayStatus.setText(R.string.order_detail_status_199);
                    tvOrderPayHint.setText("");
                    TransformDipUtil.setMargins(mContext, llStatus, 16, 34, 0, 0);
                    if (mOrderDetail.OrderCommodityType == 1) {
                        llBottom.setVisibility(View.GONE);
                        btRight.setVisibility(View.GONE);
                    } else {
                        llBottom.setVisibility(View.VISIBLE);
                        btRight.setVisibility(View.VISIBLE);
                        btRight.setText(R.string.order_status_buy_again);
                        btRight.setTextColor(mContext.getResources().getColor(R.color.order_status_press));
                        btRight.setBackgroundResource(R.drawable.red_frame_btn);
                    }
                    break;
            }
        }
    }

    /**
     * 售后验证
     */
    public void onRefundVaild(final String orderDetailId) {
        // Sends the OrderDetailID to the server for a refund check. A success with a message opens
        // the warning dialog first; a success with no message goes straight to the refund form
        // under request code 2; a failure shows the not-supported dialog with the server message.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // Unlike the two loaders, this shows the loading dialog without checking window focus.
        showLoadingDialog();
        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.ORDER_REFUND_VAILD + "?OrderDetailID=" + orderDetailId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showRefundDialog2(orderDetailId, responseBean.Message);
                    } else {
                        Intent intent = new Intent(mContext, RefundActivity.class);
                        intent.putExtra("orderDetailId", orderDetailId);
                        startActivityForResult(intent, 2);
                    }
                } else {
                    // The failure message is passed through as given, even when empty.
                    showRefundDialog1(responseBean.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 订单验证
     */
    public void onVaildOrder(final String orderID) {
        // The re-buy check for status 199. A success whose ResponseCode is 1 and which carries a
        // message shows that message in a dialog and stays here; any other success opens the order
        // confirmation with isBuyAgain true and the order id.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.ORDER_VALID + "?orderID=" + orderID, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    if (responseBean.ResponseCode == 1 && !TextUtils.isEmpty(responseBean.Message)) {
                        showDialog(responseBean.Message);
                    } else {
                        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                        intent.putExtra("isBuyAgain", true);
                        intent.putExtra("OrderId", orderID);
                        startActivity(intent);
                    }
                } else {
                    // A failed check shows the server message, or the generic text when it is
                    // empty.
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showToast(responseBean.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 取消订单
     */
    public void onCancelOrder(final String orderId) {
        // Cancels the order on the server; only a successful reply changes local state.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.ORDER_CANCEL + "?orderID=" + orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    // On success the order is marked as changed for the back press, the detail is
                    // reloaded and REFRESH_USER_BIND is posted. The countdown is stopped right
                    // away, because the reload is asynchronous and the old chain would otherwise
                    // keep ticking until the reply arrives.
                    isOrderModify = true;
                    getOrderDetail(mOrderId);

                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                    mHandler.removeMessages(0);
                } else {
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showToast(responseBean.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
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
     * 取消售后
     */
    private void cancelRefund(String refundOrderId) {
        // Cancels the after-sales request with the refund id from the loaded detail.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.ORDER_CANCEL_REFUND + "?OrderRefundID=" + refundOrderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    // On success the after-sales detail is reloaded through the intent's refund
                    // id, and REFRESH_USER_BIND is posted.
                    isOrderModify = true;
                    getRefundOrderDetail(mRefundOrderId);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                } else {
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showToast(responseBean.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 确认收货
     */
    public void onConfirmDelivery(final String orderId) {
        // Confirms receipt of the order on the server.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();

        HttpUtils.doWXGetNew("https://orders.example/" + HttpHelper.ORDER_CONFIRM_DELIVEY + "?orderID=" + orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                if (responseBean.isSuccess()) {
                    // On success the order is marked as changed, the detail is reloaded so the
                    // status moves on, and REFRESH_USER_BIND is posted.
                    isOrderModify = true;
                    getOrderDetail(mOrderId);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                } else {
                    if (!TextUtils.isEmpty(responseBean.Message)) {
                        showToast(responseBean.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * 倒计时处理
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Each message 0 is one tick. While surplusTime is zero or more, it shows the remaining
        // time, subtracts 1000 and re-posts itself after one second; once the value goes negative
        // it stops re-posting and reloads the detail once, leaving the status to the server. For
        // example, 2500 shows 0分02秒, then 1500 shows 0分01秒, then 500 shows 0分00秒, then -500
        // triggers the reload.
        @Override
        public boolean handleMessage(Message msg) {
            if (surplusTime >= 0) {
                tvOrderPayHint.setText(calculation());

                surplusTime -= 1000;
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                getOrderDetail(mOrderId);
            }
            // Returning false lets the Handler's own handleMessage also run, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Splits surplusTime with integer division. For example, 3725000 ms gives hour 1, minute 2 and
     * second 5, which renders as 1小时2分05秒.
     */
    private String calculation() {
        StringBuilder builder = new StringBuilder();

        long hour = surplusTime / (60 * 60 * 1000);
        long minute = (surplusTime - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (surplusTime - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
        // Only seconds are zero-padded to two digits; minutes are not.
        String secondStr = (second < 10 ? "0" + second : second + "");

        builder.append("您的订单已提交，").append("请在");

        // The hour part is left out entirely when it is zero, so 930000 ms renders as 15分30秒.
        if (hour != 0) {
            builder.append(hour).append("小时");
        }
        builder.append(minute).append("分").append(secondStr).append("秒").append("内完成订单，超时订单自动取消！");

        return builder.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns 200, whatever its request code, reloads the normal order
        // detail through mOrderId.
        if (resultCode == 200) {
            getOrderDetail(mOrderId);
        }
    }

}
