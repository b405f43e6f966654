/*
 * Shows one after-sale refund record. onCreate builds the voucher image grid and the rule dialog,
 * then getRefundOrderDetail fetches the record by the OrderRefundID intent extra. The response
 * envelope is parsed with fastjson, and its Data string is parsed again into OrderDetailInfo,
 * which fillOrderData writes into the bound views. Only the first detail line is shown: available,
 * requested and actual refund counts and money, each followed by a points figure scaled by its
 * count. For base group-buy goods the rule dialog opens at once, filled with a partial refund
 * formula when the percent is not 100, and the title's right text reopens it.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ShowImageActivity;
import com.beltario.farmerselect.adapter.SaleAfterPicAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.OrderCommodity;
import com.beltario.farmerselect.bean.OrderDetailInfo;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.RefundRuleDialog;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** 售后申请记录 */
public class SaleAfterActivity extends BaseActivity {

    /**
     * ButterKnife assigns these non-private fields from SaleAfterActivity_ViewBinding during
     * ButterKnife.bind; binding throws if an id is missing from activity_sale_after.
     */
    @BindView(R.id.img_goods_thumb)
    ImageView imgThumb;
    @BindView(R.id.tv_goods_name)
    TextView tvName;
    @BindView(R.id.tv_deliver_way)
    TextView mDeliverWayTv;
    @BindView(R.id.tv_goods_property)
    TextView tvProperty;
    @BindView(R.id.tv_goods_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_goods_number)
    TextView tvNumber;

