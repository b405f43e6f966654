/*
 * Shows the detail of one shop sale. onCreate reads the order id, write-off number, order type and
 * a virtual flag from the intent extras, sets up the project list, and then calls getDataDetail.
 * getDataDetail picks one of two detail endpoints, parses the wrapped response and passes the
 * inner bean to fillDataInfo, which fills the bound views. The type kept in mOrderType decides
 * which rows fillDataInfo shows: type 4 uses the fast-pay logo and quick commodity name, hides the
 * count, property and write-off rows, and is the only type that can show the project list and
 * refund.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.QuickProjectItemAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopSellDateInfoBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

/**
 * 门店快速销售数据详情
 */
public class ShopQuickSellDataActivity extends BaseActivity {

    /**
     * Read from the type extra; getInt gives 0 when the extra is missing, and 0 falls into the
     * non-4 branches everywhere.
     */
    private int mOrderType;
    /**
     * Created once in onCreate; fillDataInfo adds rows to it only for type 4 orders.
     */
    private QuickProjectItemAdapter mAdapter;

    @BindView(R.id.iv_thumb)
    ImageView mThumbIv;//图片
    @BindView(R.id.tv_commodity_name)
    TextView mNameTv;//商品名称
    @BindView(R.id.tv_property)
    TextView mPropertyTv;//商品属性
    @BindView(R.id.tv_sale_price)
    TextView mSalePriceTv;//销售单价
    @BindView(R.id.tv_count)
    TextView mCountTv;//实发件数
    @BindView(R.id.ll_total)
    LinearLayout mTotalLl;//合计
    @BindView(R.id.tv_total)
    TextView mTotalTv;//合计
    @BindView(R.id.ll_verification_time)
    LinearLayout mVerificationTimeLl;//核销时间
    @BindView(R.id.tv_verification_time)
    TextView mVerificationTimeTv;//核销时间
    @BindView(R.id.tv_order_number)
    TextView mOrderNumberTv;//订单编号
    @BindView(R.id.tv_time)
    TextView mTimeTv;//订单时间
    @BindView(R.id.tv_nickname)
    TextView mNickNameTv;//用户昵称
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;//用户电话
    @BindView(R.id.tv_staff)
    TextView mStaffTv;//开单人员
    @BindView(R.id.ll_verification_shop)
    LinearLayout mVerificationShopLl;//核销门店
    @BindView(R.id.tv_verification_shop)
    TextView mVerificationShopTv;//核销门店
    @BindView(R.id.ll_project)
    LinearLayout mProjectLl;//项目详情
    @BindView(R.id.rv_project)
    RecyclerView mProjectRv;//项目详情
    @BindView(R.id.ll_refund_price)
    LinearLayout mRefundPriceLl;//退款
    @BindView(R.id.tv_amount)
    TextView mAmount;//退款金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_shop_sell_quick_data);
        ButterKnife.bind(this);
        backActivity();

        // Without extras there is no order id to load, so the screen closes right away.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        String detailId = bundle.getString("orderId", "");
        String writeNo = bundle.getString("WriteOffNo", "");
        mOrderType = bundle.getInt("type");
        // The write extra chooses the virtual title here and the write-off detail endpoint in
        // getDataDetail.
        boolean isVirtual = bundle.getBoolean("write", false);

        setTitleName(isVirtual ? R.string.title_shop_data_sell_v : R.string.title_shop_data_sell);

        // The adapter is attached before the request so fillDataInfo can add rows as soon as data
        // arrives.
        mProjectRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QuickProjectItemAdapter(R.layout.item_quick_project);
        mProjectRv.setAdapter(mAdapter);

