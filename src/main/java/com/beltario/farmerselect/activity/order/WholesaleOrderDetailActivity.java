/*
 * Shows one wholesale purchase order fetched by the id from the launching intent and lets the user
 * confirm it, pay, view logistics, save an image of it or share it. onCreate builds the share view
 * and list, then getOrderDetail loads the order; fillOrderData fills the text fields and list, and
 * setOperationStatus picks the status icon and bottom buttons. Confirming an order posts a
 * REFRESH_WHOLESALE_ORDER event, which this activity also receives, so the order is fetched and
 * redrawn again. mOrderDetail holds the last loaded order and is read by the click handlers.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.BillCompleteHouseAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderDetailBean;
import com.beltario.farmerselect.bean.ShareIntentOrderBean;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.OrderShareView;
import com.beltario.farmerselect.view.dialog.CustomTipDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.wechat.WeChatShareUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WholesaleOrderDetailActivity extends BaseActivity {

    @BindView(R.id.logistics_btn)
    TextView logisticsBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    /**
     * Last successfully parsed order; it stays null until the first load succeeds and is replaced
     * on every reload.
     */
    private IntentOrderDetailBean mOrderDetail;
    private BillCompleteHouseAdapter mAdapter;
    /**
     * Off-screen style view filled with the same order data; its container is what the save button
     * turns into an image.
     */
    private OrderShareView mShareView;
    @BindView(R.id.default_right_image)
    ImageView defaultRightImage;
    private WeChatShareUtil mWeChatShare;
    @BindView(R.id.container_ll)
    LinearLayout containerLl;
    @BindView(R.id.share_view_ll)
    LinearLayout shareViewLl;
    private ShareIntentOrderBean mShareInfo;
    /**
     * Screenshot taken for sharing, kept in a field so onDestroy can recycle it.
     */
    private Bitmap shopInfo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_status_hint_tv)
    TextView orderStatusHintTv;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_create_time_tv)
    TextView orderCreateTimeTv;
    @BindView(R.id.order_pay_time_tv)
    TextView orderPayTimeTv;
    @BindView(R.id.order_delivery_tv)
    TextView orderDeliveryTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_object_tv)
    TextView orderObjectTv;
    @BindView(R.id.order_purchaser_tv)
    TextView orderPurchaserTv;
    @BindView(R.id.order_consignee_tv)
    TextView orderConsigneeTv;
    @BindView(R.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R.id.order_remarks_tv)
    TextView orderRemarksTv;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    /**
     * Order id read once from the intent extra "Intent_OrderID" and reused for the detail, refresh
     * and share requests.
     */
    private String mOrderId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this,true);
        setContentView(R.layout.activity_wholesale_detail_layout);
        // Registering here lets a refresh event reach this activity while it exists; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        setTitleName(R.string.wholesale_order_detail);
        setRightImage(R.mipmap.ic_order_share);

        backActivity();

        mOrderId = getIntent().getStringExtra("Intent_OrderID");

        mWeChatShare = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");
        // initView must run before the first load, because fillOrderData writes into mShareView
        // and mAdapter.
        initView();
        getOrderDetail(mOrderId);
    }

    private void initView() {
        // Clearing the container first means the share view is its only child.
        containerLl.removeAllViews();
        mShareView = new OrderShareView(mContext);
        containerLl.addView(mShareView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BillCompleteHouseAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.default_right_image, R.id.logistics_btn, R.id.right_btn, R.id.save_btn, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The top-right share icon; it is hidden only for status 5.
            case R.id.default_right_image:
                shareGoodsInfo(mOrderId);
                break;
            case R.id.logistics_btn:
                // The logistics screen needs an order id, so it opens only after an order has
                // loaded with a non-empty IntentOrderID.
                if (mOrderDetail == null || TextUtils.isEmpty(mOrderDetail.IntentOrderID)) {
                    showToast(R.string.hint_parameter_error);
                } else {
                    Intent intent = new Intent(mContext, WholesaleLogisticsDetailsActivity.class);
                    intent.putExtra("intentOrderID", mOrderDetail.IntentOrderID);
                    startActivity(intent);
                }
                break;
            case R.id.right_btn:
                // The right button is shown only for status 1, where it reads as confirm, and
                // status 4, where it reads as payment. Status 1 asks for confirmation in a dialog;
                // any other status goes to the payment screen with the order code.
                if (mOrderDetail.IntentOrderStatus == 1) {
                    new CustomTipDialog(mContext).builder()
                            .setTitleText("确认提示")
                            .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                            .setMsg1Gravity(Gravity.CENTER)
                            .setMsg1Text("该订单将被确认，你确定要继续吗？")
                            .setMsg1Margin(DisplayUtil.dip2px(mContext,28),DisplayUtil.dip2px(mContext,16),DisplayUtil.dip2px(mContext,28),DisplayUtil.dip2px(mContext,26))
                            .setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                                @Override
                                public void onClick(CustomTipDialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomTipDialog dialog, View view) {
                            // Confirmation runs only from the positive button; a successful
                            // confirm triggers a reload through the refresh event.
                            onConfirmOrder(mOrderDetail.IntentOrderID);
                            dialog.dismiss();
                        }
                    })

                            .setCanceledOnTouchOutside(false).show();
                } else {
                    if (!TextUtils.isEmpty(mOrderDetail.IntentOrderCode)) {
                        Intent intent = new Intent(mContext, BulkPurchasePayActivity.class);
                        intent.putExtra("orderCode", mOrderDetail.IntentOrderCode);
                        startActivity(intent);
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                }
                break;
            case R.id.save_btn:
                // Renders the share view's container to a bitmap; if that fails, nothing is saved
                // and no toast is shown.
                Bitmap viewBitmap = com.valravex.library.util.Utils.getBitmapByView(mShareView.mContainView);
                if (viewBitmap != null) {
                    FileUtils.savePhoto(mContext, viewBitmap);
                    showToast("已保存!");
                    // Uses the same first two arguments as the share path in shareGoodsInfo, but
                    // passes 1 here where sharing passes 0.
                    onShareRecord(8, "-1", 1);
                }
                break;
            case R.id.tv_copy:
                // Copies whatever the order code view currently shows, which is an empty string
                // until an order has loaded.
                com.beltario.farmerselect.utils.Utils.copyContent(mContext,orderCodeTv.getText().toString());
                showToast(getString(R.string.copy_board));
                break;
        }
    }

    /**
     * Runs on the main thread so the reload it starts can touch views. onConfirmOrder posts this
     * event after a successful confirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_WHOLESALE_ORDER:
                getOrderDetail(mOrderId);
                break;
        }
    }

    private void fillOrderData(IntentOrderDetailBean orderData) {
        // A null bean, for example when the Data text parses to null, only shows a failure toast
        // and leaves the screen as it was.
        if (orderData == null) {
            showToast(R.string.interface_failure_hint);
            return;
        }

        mShareView.setData(orderData);
        orderStatusTv.setText(TextUtils.isEmpty(orderData.IntentOrderStatusStr) ? "" : orderData.IntentOrderStatusStr);
        orderCreateTimeTv.setText(TextUtils.isEmpty(orderData.CreateTimeStr) ? "" : orderData.CreateTimeStr);
        // The pay time and delivery fields get fixed text rather than values from the order.
        orderPayTimeTv.setText("付款时间");
        orderDeliveryTv.setText("支持");
        orderCodeTv.setText(TextUtils.isEmpty(orderData.IntentOrderCode) ? "" : orderData.IntentOrderCode);
        // Each pair of values is joined with "/" when both are present, or shown alone when only
        // one is. For example BusinessName "A" and ShopName "B" give "A/B", while "A" with an
        // empty shop name gives "A". When both are empty no branch runs, so the view keeps its
        // previous text.
        if (!TextUtils.isEmpty(orderData.BusinessName) && !TextUtils.isEmpty(orderData.ShopName)) {
            orderObjectTv.setText(orderData.BusinessName + "/" + orderData.ShopName);
        } else if (!TextUtils.isEmpty(orderData.BusinessName) && TextUtils.isEmpty(orderData.ShopName)) {
            orderObjectTv.setText(orderData.BusinessName);
        } else if (TextUtils.isEmpty(orderData.BusinessName) && !TextUtils.isEmpty(orderData.ShopName)) {
            orderObjectTv.setText(orderData.ShopName);
        }

        if (!TextUtils.isEmpty(orderData.PurchaseShopKeeperName) && !TextUtils.isEmpty(orderData.PurchasePhone)) {
            orderPurchaserTv.setText(orderData.PurchaseShopKeeperName + "/" + orderData.PurchasePhone);
        } else if (!TextUtils.isEmpty(orderData.PurchaseShopKeeperName) && TextUtils.isEmpty(orderData.PurchasePhone)) {
            orderPurchaserTv.setText(orderData.PurchaseShopKeeperName);
        } else if (TextUtils.isEmpty(orderData.PurchaseShopKeeperName) && !TextUtils.isEmpty(orderData.PurchasePhone)) {
            orderPurchaserTv.setText(orderData.PurchasePhone);
        }

        if (!TextUtils.isEmpty(orderData.Consignee) && !TextUtils.isEmpty(orderData.ConsigneePhone)) {
            orderConsigneeTv.setText(orderData.Consignee + "/" + orderData.ConsigneePhone);
        } else if (!TextUtils.isEmpty(orderData.Consignee) && TextUtils.isEmpty(orderData.ConsigneePhone)) {
            orderConsigneeTv.setText(orderData.Consignee);
        } else if (TextUtils.isEmpty(orderData.Consignee) && !TextUtils.isEmpty(orderData.ConsigneePhone)) {
            orderConsigneeTv.setText(orderData.ConsigneePhone);
        }
        orderAddressTv.setText(!TextUtils.isEmpty(orderData.PurchaseAddress)?orderData.PurchaseAddress:"");
        // An empty memo shows "无" (none) instead of a blank line.
        orderRemarksTv.setText(TextUtils.isEmpty(orderData.CustomerMemo) ? "无" : orderData.CustomerMemo);

        totalNumTv.setText(getString(R.string.order_total_num_str, orderData.CommodityCount));
        totalPriceTv.setText(getString(R.string.price, orderData.SaleTotalPrice));

        // The list is replaced only when the new order has items; a null or empty list leaves the
        // rows already shown.
        if (orderData.OrderWareList != null && orderData.OrderWareList.size() > 0) {
            mAdapter.clear();
            mAdapter.addData(orderData.OrderWareList);
        }
        setOperationStatus(orderData);
    }

    private void setOperationStatus(IntentOrderDetailBean orderData) {
        // Everything is hidden first, so after a reload only the controls for the new status are
        // visible.
        bottomLl.setVisibility(View.GONE);
        logisticsBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        // The status codes follow the comments beside each case. Statuses 3 and 4 also overwrite
        // the status text set from IntentOrderStatusStr. A code outside 1 to 5 leaves the whole
        // bottom bar hidden.
        switch (orderData.IntentOrderStatus) {
            case 1:// 待确认
                orderStatusHintTv.setText("正在等您确认");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_waiting);

                bottomLl.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(R.string.order_confirm);
                break;
            case 2:// 待发货
                orderStatusHintTv.setText("马上为您准备发货");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_finish);
                bottomLl.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                break;
            case 3:// 待收货
                orderStatusTv.setText("待收货");
                orderStatusHintTv.setText("商品正在运输中，请您耐心等待！");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_transit);
                bottomLl.setVisibility(View.VISIBLE);
                logisticsBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                break;
            case 4:// 待付款
                orderStatusTv.setText("待收货，请尽快付款");
                orderStatusHintTv.setText("商品正在运输中，请您耐心等待！");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_transit);
                bottomLl.setVisibility(View.VISIBLE);
                logisticsBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText(R.string.order_status_payment);
                break;
            case 5:// 订单完成
                orderStatusHintTv.setText("订单已完成，祝您购物愉快！");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_finish);
                bottomLl.setVisibility(View.VISIBLE);
                logisticsBtn.setVisibility(View.VISIBLE);
                // Sharing is switched off for completed orders, and nothing else turns the icon
                // back on on this screen.
                defaultRightImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 生成屏幕截屏
     *
     * @param v 生成当前视图的截屏
     * @return 当前视图的截屏
     */
    private Bitmap getScreenShot(View v) {
        // Turns on the view's drawing cache and builds it, then returns the cached bitmap, which
        // may be null if the view cannot be drawn.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail(String orderId) {
        // With no connection the request is skipped and the screen keeps its current data.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is shown only when the window has focus. During onCreate it does not
        // have focus yet, so the first load runs without a dialog, while a reload triggered by an
        // event shows one.
        if (this.hasWindowFocus()&&loadingDialog!=null){
            showLoadingDialog();
        }
        String url = "https://api.shop.example/PurchaseCommodity/PurchaseOrderDetail?IntentOrderID=" + orderId;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                // The response is read as an envelope whose Data field holds the order as a JSON
                // string, which is parsed a second time into IntentOrderDetailBean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // A success with empty Data changes nothing and shows no message.
                    if (!TextUtils.isEmpty(fqxdResponse.Data)) {
                        mOrderDetail = JSON.parseObject(fqxdResponse.Data, IntentOrderDetailBean.class);
                        fillOrderData(mOrderDetail);
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }


    /**
     * 获取分享信息
     */
    private void shareGoodsInfo(String orderId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // ShareType=1 is sent with the order id to get the share payload for this order.
        String url = "https://api.shop.example/Shop/IntentOrderShareWx?IntentOrderID=" + orderId + "&ShareType=1";
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // The share payload must parse before anything is captured; a null result
                    // aborts with a failure toast.
                    mShareInfo = JSON.parseObject(fqxdResponse.Data, ShareIntentOrderBean.class);
                    if (mShareInfo == null) {
                        showToast(R.string.interface_failure_hint);
                        return;
                    }
                    // The screenshot is taken from the share view layout, not the visible order
                    // details.
                    shopInfo = getScreenShot(shareViewLl);
                    if (shopInfo != null) {
                        // Compresses the screenshot by quality, passing 1024 * 100 = 102400 as the
                        // size argument. A null result stops the share with a parameter error
                        // toast.
                        byte[] bitmapByte = BitmapUtil.compressByQuality(shopInfo, 1024 * 100, false);
                        if (bitmapByte != null) {
                            // Shares a mini-program card built from the payload's SmallProID and
                            // WxaShareUrl, with the compressed screenshot as its image. The record
                            // call with a last argument of 0 runs only after the share call.
                            mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID, "", "", "http://www.company.example", mShareInfo.WxaShareUrl, bitmapByte);
                            onShareRecord(8, "-1", 0);
                        } else {
                            showToast(R.string.hint_parameter_error);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }

                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    dismissLoadingDialog();
                    showToast(fqxdResponse.Message);
                } else {
                    dismissLoadingDialog();
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 确认采购订单
     */
    private void onConfirmOrder(String orderId) {
        // Uses a different connectivity check and message from the other requests, and shows no
        // loading dialog.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        String url = "https://api.shop.example/PurchaseCommodity/SurePurchaseOrder?IntentOrderID=" + orderId;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Instead of updating the screen directly, success posts the refresh event;
                    // onMessageEvent then fetches the order again, so the new status and buttons
                    // come from the server.
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_WHOLESALE_ORDER));
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregistering before destruction stops refresh events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The share screenshot is recycled only if one was taken and is not already recycled.
        if (shopInfo != null && !shopInfo.isRecycled()) {
            shopInfo.recycle();
        }
    }
}
