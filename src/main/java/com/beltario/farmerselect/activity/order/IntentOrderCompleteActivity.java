/*
 * Confirms a submitted intent order. It reads the order id from the "Intent_OrderID" extra,
 * fetches the order detail and fills the text views and the ware list. The title's right image
 * requests share info, takes a snapshot of share_view_ll, compresses it and passes it to the share
 * utility. The save button loads the fetched detail into an OrderShareView and saves a capture of
 * it as a photo. mOrderDetail links the detail request to the save flow and stays null until a
 * detail response succeeds.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.BulkPurchaseActivity;
import com.beltario.farmerselect.adapter.BillCompleteHouseAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderDetailBean;
import com.beltario.farmerselect.bean.ShareIntentOrderBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.view.OrderShareView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Package: com.beltario.farmerselect.activity.order
 * @ Funcation:提交意向订单完成界面
 */

public class IntentOrderCompleteActivity extends BaseActivity {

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
    @BindView(R.id.container_ll)
    LinearLayout containerLl;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.share_view_ll)
    LinearLayout shareViewLl;

    /**
     * Taken from the intent extra; it is appended as text to the detail and share request URLs and
     * forwarded to IntentOrderDetailActivity.
     */
    private String mOrderId = null;
    private BillCompleteHouseAdapter mAdapter;
    private WeChatShareUtil mWeChatShare;
    private ShareIntentOrderBean mShareInfo;
    /**
     * Set only when the detail request succeeds with non-empty Data; the save button reads it.
     */
    private IntentOrderDetailBean mOrderDetail;
    /**
     * Added as the only child of containerLl in initView; the save flow fills it and captures its
     * mContainView.
     */
    private OrderShareView mShareView;
    /**
     * The drawing-cache bitmap of shareViewLl from the most recent share; onDestroy recycles it.
     */
    private Bitmap shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext,R.color.transparent));//隐藏
        setContentView(R.layout.activity_bill_order_complete_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.bill_order_complete);
        mOrderId = getIntent().getStringExtra("Intent_OrderID");
        mWeChatShare = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");
        initView();
        // Called after initView because fillOrderData adds items to mAdapter.
        getOrderDetail(mOrderId);
    }

    private void initView() {
        // Clears whatever the layout put in the container, so it holds only mShareView.
        containerLl.removeAllViews();
        mShareView = new OrderShareView(mContext);
        containerLl.addView(mShareView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BillCompleteHouseAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.detail_btn, R.id.back_btn, R.id.default_title_back,R.id.tv_copy,R.id.save_btn,R.id.default_right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title back button opens BulkPurchaseActivity and then finishes this screen,
            // instead of returning to the previous one.
            case R.id.default_title_back:
                JumpActivity(BulkPurchaseActivity.class);
                finish();
                break;
            case R.id.back_btn:
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and removes
                // the activities above it; the BACK_HOME event then goes to every EventBus
                // subscriber of that type.
                Intent intent1 = new Intent(mContext, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
                break;
            case R.id.detail_btn:
                // Passes the same id under the same extra key, then finishes so that the detail
                // screen replaces this one.
                Intent intent = new Intent(mContext, IntentOrderDetailActivity.class);
                intent.putExtra("Intent_OrderID", mOrderId);
                startActivity(intent);
                finish();
                break;
            case R.id.default_right_image:
                shareGoodsInfo(mOrderId);
                break;
            case R.id.tv_copy:
                // Copies whatever the code view shows, which is empty text until the detail has
                // loaded.
                com.beltario.farmerselect.utils.Utils.copyContent(mContext, orderCodeTv.getText().toString());
                showToast(getString(R.string.copy_board));
                break;
            case R.id.save_btn:
                // setData receives mOrderDetail, which is null if the detail has not loaded yet;
                // the capture waits for the view's finish callback.
                mShareView.setData(mOrderDetail);
                mShareView.setOnFinishListener(new OrderShareView.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        final Handler handler1 = new Handler();
                        Runnable runnable1 = new Runnable() {
                            @Override
                            public void run() {
                                // The capture runs 1000 ms after onFinish; if getBitmapByView
                                // returns null, nothing is saved and no toast appears.
                                Bitmap bitmap = com.valravex.library.util.Utils.getBitmapByView(mShareView.mContainView);
                                if (bitmap != null) {
                                    FileUtils.savePhoto(mContext, bitmap);
                                    showToast("已保存!");
                                }
                            }
                        };
                        handler1.postDelayed(runnable1, 1000);
                    }
                });
                break;
        }
    }

    //填充数据
    private void fillOrderData(IntentOrderDetailBean data) {
        if (data == null) {
            showToast(R.string.interface_failure_hint);
            return;
        }

        // Null or empty fields show as empty text instead of "null".
        orderStatusTv.setText(TextUtils.isEmpty(data.IntentOrderStatusStr) ? "" : data.IntentOrderStatusStr);
        orderCreateTimeTv.setText(TextUtils.isEmpty(data.CreateTimeStr) ? "" : data.CreateTimeStr);
        // These two rows show fixed text, not values from the response.
        orderPayTimeTv.setText("付款时间");
        orderDeliveryTv.setText("支持");
        orderCodeTv.setText(TextUtils.isEmpty(data.IntentOrderCode) ? "" : data.IntentOrderCode);
        // Pairs are joined as "A/B" when both are present and shown alone when only one is; for
        // example BusinessName "X" with an empty ShopName shows "X". When both are empty, the view
        // keeps its previous text. The purchaser and consignee rows follow the same rule.
        if (!TextUtils.isEmpty(data.BusinessName) && !TextUtils.isEmpty(data.ShopName)) {
            orderObjectTv.setText(data.BusinessName + "/" + data.ShopName);
        } else if (!TextUtils.isEmpty(data.BusinessName) && TextUtils.isEmpty(data.ShopName)) {
            orderObjectTv.setText(data.BusinessName);
        } else if (TextUtils.isEmpty(data.BusinessName) && !TextUtils.isEmpty(data.ShopName)) {
            orderObjectTv.setText(data.ShopName);
        }

        if (!TextUtils.isEmpty(data.PurchaseShopKeeperName) && !TextUtils.isEmpty(data.PurchasePhone)) {
            orderPurchaserTv.setText(data.PurchaseShopKeeperName + "/" + data.PurchasePhone);
        } else if (!TextUtils.isEmpty(data.PurchaseShopKeeperName) && TextUtils.isEmpty(data.PurchasePhone)) {
            orderPurchaserTv.setText(data.PurchaseShopKeeperName);
        } else if (TextUtils.isEmpty(data.PurchaseShopKeeperName) && !TextUtils.isEmpty(data.PurchasePhone)) {
            orderPurchaserTv.setText(data.PurchasePhone);
        }

        if (!TextUtils.isEmpty(data.Consignee) && !TextUtils.isEmpty(data.ConsigneePhone)) {
            orderConsigneeTv.setText(data.Consignee + "/" + data.ConsigneePhone);
        } else if (!TextUtils.isEmpty(data.Consignee) && TextUtils.isEmpty(data.ConsigneePhone)) {
            orderConsigneeTv.setText(data.Consignee);
        } else if (TextUtils.isEmpty(data.Consignee) && !TextUtils.isEmpty(data.ConsigneePhone)) {
            orderConsigneeTv.setText(data.ConsigneePhone);
        }
        orderAddressTv.setText(TextUtils.isEmpty(data.PurchaseAddress) ? "" : data.PurchaseAddress);
        // An empty memo shows the placeholder "无" instead of blank text.
        orderRemarksTv.setText(TextUtils.isEmpty(data.CustomerMemo) ? "无" : data.CustomerMemo);

        // The count and the total price are formatted through string resources with format
        // arguments.
        totalNumTv.setText(mContext.getString(R.string.order_total_num_str, data.CommodityCount));
        totalPriceTv.setText(mContext.getString(R.string.price, data.SaleTotalPrice));

        // addData appends to the adapter's items, so each call to fillOrderData adds these wares
        // after any items already shown.
        if (data.OrderWareList != null && data.OrderWareList.size() > 0) {
            mAdapter.addData(data.OrderWareList);
        }
    }

    /**
     * Enables and builds the view's drawing cache and returns that cached bitmap, which can be
     * null; the caller checks for null.
     */
    private Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    //意向订单详情
    private void getOrderDetail(String orderId) {
        // Without a connection, the user sees a toast and no request is sent.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is shown only if the window has focus and loadingDialog exists;
        // dismiss is called in both callbacks either way.
        if (hasWindowFocus() && loadingDialog != null) {
            showLoadingDialog();
        }
        HttpUtils.doWXGet(HttpUtils.BASE_URL + "Purchase/IntentOrderDetail?IntentOrderID=" + orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                // A success response with empty Data leaves the screen unfilled and shows no
                // toast.
                if (result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.Data)) {
                        mOrderDetail = JSON.parseObject(result.Data, IntentOrderDetailBean.class);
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
        });
    }

    //分享意向订单信息到微信小程序
    private void shareGoodsInfo(String orderId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // The share type is always 1 here; the order id is appended without URL encoding.
        HttpUtils.doWXGet(HttpUtils.BASE_URL + "Shop/IntentOrderShareWx?IntentOrderID=" + orderId + "&ShareType=" + 1, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    // A success response whose Data does not parse to an object shows the generic
                    // failure toast and stops.
                    mShareInfo = JSON.parseObject(result.Data, ShareIntentOrderBean.class);
                    if (mShareInfo == null) {
                        showToast(R.string.interface_failure_hint);
                        return;
                    }
                    // The snapshot is kept in shopInfo so that onDestroy can recycle it.
                    shopInfo = getScreenShot(shareViewLl);
                    if (shopInfo != null) {
                        // 100 * 1024 gives a size target of 102400 bytes for the compressed image;
                        // a null result shows the parameter-error toast.
                        byte[] bytes = BitmapUtil.compressByQuality(shopInfo, 100 * 1024, false);
                        if (bytes != null) {
                            // The share uses SmallProID and WxaShareUrl from the response, with
                            // the compressed snapshot as the image bytes.
                            mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID, "", "", "http://www.shop.example", mShareInfo.WxaShareUrl, bytes);
                        } else {
                            showToast(R.string.hint_parameter_error);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        dismissLoadingDialog();
                        showToast(result.Message);
                    } else {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //显式将Bitmap回收
        if (shopInfo != null && !shopInfo.isRecycled()){
            shopInfo.recycle();
        }
    }
}