        getDataDetail(detailId, writeNo, isVirtual);
    }

    private void getDataDetail(String detailId, String writeNo, boolean mIsVirtual) {
        // Network is checked before the id, so with no connection the screen stays open and empty,
        // while an empty id closes it.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        if (TextUtils.isEmpty(detailId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        // Virtual orders query the write-off detail endpoint with OrderDetailID and WriteOffNo;
        // other orders query the shop detail endpoint with OrderDetailID only.
        HttpUtils.doWXGet(mIsVirtual ? "https://appapi.example/" + HttpHelper.MANAGER_SHOP_WRITE_DETAIL + "?OrderDetailID=" + detailId + "&WriteOffNo=" + (TextUtils.isEmpty(writeNo) ? "" : writeNo) : "https://appapi.example/" + HttpHelper.MANAGER_SHOP_DETAIL + "?OrderDetailID=" + detailId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse responseInfo = JSON.parseObject(response, FqxdResponse.class);
                // On failure the server Message is preferred; the generic failure hint is used
                // only when Message is empty.
                if (responseInfo.isSuccess()) {
                    ShopSellDateInfoBean bean = JSON.parseObject(responseInfo.Data, ShopSellDateInfoBean.class);
                    fillDataInfo(bean);
                } else if (!TextUtils.isEmpty(responseInfo.Message)) {
                    showToast(responseInfo.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void fillDataInfo(ShopSellDateInfoBean bean) {
        if (bean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }

        // The row shows only when TotalPrice is positive and the type isn't 4, and its text joins
        // TotalBuyPrice with TotalCanUseScore formatted by Utils.integralFormat; for example, a
        // TotalPrice of 0 hides the row whatever the other fields hold.
        if (bean.TotalPrice > 0 && mOrderType != 4) {//合计金额
            mTotalLl.setVisibility(View.VISIBLE);
            mTotalTv.setText(mContext.getString(R.string.price_integral, bean.TotalBuyPrice, Utils.integralFormat(mContext, bean.TotalCanUseScore)));
        } else {
            mTotalLl.setVisibility(View.GONE);
        }

        // Other types load the bean's thumbnail and type 4 a local fast-pay image, both through
        // showImageXY with the same last argument 4.
        if (mOrderType != 4) {//图片
            AppConstant.showImageXY(mContext, bean.Thumb, mThumbIv, 4);
            mNameTv.setText(!TextUtils.isEmpty(bean.CommodityName) ? bean.CommodityName : "");//商品名称
        } else {
            AppConstant.showImageXY(mContext, R.mipmap.ic_fast_pay, mThumbIv, 4);//快速支付logo
            mNameTv.setText(!TextUtils.isEmpty(bean.QuickCommodityName) ? bean.QuickCommodityName : "");//快速商品名称
        }

        mPropertyTv.setText(!TextUtils.isEmpty(bean.Property) ? bean.Property : "");//商品属性
        mSalePriceTv.setText(mContext.getString(R.string.price, bean.BuyPrice));//销售单价
        mCountTv.setText(mContext.getString(R.string.goods_num, bean.ActualAmount));//实发件数

        // Count and property text are still set above, but type 4 hides both rows.
        mCountTv.setVisibility(mOrderType == 4 ? View.GONE : View.VISIBLE);
        mPropertyTv.setVisibility(mOrderType == 4 ? View.GONE : View.VISIBLE);


        mOrderNumberTv.setText(!TextUtils.isEmpty(bean.SaleOrderCode) ? bean.SaleOrderCode : "");//订单编号
        mTimeTv.setText(!TextUtils.isEmpty(bean.CreateTime) ? bean.CreateTime : "");//下单时间
        mNickNameTv.setText(!TextUtils.isEmpty(bean.WxNickName) ? bean.WxNickName : "");//微信昵称
        mPhoneTv.setText(!TextUtils.isEmpty(bean.PhoneNO) ? bean.PhoneNO : "");//联系电话
        mStaffTv.setText(!TextUtils.isEmpty(bean.ShopKeeperName) ? bean.ShopKeeperName : "");//开单人员

        // Each write-off row needs both a type other than 4 and a non-empty value, so an empty
        // WriteOffName hides the shop row even for other types.
        mVerificationShopLl.setVisibility(mOrderType != 4 && !TextUtils.isEmpty(bean.WriteOffName) ? View.VISIBLE : View.GONE);//核销门店
        mVerificationShopTv.setText(!TextUtils.isEmpty(bean.WriteOffName) ? bean.WriteOffName : "");

        mVerificationTimeLl.setVisibility(mOrderType != 4 && !TextUtils.isEmpty(bean.WriteOffTime) ? View.VISIBLE : View.GONE);//核销时间
        mVerificationTimeTv.setText(!TextUtils.isEmpty(bean.WriteOffTime) ? bean.WriteOffTime : "");

        // addData appends rather than replaces, so every call here adds the whole ProjectList
        // again; a null or empty list hides the section.
        if (mOrderType == 4 && bean.ProjectList != null && bean.ProjectList.size() > 0) {
            mProjectLl.setVisibility(View.VISIBLE);
            mAdapter.addData(bean.ProjectList);
        } else {
            mProjectLl.setVisibility(View.GONE);
        }

        // The refund row appears only for type 4 with RefundPrice above 0, using the same price
        // format as the unit price.
        if (mOrderType == 4 && bean.RefundPrice > 0) {
            mAmount.setText(mContext.getString(R.string.price, bean.RefundPrice));
            mRefundPriceLl.setVisibility(View.VISIBLE);
        } else {
            mRefundPriceLl.setVisibility(View.GONE);
        }

    }
}
