/*
 * Shows one intent order, fetched from the server using an id from the launch intent, and lets the
 * user share it to a WeChat mini program, save a picture of it, copy its code, change the
 * purchaser or open logistics. onCreate binds the views and builds the share views, adapter and
 * dialog in initView before any request, because the response handler writes into them.
 * getOrderDetail stores the parsed order in mOrderDetail and passes it to fillOrderData, which
 * fills the text and list and then picks the visible buttons by status. shareGoodsInfo screenshots
 * the share views filled by that step. The dialog callback and a RESULT_OK from a child activity
 * both trigger a fresh fetch.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.view.IntentShareView;
import com.beltario.farmerselect.view.OrderShareView;
import com.beltario.farmerselect.view.dialog.ModifyPurchaserDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;

import okhttp3.Call;

public class IntentOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_status_hint_tv)
    TextView orderStatusHintTv;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_create_time_tv)
    TextView orderCreateTimeTv;
    @BindView(R.id.order_pay_time_tv)
    TextView orderPayTimeTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_object_tv)
    TextView orderObjectTv;
    @BindView(R.id.order_purchaser_tv)
    TextView orderPurchaserTv;
    @BindView(R.id.order_delivery_tv)
    TextView orderDeliveryTv;
    @BindView(R.id.order_consignee_tv)
    TextView orderConsigneeTv;
    @BindView(R.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R.id.order_remarks_tv)
    TextView orderRemarksTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.container_ll)
    FrameLayout containerLl;
    @BindView(R.id.share_view_ll)
    LinearLayout shareViewLl;
    @BindView(R.id.modify_btn)
    TextView modifyBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.logistics_btn)
    TextView logisticsBtn;
    @BindView(R.id.default_right_image)
    ImageView defaultRightImage;

    /**
     * Created once in initView; fillOrderData replaces its rows only when a response carries
     * wares.
     */
    private BillCompleteHouseAdapter mAdapter;
    /**
     * Read once from the "Intent_OrderID" extra. Every request and the purchaser dialog use it,
     * and an empty value stops loading right after a toast.
     */
    private String mOrderId = null;
    /**
     * Last successfully parsed detail. It stays null until the first fetch succeeds, and
     * shareGoodsInfo reads its status to choose which view to screenshot.
     */
    private IntentOrderDetailBean mOrderDetail;
    /**
     * Most recent screenshot taken for sharing, overwritten on each share and recycled in
     * onDestroy.
     */
    private Bitmap shopInfo;

    private WeChatShareUtil mWeChatShare;
    private ShareIntentOrderBean mShareInfo;
    private OrderShareView mShareView;
    private IntentShareView intentShareView;
    private ModifyPurchaserDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_bill_detail_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.bill_order_detail);
        setRightImage(R.mipmap.ic_order_share);
        backActivity();

        mOrderId = getIntent().getStringExtra("Intent_OrderID");
        mWeChatShare = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");

        // initView runs before the id check, so the screen is built, and the dialog receives the
        // id even when it is empty and no fetch follows.
        initView();

        if (TextUtils.isEmpty(mOrderId)) {
            showToast(R.string.data_incorrect_hint);
            return;
        }
        getOrderDetail(mOrderId);
    }

    private void initView() {

        // Both share views sit in the container. OrderShareView supplies the picture the save
        // button writes to storage, and IntentShareView is the one shared while the order has
        // status 4.
        containerLl.removeAllViews();
        mShareView = new OrderShareView(mContext);
        intentShareView = new IntentShareView(mContext);
        containerLl.addView(mShareView);
        containerLl.addView(intentShareView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BillCompleteHouseAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // initData receives mOrderId's current value, so the id must be read before initView. The
        // dialog callback refetches the order so the purchaser line shows the change.
        mDialog = new ModifyPurchaserDialog(mContext).builder()
                .initData(mOrderId).setOnDialogClick(new ModifyPurchaserDialog.OnDialogClick() {
                    @Override
                    public void OnClick() {
                        getOrderDetail(mOrderId);
                    }
                });
    }

    @OnClick({R.id.default_right_image, R.id.tv_copy,
            R.id.modify_btn,
            R.id.save_btn,
            R.id.logistics_btn})
    public void onViewClicked(View view) {
        // The ids listed in @OnClick are the only ones routed here; any other view id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.default_right_image:  //微信分享
                shareGoodsInfo(mOrderId);
                break;
            case R.id.tv_copy:  //复制单号
                com.beltario.farmerselect.utils.Utils.copyContent(mContext, orderCodeTv.getText().toString());
                showToast(getString(R.string.copy_board));
                break;
            case R.id.modify_btn: //修改采购方
                mDialog.show();
                break;
            case R.id.save_btn:
                // The order share view's inner container is rendered to a bitmap. Only when that
                // bitmap is non-null is it saved and a share record sent with a last argument of
                // 1; the WeChat share path passes 0.
                Bitmap bitmapByView = Utils.getBitmapByView(mShareView.mContainView);
                if (bitmapByView != null) {
                    FileUtils.savePhoto(mContext, bitmapByView);
                    showToast("已保存!");
                    onShareRecord(6, "-1", 1);
                }
                break;
            case R.id.logistics_btn: {
                // The id goes under the "intentOrderID" key, which differs from the
                // "Intent_OrderID" key this activity reads.
                Intent intent = new Intent(mContext, WholesaleLogisticsDetailsActivity.class);
                intent.putExtra("intentOrderID", mOrderId);
                startActivity(intent);
            }

            break;
        }
    }

    private void fillOrderData(IntentOrderDetailBean data) {
        // A null bean leaves every view as it was and only shows the failure toast.
        if (data == null) {
            showToast(R.string.interface_failure_hint);
            return;
        }

        // The share views get the same bean as the screen, so later screenshots match what is
        // displayed.
        mShareView.setData(data);
        intentShareView.setData(data);

        orderStatusTv.setText(TextUtils.isEmpty(data.IntentOrderStatusStr) ? "" : data.IntentOrderStatusStr);
        orderCreateTimeTv.setText(TextUtils.isEmpty(data.CreateTimeStr) ? "" : data.CreateTimeStr);
        orderCodeTv.setText(TextUtils.isEmpty(data.IntentOrderCode) ? "" : data.IntentOrderCode);
        //付款时间暂时不传
        orderPayTimeTv.setText("付款时间");
        orderDeliveryTv.setText("支持");
        String PurchaseAddress = "";

        //供应商/商铺
        if (!TextUtils.isEmpty(data.BusinessName) && !TextUtils.isEmpty(data.ShopName)) {
            orderObjectTv.setText(data.BusinessName + "/" + data.ShopName);
        } else if (!TextUtils.isEmpty(data.BusinessName) && TextUtils.isEmpty(data.ShopName)) {
            orderObjectTv.setText(data.BusinessName);
        } else if (TextUtils.isEmpty(data.BusinessName) && !TextUtils.isEmpty(data.ShopName)) {
            orderObjectTv.setText(data.ShopName);
        }

        //采购方
        if (!TextUtils.isEmpty(data.PurchaseShopKeeperName) && !TextUtils.isEmpty(data.PurchasePhone)) {
            orderPurchaserTv.setText(data.PurchaseShopKeeperName + "/" + data.PurchasePhone);
        } else if (!TextUtils.isEmpty(data.PurchaseShopKeeperName) && TextUtils.isEmpty(data.PurchasePhone)) {
            orderPurchaserTv.setText(data.PurchaseShopKeeperName);
        } else if (TextUtils.isEmpty(data.PurchaseShopKeeperName) && !TextUtils.isEmpty(data.PurchasePhone)) {
            orderPurchaserTv.setText(data.PurchasePhone);
        }

        //收货人
        if (!TextUtils.isEmpty(data.Consignee) && !TextUtils.isEmpty(data.ConsigneePhone)) {
            orderConsigneeTv.setText(data.Consignee + "/" + data.ConsigneePhone);
        } else if (!TextUtils.isEmpty(data.Consignee) && TextUtils.isEmpty(data.ConsigneePhone)) {
            orderConsigneeTv.setText(data.Consignee);
        } else if (TextUtils.isEmpty(data.Consignee) && !TextUtils.isEmpty(data.ConsigneePhone)) {
            orderConsigneeTv.setText(data.ConsigneePhone);
        }

        //收货地址
        orderAddressTv.setText(!TextUtils.isEmpty(data.PurchaseAddress) ? data.PurchaseAddress : PurchaseAddress);

        //备注
        orderRemarksTv.setText(TextUtils.isEmpty(data.CustomerMemo) ? "无" : data.CustomerMemo);

        totalNumTv.setText(mContext.getString(R.string.order_total_num_str, data.CommodityCount));
        totalPriceTv.setText(mContext.getString(R.string.price, data.SaleTotalPrice));

        // An empty or missing ware list leaves the rows from an earlier response in place; only a
        // non-empty list clears and replaces them.
        if (data.OrderWareList != null && data.OrderWareList.size() > 0) {
            mAdapter.clear();
            mAdapter.addData(data.OrderWareList);
        }

        setOperationStatus(data);
    }

    /**
     * Hides the bottom bar and all three buttons and shows the hint, then reveals controls by
     * status. Statuses 1 and 2 show save and modify. Statuses 3 and 4 add logistics. Status 5
     * shows only logistics and hides the share icon, and 6 hides the hint and the share icon. Any
     * other value keeps the previous hint text and image. Nothing here shows the share icon again,
     * so once it is hidden it stays hidden after later refetches.
     */
    private void setOperationStatus(IntentOrderDetailBean data) {

        bottomLl.setVisibility(View.GONE);
        logisticsBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);
        modifyBtn.setVisibility(View.GONE);
        orderStatusHintTv.setVisibility(View.VISIBLE);

        switch (data.IntentOrderStatus) {

            case 1: //待确认
                orderStatusHintTv.setText("正在等您确认");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_waiting);
                bottomLl.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.VISIBLE);
                break;
            case 2: //待发货
                orderStatusHintTv.setText("马上为您准备发货");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_finish);
                bottomLl.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.VISIBLE);
                break;
            case 3: //待收货
                orderStatusHintTv.setText("商品正在运输中，请您耐心等待！");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_transit);
                bottomLl.setVisibility(View.VISIBLE);
                logisticsBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.VISIBLE);
                break;
            case 4: //待付款
                orderStatusHintTv.setText("意向单正在催款中");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_pay);
                bottomLl.setVisibility(View.VISIBLE);
                logisticsBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                modifyBtn.setVisibility(View.VISIBLE);
                break;
            case 5: //已完成
                orderStatusHintTv.setText("意向单已经完成");
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_finish);
                bottomLl.setVisibility(View.VISIBLE);
                logisticsBtn.setVisibility(View.VISIBLE);
                defaultRightImage.setVisibility(View.GONE);
                break;
            case 6: //已关闭
                orderStatusHintTv.setVisibility(View.GONE);
                orderStatusIv.setImageResource(R.mipmap.bill_ordre_closed);
                defaultRightImage.setVisibility(View.GONE);
                break;
        }
    }

    /*
     * 生成截图
     */
    private Bitmap getScreenShot(View view) {
        // Returns the view's drawing-cache bitmap, which can be null, for example when the view
        // has no size; the caller in shareGoodsInfo checks for null.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private void getOrderDetail(String orderId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // The loading dialog appears only when the window has focus and the dialog exists. The
        // fetch started from onCreate, before the window gains focus, therefore shows none.
        if (hasWindowFocus() && loadingDialog != null) {
            showLoadingDialog();
        }
        String url = HttpUtils.BASE_URL + HttpHelper.getInstance().PUR_GET_INTENT_ORDER_DETAIL + "?IntentOrderID=" + orderId;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                // The envelope is parsed first, and its Data string is parsed a second time into
                // the detail bean. A success with empty Data changes nothing and shows no toast.
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                if (res.isSuccess()) {
                    if (!TextUtils.isEmpty(res.Data)) {
                        mOrderDetail = JSON.parseObject(res.Data, IntentOrderDetailBean.class);
                        fillOrderData(mOrderDetail);
                    }
                } else {
                    if (!TextUtils.isEmpty(res.Message)) {
                        showToast(res.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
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
     * 分享订单至微信小程序
     */
    private void shareGoodsInfo(String orderId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // ShareType=1 is sent with the order id; the response carries the mini program id and
        // share path used below.
        String url = HttpUtils.BASE_URL + HttpHelper.getInstance().PUR_SHARE_INTENT_ORDER + "?IntentOrderID=" + orderId + "&ShareType=1";
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                if (res.isSuccess()) {
                    ShareIntentOrderBean shareInfo = JSON.parseObject(res.Data, ShareIntentOrderBean.class);
                    if (shareInfo == null) {
                        showToast(R.string.interface_failure_hint);
                        return;
                    }
                    mShareInfo = shareInfo;
                    // For status 4 the intent share view is captured; for any other status, or
                    // before any detail has loaded, shareViewLl is captured.
                    if (mOrderDetail != null && mOrderDetail.IntentOrderStatus == 4) { //待付款
                        shopInfo = getScreenShot(intentShareView);
                    } else {
                        shopInfo = getScreenShot(shareViewLl);
                    }
                    if (shopInfo != null) {
                        // The screenshot is compressed toward a 1024 * 100 = 102400 byte limit
                        // before sharing. A null result from either the capture or the compression
                        // ends with the parameter-error toast and no share record.
                        byte[] bytes = BitmapUtil.compressByQuality(shopInfo, 1024 * 100L, false);
                        if (bytes != null) {
                            mWeChatShare.ShareMiniOnline(shareInfo.SmallProID,"","","http://www.company.example", shareInfo.WxaShareUrl, bytes);
                            onShareRecord(6, "-1", 0);
                        } else {
                            showToast(R.string.hint_parameter_error);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else {
                    if (!TextUtils.isEmpty(res.Message)) {
                        dismissLoadingDialog();
                        showToast(res.Message);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child activity returning RESULT_OK triggers a refetch, whatever the request code.
        if (resultCode == RESULT_OK) {
            getOrderDetail(mOrderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps a bitmap that was already recycled from being recycled a
        // second time.
        if (shopInfo != null && !shopInfo.isRecycled()){
            shopInfo.recycle();
        }
    }
}
