/*
 * Shows one order's detail screen in either sales mode or after-sale (refund) mode, chosen once in
 * onCreate from intent extras. onCreate sends one request through getOrderDetail or
 * getRefundOrderDetail. Each success callback stores the parsed OrderDetailInfo in mOrderDetail
 * and hands it to fillOrderData. fillOrderData fills the address card, goods list, amounts and
 * order rows, then calls setOperationStatus to pick the status banner, the time rows and the
 * bottom button. Clicks go through onViewClicked, which reads mOrderDetail, and a successful
 * cancel or confirm reloads the detail so the whole screen is redrawn for the new status.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.adapter.OrderDetailAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderDetailInfo;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.util.TransformDipUtil;
import com.valravex.library.util.Copy;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.LCardView;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

/**
 * 销售订单详情
 */
public class SalesOrderDetailActivity extends BaseActivity {

    /**
     * The views below are bound by ButterKnife.bind in onCreate; the TextViews receive values in
     * fillOrderData, while the matching ...Ll layouts are the rows that fillOrderData and
     * setOperationStatus show or hide.
     */
    @BindView(R.id.bt_left)
    TextView btLeft;
    @BindView(R.id.bt_right)
    TextView btRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.tv_pay_status)
    TextView tvOrderPayStatus;//现在的状态
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;//支付时间
    @BindView(R.id.tv_pay_status_hint)
    TextView tvOrderPayHint;//下面的文字描述
    @BindView(R.id.tv_order_deal_goods_time)
    TextView tvOrderDealGoodsTime;//发货时间
    @BindView(R.id.tv_order_deal_time)
    TextView tvOrderDealTime;//完成时间
    @BindView(R.id.tv_order_pay_time_ll)
    LinearLayout tvOrderPayTimeLl;//支付时间
    @BindView(R.id.tv_order_deal_goods_time_ll)
    LinearLayout tvOrderDealGoodsTimeLl;//发货时间
    @BindView(R.id.tv_order_deal_time_ll)
    LinearLayout tvOrderDealTimeLl;//完成时间

    @BindView(R.id.tv_order_refund_apply_time)
    TextView tvOrderRefundApplyTime;//申请时间
    @BindView(R.id.tv_order_refund_finish_time)
    TextView tvOrderRefundFinishTime;//退款成功时间
    @BindView(R.id.tv_order_refund_apply_time_ll)
    LinearLayout tvOrderRefundApplyTimeLl;//申请时间
    @BindView(R.id.tv_order_refund_finish_time_ll)
    LinearLayout tvOrderRefundFinishTimeLl;//退款成功时间

    @BindView(R.id.consignee_tv)
    TextView consigneeTv;
    @BindView(R.id.wechat_nickname_tv)
    TextView wechatNicknameTv;

    @BindView(R.id.warehouse_name)
    TextView warehouseName;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_card)
    LCardView addressCard;

    /**
     * Created anew on every fillOrderData call, so a reload after cancel or confirm starts from an
     * empty list instead of appending the goods a second time.
     */
    private OrderDetailAdapter mAdapter;

    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_must_amount)
    TextView tvMustAmount;//应付金额
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;//退款金额
    @BindView(R.id.tv_order_nub)
    TextView tvOrderNub;
    @BindView(R.id.tv_order_refund_nub)
    TextView tvOrderRefundNub;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;

    @BindView(R.id.tv_CouponeFee)
    TextView tvCouponeFee;
    @BindView(R.id.tv_Freight)
    TextView tvFreight;

    @BindView(R.id.tv_refund_copy)
    TextView tvRefundCopy;
    @BindView(R.id.tv_refund_price_ll)
    LinearLayout tvRefundPriceLl;//退款金额LL
    @BindView(R.id.tv_order_refund_nub_ll)
    LinearLayout tvOrderRefundNubLl;
    @BindView(R.id.tv_must_amount_ll)
    LinearLayout tvMustAmountLl;//应付金额LL
    @BindView(R.id.tv_all_amount_ll)
    LinearLayout tvAllAmountLl;

    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_memo_ll)
    LinearLayout tvMemoLl;//退款备注

    @BindView(R.id.tv_copy)
    TextView tvCopy;


    /**
     * Sales order ID from the "orderId" extra; the cancel, confirm and countdown reloads all pass
     * it to getOrderDetail, the sales endpoint, whatever the mode.
     */
    private String mOrderId = null;
    /**
     * Set from the "IsRefund" extra; selects the refund endpoint, the DetailList items, the refund
     * rows, the RefundStatus branch in setOperationStatus and the after-sale action of the left
     * button.
     */
    private boolean mIsRefund = false;
    /**
     * After-sale ID from the "RefundOrderId" extra; required only in refund mode.
     */
    private String mOrderRefundID = null;
    /**
     * In sales mode this only changes the title text.
     */
    private boolean mIsIncome = false;

    /**
     * Last loaded detail; it stays null until a request succeeds with non-empty Data.
     */
    private OrderDetailInfo mOrderDetail;

    /**
     * Remaining countdown in milliseconds, read by calculation and lowered by 1000 on each
     * mHandler tick.
     */
    private long surplusTime = 0L;


    /**
     * Reads the mode and IDs from the intent, sets the title and starts exactly one detail
     * request; if the ID needed by the chosen mode is empty, a toast is shown and the activity
     * finishes, returning before any request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_sales_order_detail);
        // Binding has to follow setContentView and come before any request, because the callbacks
        // write straight into the bound views.
        ButterKnife.bind(this);
        backActivity();

        mOrderId = getIntent().getStringExtra("orderId");
        mOrderRefundID = getIntent().getStringExtra("RefundOrderId");
        mIsIncome = getIntent().getBooleanExtra("isIncome", false);
        mIsRefund = getIntent().getBooleanExtra("IsRefund", false);
        // Refund mode ignores "orderId" and needs only the refund ID; sales mode needs only
        // "orderId".
        if (mIsRefund) {
            setTitleName("售后订单详情");
            if (TextUtils.isEmpty(mOrderRefundID)) {
                showToast(R.string.data_incorrect_hint);
                finish();
                return;
            }
            getRefundOrderDetail(mOrderRefundID);
        } else {
            if (mIsIncome) {
                setTitleName(getString(R.string.income_order_detial));
            } else {
                setTitleName(getString(R.string.sales_order_detial));
            }
            if (TextUtils.isEmpty(mOrderId)) {
                showToast(R.string.data_incorrect_hint);
                finish();
                return;
            }
            getOrderDetail(mOrderId);
        }


    }

    /**
     * 获取销售订单详情数据
     *
     * @param orderID
     */
    private void getOrderDetail(String orderID) {
        // Without a connection only a toast appears; nothing retries, and the screen keeps its
        // layout defaults.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is shown only if the window already has focus, which is not yet true
        // during onCreate, so the first load runs without it; dismiss is still called in both
        // callbacks.
        if (hasWindowFocus())
            loadingDialog.show();

        // identityID is read from the cache and sent as a query parameter next to the order ID.
        String identityID = mCache.getAsString("identityID");
        HttpUtils.doWXGet("https://appapi.shop.example/" + HttpHelper.ORDER_DETAIL_INFO + "?orderID=" + orderID + "&identityID=" + identityID, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                // The response is parsed twice: first into the FqxdResponse envelope, whose Data
                // holds the detail as a JSON string, then Data into OrderDetailInfo. A success
                // with empty Data leaves the screen unchanged and shows no message.
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.Data)) {
                        mOrderDetail = JSON.parseObject(result.Data, OrderDetailInfo.class);
                        fillOrderData(mOrderDetail);
                    }
                } else {
                    // The server's own message is shown when present, the generic failure text
                    // otherwise.
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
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
     * 获取售后订单详情数据
     *
     * @param mOrderRefundID
     */
    private void getRefundOrderDetail(String mOrderRefundID) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        if (hasWindowFocus())
            loadingDialog.show();
        // Same flow as getOrderDetail, but the query carries only OrderRefundID and no identityID;
        // the response goes through the same two-step parse into mOrderDetail.
        HttpUtils.doWXGet("https://appapi.shop.example/" + HttpHelper.REFUND_ORDERS_DETAIL + "?OrderRefundID=" + mOrderRefundID, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.Data)) {
                        mOrderDetail = JSON.parseObject(result.Data, OrderDetailInfo.class);
                        fillOrderData(mOrderDetail);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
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
     * Null data only shows a failure toast. The body reads both data and mOrderDetail; each caller
     * assigns mOrderDetail to the same object just before calling, so the two refer to one detail.
     */
    private void fillOrderData(OrderDetailInfo data) {

        if (data == null) {
            showToast(R.string.interface_failure_hint);
            return;
        }
        //填充收货地址卡片
        consigneeTv.setText(TextUtils.isEmpty(data.Consignee) ? "" : data.Consignee);
        wechatNicknameTv.setText(TextUtils.isEmpty(data.NikeName) ? "" : data.NikeName);
        // The whole address card is hidden when Consignee is empty, even when a nickname is
        // present.
        addressCard.setVisibility(TextUtils.isEmpty(data.Consignee) ? View.GONE : View.VISIBLE);
        warehouseName.setText(TextUtils.isEmpty(data.WarehouseName) ? "" : data.WarehouseName);//所属店铺名称

        //初始化RecycleView和适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new OrderDetailAdapter(R.layout.item_order_detail_goods_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // A tap opens GoodsDetailActivity with the CommodityID and CommodityTag of the tapped
        // item.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.jumpToDetail(mContext, mAdapter.getItem(position).CommodityID, mAdapter.getItem(position).CommodityTag);
            }
        });


        mRecyclerView.setAdapter(mAdapter);
        // Refund mode lists DetailList and sales mode lists OrderCommodityList; setParam passes
        // the mode flag and both status codes to the adapter. A null list leaves the adapter
        // empty, and setParam is then not called.
        if (mIsRefund) {
            if (data.DetailList != null) {
                mAdapter.addData(data.DetailList);
                mAdapter.setParam(true, data.RefundStatus, data.OrderStatus);
            }
        } else {
            if (data.OrderCommodityList != null) {
                mAdapter.addData(data.OrderCommodityList);
                mAdapter.setParam(false, data.RefundStatus, data.OrderStatus);
            }
        }

        //支付金额信息栏
        String shopAmountHint = getString(R.string.price_integral,
                mOrderDetail.TotalBuyPrice,
                Utils.integralFormat(mContext, mOrderDetail.TotalCanUseScore));
        // price_integral takes a price plus the score text from Utils.integralFormat. The total
        // row uses TotalBuyPrice, the must-pay row TotalPayPrice and the refund row RefundMoney,
        // all paired with the same TotalCanUseScore.
        tvAllAmount.setText(shopAmountHint);
        //运费
        tvFreight.setText(getString(R.string.putaway_market_price, mOrderDetail.Freight));

        //应付金额
        String mustPayHint = getString(R.string.price_integral,
                mOrderDetail.TotalPayPrice,
                Utils.integralFormat(mContext, mOrderDetail.TotalCanUseScore));
        tvMustAmount.setText(mustPayHint);


        //订单信息栏
        tvOrderNub.setText(!TextUtils.isEmpty(mOrderDetail.SaleOrderCode) ? mOrderDetail.SaleOrderCode : "");
        tvOrderCreateTime.setText(!TextUtils.isEmpty(mOrderDetail.SubmitTime) ? mOrderDetail.SubmitTime : "");
        tvOrderPayTime.setText(!TextUtils.isEmpty(mOrderDetail.PayTime) ? mOrderDetail.PayTime : "");
        tvOrderDealGoodsTime.setText(!TextUtils.isEmpty(mOrderDetail.DeliveryTime) ? mOrderDetail.DeliveryTime : "");
        tvOrderDealTime.setText(!TextUtils.isEmpty(mOrderDetail.ConfirmSignTime) ? mOrderDetail.ConfirmSignTime : "");

        // Refund mode swaps the total and must-pay rows for the refund amount, refund number and
        // memo rows, and sales mode does the reverse. Because all five rows are set on every call,
        // a reload always matches the current mode.
        if (mIsRefund) {
            tvAllAmountLl.setVisibility(View.GONE);
            tvRefundPriceLl.setVisibility(View.VISIBLE);
            tvOrderRefundNubLl.setVisibility(View.VISIBLE);
            tvMustAmountLl.setVisibility(View.GONE);
            //退款的备注
            tvMemoLl.setVisibility(View.VISIBLE);
            String refundPrice = getString(R.string.price_integral,
                    mOrderDetail.RefundMoney,
                    Utils.integralFormat(mContext, mOrderDetail.TotalCanUseScore));
            tvRefundPrice.setText(refundPrice);

            tvOrderRefundNub.setText(!TextUtils.isEmpty(mOrderDetail.OrderRefundNO) ? mOrderDetail.OrderRefundNO : "");
            tvMemo.setText(!TextUtils.isEmpty(mOrderDetail.CustomMemo) ? mOrderDetail.CustomMemo : "");

        } else {
            tvAllAmountLl.setVisibility(View.VISIBLE);
            tvRefundPriceLl.setVisibility(View.GONE);
            tvOrderRefundNubLl.setVisibility(View.GONE);
            tvMustAmountLl.setVisibility(View.VISIBLE);
            tvMemoLl.setVisibility(View.GONE);

        }
        // Runs last because it hides rows again and then reveals the time rows, banner and button
        // for the current status.
        setOperationStatus(btLeft, btRight, mOrderDetail);
    }


    @OnClick({R.id.default_title_back, R.id.bt_right, R.id.bt_left, R.id.tv_copy, R.id.tv_refund_copy})
    public void onViewClicked(View view) {
        // Every listed click, the title back button included, is ignored until a detail has
        // loaded.
        if (mOrderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.default_title_back:
                finish();
                break;
            case R.id.bt_right:
                // Only OrderStatus 103 gives the right button an action, a confirm-receipt request
                // for the order.
                switch (mOrderDetail.OrderStatus) {
                    //“确认收货”
                    case 103:
                        onConfirmDelivery(mOrderDetail.OrderID);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.bt_left:
                // In refund mode the left button always opens SaleAfterActivity with the refund ID
                // and returns before the status switch.
                if (mIsRefund) {
                    Intent intent6 = new Intent(mContext, SaleAfterActivity.class);
                    intent6.putExtra("OrderRefundID", mOrderDetail.OrderRefundID);
                    startActivity(intent6);
                    return;
                }
                // Statuses 100 to 102 open a cancel confirmation that tapping outside does not
                // close; only its confirm button calls onCancelOrder. Statuses 103 and 104 open
                // LogisticsDetailsActivity with the order ID. Any other status does nothing.
                switch (mOrderDetail.OrderStatus) {
                    case 101:
                    case 102:
                    case 100:
                        //“取消订单”
                        new IosDialog.Builder(mContext).setMessage("确认取消订单吗？")
                                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                .setMessageSize(18)
                                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                .setNegativeButtonSize(17)
                                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog dialog, View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                .setPositiveButtonSize(17)
                                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog dialog, View view) {
                                        dialog.dismiss();
                                        onCancelOrder(mOrderDetail.OrderID);
                                    }
                                })
                                .setDialogCanceledOnTouchOutside(false)
                                .build().show();
                        break;
                    case 103:
                    case 104:
                        //物流查询
                        Intent intent5 = new Intent(mContext, LogisticsDetailsActivity.class);
                        intent5.putExtra("orderId", mOrderDetail.OrderID);
                        startActivity(intent5);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_copy:
                // Copies the order code to the clipboard; an empty code copies nothing and shows
                // no toast, and the refund-number case below works the same way.
                if (!TextUtils.isEmpty(mOrderDetail.SaleOrderCode)) {
                    Copy.copy(mOrderDetail.SaleOrderCode, mContext);
                    showToast(R.string.order_detail_copy_successful);
                }
                break;
            case R.id.tv_refund_copy:
                if (!TextUtils.isEmpty(mOrderDetail.OrderRefundNO)) {
                    Copy.copy(mOrderDetail.OrderRefundNO, mContext);
                    showToast(R.string.order_detail_copy_successful);
                }
                break;
            default:
        }
    }


    /**
     * 设置操作按钮的状态
     *
     * @param leftView
     * @param rightView
     */
    private void setOperationStatus(TextView leftView, TextView rightView, OrderDetailInfo info) {
        // Every button, the bottom bar, all five time rows and the status margin (16 left, 18 top)
        // are reset first. This runs again after each reload, and without the reset, rows shown
        // for the previous status would stay visible.
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvOrderPayTimeLl.setVisibility(View.GONE);//支付时间
        tvOrderDealTimeLl.setVisibility(View.GONE);//完成时间
        tvOrderDealGoodsTimeLl.setVisibility(View.GONE);//发货时间
        tvOrderRefundApplyTimeLl.setVisibility(View.GONE);//申请时间
        tvOrderRefundFinishTimeLl.setVisibility(View.GONE);//退款成功时间
        TransformDipUtil.setMargins(mContext, llStatus, 16, 18, 0, 0);

        // Refund mode always shows the delivery time row and fills both refund time texts before
        // branching on RefundStatus; all three branches show the left button as the refund check.
        if (mIsRefund) {
            tvOrderDealGoodsTimeLl.setVisibility(View.VISIBLE);
            tvOrderRefundApplyTime.setText(!TextUtils.isEmpty(mOrderDetail.CreateTime) ? mOrderDetail.CreateTime : "");
            tvOrderRefundFinishTime.setText(!TextUtils.isEmpty(mOrderDetail.RefundTime) ? mOrderDetail.RefundTime : "");
            // RefundStatus 5 is the refund-success state: finished icon, success text, and the
            // apply, finish and pay time rows.
            if (info.RefundStatus == 5) {
                llBottom.setVisibility(View.VISIBLE);

                tvOrderRefundApplyTimeLl.setVisibility(View.VISIBLE);//申请时间
                tvOrderRefundFinishTimeLl.setVisibility(View.VISIBLE);//退款成功时间
                tvOrderPayTimeLl.setVisibility(View.VISIBLE);

                imgOrderStatus.setImageResource(R.mipmap.ic_order_finish);
                tvOrderPayStatus.setText(R.string.order_refund_success);
                tvOrderPayHint.setText(R.string.order_refund_success_hint);


                leftView.setVisibility(View.VISIBLE);
                leftView.setText(R.string.order_check_refund);

                leftView.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                leftView.setBackgroundResource(R.drawable.normal_frame_btn);
            } else if (info.RefundStatus == 7) {
                llBottom.setVisibility(View.VISIBLE);
                tvOrderPayTimeLl.setVisibility(View.VISIBLE);

                tvOrderRefundNubLl.setVisibility(View.VISIBLE);//服务单号
                tvOrderRefundApplyTimeLl.setVisibility(!TextUtils.isEmpty(mOrderDetail.CreateTime) ? View.VISIBLE : View.GONE);//退款申请时间
                tvOrderRefundFinishTimeLl.setVisibility(!TextUtils.isEmpty(mOrderDetail.RefundTime) ? View.VISIBLE : View.GONE);//已退款时间

                imgOrderStatus.setImageResource(R.mipmap.ic_order_warm);
                tvOrderPayStatus.setText(R.string.refund_order_detail_status_199);
                tvOrderPayHint.setText("");
                TransformDipUtil.setMargins(mContext, llStatus, 16, 34, 0, 0);


                leftView.setVisibility(View.VISIBLE);
                leftView.setText(R.string.order_check_refund);

                leftView.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                leftView.setBackgroundResource(R.drawable.normal_frame_btn);
            } else {
                // Any other RefundStatus counts as in progress: wait icon, apply and pay time
                // rows, and no finish row.
                llBottom.setVisibility(View.VISIBLE);
                tvOrderRefundApplyTimeLl.setVisibility(View.VISIBLE);
                tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                imgOrderStatus.setImageResource(R.mipmap.ic_order_wait);
                tvOrderPayStatus.setText(R.string.order_refunding_title_hint);
                tvOrderPayHint.setText(R.string.order_refunding_hint);

                leftView.setVisibility(View.VISIBLE);

                leftView.setText(R.string.order_check_refund);
                leftView.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                leftView.setBackgroundResource(R.drawable.normal_frame_btn);
            }
        } else {


            // In sales mode the bottom bar and left button appear only for 103 and 104, as a
            // logistics query. Statuses 100 to 102, 105 and 199 change only the banner and rows,
            // and any unlisted status leaves the icon and texts as they were before the reset.
            switch (info.OrderStatus) {
                // Status 100 shows the unpaid banner and no time rows beyond the creation time set
                // in fillOrderData.
                case 100:
                    imgOrderStatus.setImageResource(R.mipmap.ic_non_pay);
                    tvOrderPayStatus.setText(R.string.order_detail_status_100);
                    tvOrderPayHint.setText(R.string.order_detail_status_100_hint);
                    break;
                // 101, 102 and 105 share the waiting banner and show the pay time.
                case 101:
                case 102:
                case 105:
                    tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_wait);
                    tvOrderPayStatus.setText(R.string.order_detail_status_101);
                    tvOrderPayHint.setText(R.string.order_detail_status_101_hint);
                    break;

                // 103 shows the pay and delivery time rows; this is also the only status that
                // onViewClicked lets confirm receipt.
                case 103:
                    llBottom.setVisibility(View.VISIBLE);
                    tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                    tvOrderDealGoodsTimeLl.setVisibility(View.VISIBLE);

                    imgOrderStatus.setImageResource(R.mipmap.ic_order_rece);
                    tvOrderPayStatus.setText(R.string.order_detail_status_110);
                    tvOrderPayHint.setText(R.string.order_detail_status_110_hint);


                    leftView.setVisibility(View.VISIBLE);
                    leftView.setText(R.string.order_status_logistics_query);
                    leftView.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    leftView.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                // 104 shows the pay and completion time rows with the finished icon.
                case 104:
                    tvOrderPayTimeLl.setVisibility(View.VISIBLE);
                    tvOrderDealTimeLl.setVisibility(View.VISIBLE);

                    llBottom.setVisibility(View.VISIBLE);
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_finish);
                    tvOrderPayStatus.setText(R.string.order_detail_status_112);
                    tvOrderPayHint.setText(R.string.order_detail_status_112_hint);


                    leftView.setVisibility(View.VISIBLE);
                    leftView.setText(R.string.order_status_logistics_query);
                    leftView.setTextColor(ContextCompat.getColor(mContext, R.color.order_status_default));
                    leftView.setBackgroundResource(R.drawable.normal_frame_btn);
                    break;
                // 199 gets the same treatment as RefundStatus 7: warning icon, blank hint and a
                // top margin of 34.
                case 199:
                    imgOrderStatus.setImageResource(R.mipmap.ic_order_warm);
                    tvOrderPayStatus.setText(R.string.order_detail_status_199);
                    tvOrderPayHint.setText("");
                    TransformDipUtil.setMargins(mContext, llStatus, 16, 34, 0, 0);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * 取消订单
     *
     * @param orderID
     */
    public void onCancelOrder(String orderID) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // Unlike the detail loads, the loading dialog is shown here whether or not the window has
        // focus.
        loadingDialog.show();
        // The request body is built by HttpHelper from orderID and posted to the cancel endpoint.
        HttpUtils.doPostNew(this, HttpHelper.ORDER_CANCEL, HttpHelper.getInstance().cancelOrder(orderID), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    // On success the detail is reloaded by mOrderId, which redraws the screen for
                    // the new status. Pending countdown messages (what 0) are removed so no later
                    // tick rewrites the hint or triggers another reload.
                    getOrderDetail(mOrderId);
                    mHandler.removeMessages(0);
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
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
     * 确认收货
     *
     * @param orderID
     */
    public void onConfirmDelivery(String orderID) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        loadingDialog.show();
        // Same flow as onCancelOrder but on the confirm-receipt endpoint; success reloads the
        // detail and leaves any countdown messages in place.
        HttpUtils.doPostNew(this, HttpHelper.ORDER_CONFIRM_DELIVEY, HttpHelper.getInstance().confirmDelivery(orderID), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                loadingDialog.dismiss();
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    getOrderDetail(mOrderId);
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Built without a Looper, so it uses the one of the thread that creates the activity, the main
     * thread, and may touch views. While surplusTime is 0 or more, each tick writes the countdown
     * text, subtracts 1000 ms and reposts itself for one second later. The first tick that finds
     * it negative reloads the detail and stops reposting. Starting at 2000, the ticks show 02, 01
     * and 00 seconds, and the fourth tick reloads.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (surplusTime >= 0) {
                tvOrderPayHint.setText(calculation());
                surplusTime = surplusTime - 1000;
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                getOrderDetail(mOrderId);
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * Splits surplusTime by integer division. For 3,725,000 ms: hour = 1, the remainder 125,000
     * gives minute = 2, and the last 5,000 gives second = 5, so the text reads 1 hour 2 minutes 05
     * seconds. Only the seconds are zero-padded.
     */
    private String calculation() {
        StringBuilder builder = new StringBuilder();
        long hour = surplusTime / (1000 * 60 * 60);
        long minute = (surplusTime - (hour * (1000 * 60 * 60))) / (60 * 1000);
        long second = ((surplusTime - (hour * (1000 * 60 * 60))) - minute * (60 * 1000)) / 1000;
        String surSecond = (second < 10 ? "0" : "") + second;
        builder.append("您的订单已提交，请在");
        // The hour part is dropped when it is zero, while minutes are always printed, so 65,000 ms
        // reads as 1 minute 05 seconds and 5,000 ms as 0 minutes 05 seconds.
        if (hour != 0) {
            builder.append(hour);
            builder.append("小时");
        }
        builder.append(minute);
        builder.append("分");
        builder.append(surSecond);
        builder.append("秒内完成订单，超时订单自动取消");
        return builder.toString();
    }
}