    @BindView(R.id.tv_may_apply_number)
    TextView tvMayApplyNumber;
    @BindView(R.id.tv_may_apply_price)
    TextView tvMayApplyPrice;
    @BindView(R.id.tv_this_apply_number)
    TextView tvThisApplyNumber;
    @BindView(R.id.tv_this_apply_price)
    TextView tvThisApplyPrice;
    @BindView(R.id.tv_practical_number)
    TextView tvPracticalNumber;
    @BindView(R.id.tv_practical_price)
    TextView tvPracticalPrice;
    @BindView(R.id.tv_memo)
    TextView tvMemo;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_upload_voucher)
    LinearLayout llUploadVoucher;//上传凭证
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;

    @BindView(R.id.default_right_text)
    TextView defaultRightText;

    /**
     * Grid adapter holding the voucher image URLs; fillOrderData appends to it and the item click
     * reads its data back.
     */
    private SaleAfterPicAdapter imgAdapter = null;
    /**
     * Built in onCreate before the request starts, so fillOrderData can fill and show it; the
     * right title text reopens this same instance.
     */
    private RefundRuleDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_sale_after);
        ButterKnife.bind(this);
        backActivity();

        // May be null when the extra is absent; it is still appended as the OrderRefundID query
        // value.
        String orderRefundId = getIntent().getStringExtra("OrderRefundID");
        // Four images per row; the 16 dp gap is converted to pixels once and given to both the
        // decoration and the adapter, so both use the same spacing value.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int itemDecorationWidth = DisplayUtil.dip2px(mContext, 16);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(itemDecorationWidth, false, 1));
        imgAdapter = new SaleAfterPicAdapter(R.layout.item_photo_view, gridLayoutManager, itemDecorationWidth);
        imgAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(imgAdapter);

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole URL list and the tapped index are passed, so the viewer can page
                // across all vouchers starting at the tapped one; nothing opens while the list is
                // empty.
                List<String> dataList = imgAdapter.getData();
                if (dataList.size() > 0) {
                    String[] array = dataList.toArray(new String[dataList.size()]);
                    Intent intent = new Intent(mContext, ShowImageActivity.class);
                    intent.putExtra("url", array);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });

        mDialog = new RefundRuleDialog(this).builder();

        // Runs last so the adapter and dialog exist before any response can arrive.
        getRefundOrderDetail(orderRefundId);
    }


    /**
     * Fills the views from the first detail line only; a null info or an empty DetailList shows a
     * parameter error toast and leaves the views as laid out.
     */
    private void fillOrderData(OrderDetailInfo mOrderInfo) {
        if (mOrderInfo != null && mOrderInfo.DetailList != null && mOrderInfo.DetailList.size() > 0) {
            ArrayList<OrderCommodity> detailList = mOrderInfo.DetailList;
            //商品列表
            OrderCommodity orderCommodity = detailList.get(0);
            AppConstant.showImageFitXY(mContext, orderCommodity.Thumb, imgThumb, 4);
            // DeliverWay 1 shows the type-1 label; any other value sets the type-2 text but hides
            // the view.
            mDeliverWayTv.setText(mContext.getString(orderCommodity.DeliverWay == 1 ? R.string.deliver_way_type_1 : R.string.deliver_way_type_2));
            mDeliverWayTv.setVisibility(orderCommodity.DeliverWay == 1 ? View.VISIBLE : View.GONE);
            tvName.setText(TextUtils.isEmpty(orderCommodity.CommodityName) ? "" : orderCommodity.CommodityName);
            tvProperty.setText(!TextUtils.isEmpty(orderCommodity.Property) ? orderCommodity.Property : "");
            tvPrice.setText(mContext.getString(R.string.putaway_market_price, orderCommodity.BuyPrice));
            tvNumber.setText(mContext.getString(R.string.goods_num, orderCommodity.OrderDetailAmount));
            tvIntegral.setText(Utils.integralFormat(mContext, orderCommodity.CanUseScore));
            // Points are shown only when CanUseScore is positive.
            tvIntegral.setVisibility(orderCommodity.CanUseScore > 0 ? View.VISIBLE : View.GONE);

            if (mOrderInfo.DetailList != null && mOrderInfo.DetailList.size() > 0) {
                OrderCommodity orderDetailInfo = mOrderInfo.DetailList.get(0);
                // When the first entry is null, every count and money view gets its placeholder
                // string instead.
                if (orderDetailInfo != null) {
                    //可申请退款的数量
                    int mayApplyNumber = orderDetailInfo.AvailableAmount;
                    //可申请退款的金额
                    double mayApplyMoney = orderDetailInfo.AvailableRefundMoney;
                    //积分
                    int integralNumber = orderDetailInfo.CanUseScore;
                    tvMayApplyNumber.setText(mContext.getString(R.string.hint_may_apply_number, mayApplyNumber));
                    // The points suffix scales the per-item CanUseScore by that line's count, e.g.
                    // 10 points per item with 3 available passes 30 to Utils.integralFormat; the
                    // requested and actual lines follow the same pattern.
                    tvMayApplyPrice.setText(mContext.getString(R.string.hint_may_apply_price, mayApplyMoney) + Utils.integralFormat(mContext, integralNumber * mayApplyNumber));

                    //本次申请退货数量和金额
                    int thisTimeAmount = orderDetailInfo.ThisTimeAmount;//本次申请数量
                    double thisTimeMoney = orderDetailInfo.ThisTimeMoney;//本次申请金额
                    tvThisApplyNumber.setText(mContext.getString(R.string.hint_this_apply_number, thisTimeAmount));
                    tvThisApplyPrice.setText(mContext.getString(R.string.hint_this_apply_price, thisTimeMoney) + Utils.integralFormat(mContext, integralNumber * thisTimeAmount));

                    //实际退货数量和金额
                    int actualRefundAmount = orderDetailInfo.ActualRefundAmount;//实际数量
                    double actualRefundMoney = orderDetailInfo.ActualRefundMoney;//实际金额
                    tvPracticalNumber.setText(mContext.getString(R.string.hint_practical_apply_number, actualRefundAmount));
                    tvPracticalPrice.setText(mContext.getString(R.string.goods_detail_mini_price, actualRefundMoney) + Utils.integralFormat(mContext, integralNumber * actualRefundAmount));

                    //售后规则  0:不是基础集采商品 >0：基础集采商品
                    double baseBuyNum = orderDetailInfo.BaseBuyNum;
                    // BaseBuyNum marks base group-buy goods: zero hides the right title text, any
                    // positive value shows it and opens the rule dialog right away.
                    if (baseBuyNum > 0) {
                        defaultRightText.setVisibility(View.VISIBLE);

                        //退款百分比
                        double refundPercent = orderDetailInfo.RefundPercent;
                        // The formula is set only for a partial refund; with RefundPercent exactly
                        // 100 the dialog is shown with whatever data it already holds.
                        if (refundPercent != 100) {
                            int overApplyNumber = orderDetailInfo.OrderDetailAmount;//订单商品总数量
                            double orderMoneyTotal = orderDetailInfo.SalePrice * overApplyNumber;//订单商品总金额
                            String orderTotal = Utils.doubleTrans(orderMoneyTotal);
                            // Example: SalePrice 10, OrderDetailAmount 5, AvailableAmount 3 and
                            // RefundPercent 80 give an order total of 50 and a first factor 10 × 3
                            // = 30, multiplied by Utils.div(80, 100, 4). setData then receives 20
                            // as the withheld percent, 80, 5, the total string, 5 − 3 = 2, 3, and
                            // a text of the form total/5*3*percent%=result.
                            double refundMoney = Utils.mul(orderDetailInfo.SalePrice * orderDetailInfo.AvailableAmount, Utils.div(refundPercent, 100, 4));//退款金额
                            int applyMoneyNum = orderDetailInfo.OrderDetailAmount;//退款金额的计算比例商品数量
                            int overApplyNum = orderDetailInfo.AvailableAmount;
                            String overApplyPercent = Utils.doubleTrans(refundPercent);
                            mDialog.setData((100 - refundPercent), refundPercent, overApplyNumber, orderTotal, overApplyNumber - mayApplyNumber, mayApplyNumber,
                                    "=" + orderTotal + "/" + applyMoneyNum + "*" + overApplyNum + "*" + overApplyPercent + "%=" + refundMoney);
                        }
                        mDialog.show();
                    } else {
                        defaultRightText.setVisibility(View.GONE);
                    }
                } else {
                    tvMayApplyNumber.setText(R.string.hint_may_apply_number_str);
                    tvMayApplyPrice.setText(R.string.hint_may_apply_price_str);
                    tvThisApplyNumber.setText(R.string.hint_this_apply_number_str);
                    tvThisApplyPrice.setText(R.string.hint_this_apply_price_str);
                    tvPracticalNumber.setText(R.string.hint_practical_apply_number_str);
                    tvPracticalPrice.setText(R.string.hint_practical_apply_price_str);
                }
            } else {
                tvMayApplyNumber.setText(R.string.hint_may_apply_number_str);
                tvMayApplyPrice.setText(R.string.hint_may_apply_price_str);
                tvThisApplyNumber.setText(R.string.hint_this_apply_number_str);
                tvThisApplyPrice.setText(R.string.hint_this_apply_price_str);
                tvPracticalNumber.setText(R.string.hint_practical_apply_number_str);
                tvPracticalPrice.setText(R.string.hint_practical_apply_price_str);
            }

            //售后原因
            tvMemo.setText(!TextUtils.isEmpty(mOrderInfo.Memo) ? mOrderInfo.Memo : "");
            //凭证信息
            if (mOrderInfo.ImgsUrlArr != null && mOrderInfo.ImgsUrlArr.size() > 0) {
                // The voucher row is shown only when URLs exist; addData appends to the adapter's
                // current list rather than replacing it.
                llUploadVoucher.setVisibility(View.VISIBLE);
                imgAdapter.addData(mOrderInfo.ImgsUrlArr);
            } else {
                llUploadVoucher.setVisibility(View.GONE);
            }

            // The cancel row appears only for RefundStatus 5.
            llCancel.setVisibility(mOrderInfo.RefundStatus == 5 ? View.VISIBLE : View.GONE);
        } else {
            showToast(R.string.hint_parameter_error);
        }
    }

    /**
     * Offline, it only toasts and returns, so no loading dialog shows and no views are filled.
     */
    private void getRefundOrderDetail(String orderNo) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // The loading dialog is shown only while the window has focus, but both callbacks dismiss
        // it either way.
        if (hasWindowFocus()) {
            loadingDialog.show();
        }
        HttpUtils.doWXGetNew("https://api.store.example/" + HttpHelper.REFUND_ORDERS_DETAIL + "?OrderRefundID=" + orderNo,
                new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String s, int desk) {
                loadingDialog.dismiss();
                JLog.json(s);
                // The envelope's Data field carries the detail as a JSON string, so it is parsed a
                // second time; a success with empty Data updates nothing and shows no message.
                FqxdResponse goodsResponse = JSON.parseObject(s, FqxdResponse.class);
                if (goodsResponse.isSuccess()) {
                    if (!TextUtils.isEmpty(goodsResponse.Data)) {
                        OrderDetailInfo mOrderInfo = JSON.parseObject(goodsResponse.Data, OrderDetailInfo.class);
                        fillOrderData(mOrderInfo);
                    }
                } else {
                    // A failed response shows the server's Message when present, otherwise the
                    // generic failure hint; transport errors in onError use that same hint.
                    if (!TextUtils.isEmpty(goodsResponse.Message)) {
                        showToast(goodsResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * The switch finishes the activity for default_title_back and reopens the rule dialog for
     * default_right_text; any other id does nothing.
     */
    @OnClick({R.id.default_title_text, R.id.default_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                finish();
                break;
            case R.id.default_right_text:
                if (mDialog != null) {
                    mDialog.show();
                }
                break;
        }
    }
}
