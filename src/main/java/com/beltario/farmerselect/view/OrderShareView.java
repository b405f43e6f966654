/*
 * Shows one order's details in an inflated layout and loads two QR code images for it from the
 * server, polling until they exist. setData fills the text fields, adds the first ware to the list
 * and picks which code blocks show by order status, then calls getOrderQrcode. That method
 * requests the share data and loads any image URLs. While both URLs are empty, it re-posts itself
 * once a second, up to a count kept in mIndex. The context must be a BaseActivity, because dialogs
 * and toasts go through it. Success is reported through OnFinishListener.
 */
package com.beltario.farmerselect.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.BillCompleteHouseAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderDetailBean;
import com.beltario.farmerselect.bean.ShareIntentOrderBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.NetworkUtil;

import okhttp3.Call;

public class OrderShareView extends LinearLayout {

    /**
     * Public scrolling container, looked up in initView rather than by annotation.
     */
    public NestedScrollView mContainView;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_create_time_tv)
    TextView orderCreateTimeTv;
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
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.wechat_ll)
    LinearLayout wechatLl;
    @BindView(R.id.wechat_tv)
    TextView wechatTv;
    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.ali_ll)
    LinearLayout aliLl;
    @BindView(R.id.ali_iv)
    ImageView aliIv;
    @BindView(R.id.ali_tv)
    TextView aliTv;

    private Context mContext;
    /**
     * Number of QR requests made since the last setData; it bounds the polling loop.
     */
    private int mIndex = 0;
    /**
     * Set up with setSingle(true) and a scale-in load animation. It receives only the first ware
     * of each order.
     */
    private BillCompleteHouseAdapter mAdapter;

    public OrderShareView(Context context) {
        // Only this constructor inflates, binds and sets up the list. The other two leave the
        // bound fields and adapter null, so setData needs an instance built here.
        super(context);
        this.mContext = context;
        inflate(context, R.layout.view_order_share, this);
        // Binding must follow inflate, because the annotated ids are looked up among the children
        // just added.
        ButterKnife.bind(this);
        initView();
    }

    public OrderShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        mContainView = findViewById(R.id.scroll_view);
        // 配置信息列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BillCompleteHouseAdapter();
        mAdapter.setSingle(true);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(IntentOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Resetting here gives each new order a fresh budget of polling requests.
        mIndex = 0;
        orderStatusTv.setText(TextUtils.isEmpty(bean.IntentOrderStatusStr) ? "" : bean.IntentOrderStatusStr);
        // Status 4 overrides whatever status text the server sent.
        if (bean.IntentOrderStatus == 4) {
            orderStatusTv.setText("待收货，请尽快付款");
        }
        orderCreateTimeTv.setText(TextUtils.isEmpty(bean.CreateTimeStr) ? "" : bean.CreateTimeStr);
        orderCodeTv.setText(TextUtils.isEmpty(bean.IntentOrderCode) ? "" : bean.IntentOrderCode);
        // Each pair, like business/shop, is joined with a slash when both parts exist and shown
        // alone when only one does. When both are empty, the view keeps its previous text.
        if (!TextUtils.isEmpty(bean.BusinessName) && !TextUtils.isEmpty(bean.ShopName)) {
            orderObjectTv.setText(bean.BusinessName + "/" + bean.ShopName);
        } else if (!TextUtils.isEmpty(bean.BusinessName) && TextUtils.isEmpty(bean.ShopName)) {
            orderObjectTv.setText(bean.BusinessName);
        } else if (TextUtils.isEmpty(bean.BusinessName) && !TextUtils.isEmpty(bean.ShopName)) {
            orderObjectTv.setText(bean.ShopName);
        }
        if (!TextUtils.isEmpty(bean.PurchaseShopKeeperName) && !TextUtils.isEmpty(bean.PurchasePhone)) {
            orderPurchaserTv.setText(bean.PurchaseShopKeeperName + "/" + bean.PurchasePhone);
        } else if (!TextUtils.isEmpty(bean.PurchaseShopKeeperName) && TextUtils.isEmpty(bean.PurchasePhone)) {
            orderPurchaserTv.setText(bean.PurchaseShopKeeperName);
        } else if (TextUtils.isEmpty(bean.PurchaseShopKeeperName) && !TextUtils.isEmpty(bean.PurchasePhone)) {
            orderPurchaserTv.setText(bean.PurchasePhone);
        }
        if (!TextUtils.isEmpty(bean.Consignee) && !TextUtils.isEmpty(bean.ConsigneePhone)) {
            orderConsigneeTv.setText(bean.Consignee + "/" + bean.ConsigneePhone);
        } else if (!TextUtils.isEmpty(bean.Consignee) && TextUtils.isEmpty(bean.ConsigneePhone)) {
            orderConsigneeTv.setText(bean.Consignee);
        } else if (TextUtils.isEmpty(bean.Consignee) && !TextUtils.isEmpty(bean.ConsigneePhone)) {
            orderConsigneeTv.setText(bean.ConsigneePhone);
        }
        orderAddressTv.setText(!TextUtils.isEmpty(bean.PurchaseAddress) ? bean.PurchaseAddress : "");
        // An empty memo shows the placeholder 无 rather than a blank.
        orderRemarksTv.setText(TextUtils.isEmpty(bean.CustomerMemo) ? "无" : bean.CustomerMemo);
        totalNumTv.setText(mContext.getString(R.string.order_total_num_str, bean.CommodityCount));
        totalPriceTv.setText(mContext.getString(R.string.price, bean.SaleTotalPrice));

        // Only the first entry of OrderWareList is added, appended to whatever the adapter already
        // holds.
        if (bean.OrderWareList != null && bean.OrderWareList.size() > 0) {
            mAdapter.addData(bean.OrderWareList.get(0));
        }

        // Statuses 1 and 2 hide the ali block; 3 and 4 show it. Any other status leaves the ali
        // block's visibility and the wechat text as they were.
        if (bean.IntentOrderStatus == 1 || bean.IntentOrderStatus == 2) {
            aliLl.setVisibility(View.GONE);
            wechatTv.setText("微信扫一扫进入小程序");
        } else if (bean.IntentOrderStatus == 3 || bean.IntentOrderStatus == 4) {
            aliLl.setVisibility(View.VISIBLE);
            wechatTv.setText("微信扫一扫付款");
        }

        getOrderQrcode(bean);
    }

    private void getOrderQrcode(final IntentOrderDetailBean info) {
        // Without a network it only shows a toast and returns, which also ends any running poll.
        if (!NetworkUtil.isConnected(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is shown only while the window has focus, yet every exit path below
        // dismisses it.
        if (hasWindowFocus()) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
        // Counted before the request, so the first call makes it 1.
        mIndex++;
        HttpUtils.doWXGet("https://api.shop.example/Shop/IntentOrderShareWx?IntentOrderID=" + info.IntentOrderID
                + "&ShareType=2", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String s, int id) {
                JLog.json(s);
                FqxdResponse response = JSON.parseObject(s, FqxdResponse.class);
                // A failure response dismisses the dialog, and shows Message as a toast when it
                // has text.
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.Data)) {
                        ShareIntentOrderBean data = JSON.parseObject(response.Data, ShareIntentOrderBean.class);
                        if (data == null) {
                            ((BaseActivity) mContext).dismissLoadingDialog();
                            return;
                        }
                        // Images are loaded only while the hosting activity is not destroyed.
                        if (!Utils.isDestroy((BaseActivity) mContext)) {
                            AppConstant.showImageXY(mContext, data.WxaCodeUrl, wechatIv);
                            AppConstant.showImageXY(mContext, data.AliCodeUrl, aliIv);
                        }
                        // 二维码尚未生成时，每秒重试一次，最多 10 次
                        if (TextUtils.isEmpty(data.WxaCodeUrl) && TextUtils.isEmpty(data.AliCodeUrl)) {
                            // Trace: call 1 sets mIndex to 1 and retries. Call 10 sets it to 10,
                            // fails the test and stops, so at most ten requests go out per
                            // setData.
                            if (mIndex < 10) {
                                // The no-argument Handler binds to the looper of the thread
                                // running this callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getOrderQrcode(info);
                                    }
                                }, 1000);
                            } else {
                                ((BaseActivity) mContext).dismissLoadingDialog();
                            }
                        } else {
                            // Fires once at least one code URL is present, before the dialog
                            // closes.
                            if (mOnFinishListener != null) {
                                mOnFinishListener.onFinish();
                            }
                            ((BaseActivity) mContext).dismissLoadingDialog();
                        }
                    } else {
                        ((BaseActivity) mContext).dismissLoadingDialog();
                    }
                } else {
                    if (!TextUtils.isEmpty(response.Message)) {
                        ((BaseActivity) mContext).dismissLoadingDialog();
                        ((BaseActivity) mContext).showToast(response.Message);
                    } else {
                        ((BaseActivity) mContext).dismissLoadingDialog();
                    }
                }
            }

            // Transport errors end the poll with no retry and no toast.
            @Override
            public void onError(Call call, Exception e, int id) {
                ((BaseActivity) mContext).dismissLoadingDialog();
            }
        });
    }

    /**
     * Optional; notified when a polling round returns a code URL.
     */
    private OnFinishListener mOnFinishListener;

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
