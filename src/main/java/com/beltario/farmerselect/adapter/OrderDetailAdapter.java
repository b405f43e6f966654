/*
 * Binds each purchased item of one order to a row with name, spec, price, count, usable points,
 * optional given points, earnings and refund state. Order-wide context comes from setParam. It
 * stores whether the list belongs to an after-sale order, plus the refund and order statuses, and
 * redraws every row. convert reads those fields, so setParam has to be called again whenever they
 * change. Regular orders show each item's refund state from IsRefund, while after-sale orders show
 * one status on every row from mRefundStatus.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.SaleAfterActivity;
import com.beltario.farmerselect.bean.OrderCommodity;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.ACache;
import com.valravex.library.widgit.NiceImageView;

/**
 * 描述:订单详情
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderCommodity, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call and refer only to the row being
     * bound.
     */
    private NiceImageView GoodImage;
    private TextView tvGoodName, tvGoodNum, tvGoodIntegral, tvGoodPrice, tvGoodSpec, tvGoodRedPrice, tvGoodProfitPrice, tvGiveIntegral,
            tvRefundStatus, tvRefundCheck;
    /**
     * Until setParam runs, rows render as a regular order with order status 0, so no given points
     * appear.
     */
    private boolean isRefundOrder = false;
    private int mOrderStatus;   //订单状态，为104且非售后订单时显示赠送积分
    private int mRefundStatus;

    public OrderDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderCommodity item) {

        tvGoodName = helper.getView(R.id.good_name);
        tvGoodSpec = helper.getView(R.id.good_spec);
        tvGoodPrice = helper.getView(R.id.good_price);
        tvGoodProfitPrice = helper.getView(R.id.good_profit_price);
        tvGoodRedPrice = helper.getView(R.id.good_red_price);
        tvGoodIntegral = helper.getView(R.id.good_integral);
        tvGiveIntegral = helper.getView(R.id.give_integral);
        tvGoodNum = helper.getView(R.id.good_num);
        GoodImage = helper.getView(R.id.good_image);
        tvRefundStatus = helper.getView(R.id.tv_refund_status);
        tvRefundCheck = helper.getView(R.id.tv_refund_check);

        tvGoodName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        tvGoodSpec.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        tvGoodPrice.setText(mContext.getString(R.string.price, item.BuyPrice));
        tvGoodNum.setText(mContext.getString(R.string.goods_num, item.Amount));
        tvGoodIntegral.setText(Utils.integralFormat(mContext, item.CanUseScore));
        // The points text is always set, but it is shown only when CanUseScore is above zero.
        tvGoodIntegral.setVisibility(item.CanUseScore > 0 ? View.VISIBLE : View.GONE);

        // Given points appear only for a regular order with status 104. For example, Score 20
        // shows the line and Score 0 hides it.
        if (mOrderStatus == 104 && !isRefundOrder) {
            tvGiveIntegral.setText(mContext.getString(R.string.order_confirm_give_integral, item.Score));
            tvGiveIntegral.setVisibility(item.Score > 0 ? View.VISIBLE : View.GONE);
        } else {
            tvGiveIntegral.setVisibility(View.GONE);
        }

        /*显示待退款 退款失败 退款成功信息*/
        if (!isRefundOrder) { //正常订单
            if (item.IsRefund == 0) {    //无退款
                tvRefundStatus.setVisibility(View.GONE);
                tvRefundCheck.setVisibility(View.GONE);
                //分销身份显示佣金，其余显示收益
                if (item.IncomeMoney > 0) {
                    tvGoodProfitPrice.setVisibility(View.VISIBLE);
                    // The cached identityID string is compared with "4"; a missing value fails the
                    // equals check and falls through to the income text.
                    if ("4".equals(ACache.get(mContext).getAsString("identityID"))) {
                        tvGoodProfitPrice.setText(mContext.getString(R.string.goods_commision_money, item.IncomeMoney));
                    } else {
                        tvGoodProfitPrice.setText(mContext.getString(R.string.goods_income_money, item.IncomeMoney));
                    }
                } else {
                    tvGoodProfitPrice.setVisibility(View.GONE);
                }
                Utils.setRedText(mContext, item.RedPacketMoney, tvGoodRedPrice, View.GONE);

            } else if (item.IsRefund == 1) {    //待退款
                // A pending or finished refund hides the earnings and red-packet lines and shows
                // the refund status with its check link.
                tvGoodProfitPrice.setVisibility(View.GONE);
                tvGoodRedPrice.setVisibility(View.GONE);
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundCheck.setVisibility(View.VISIBLE);
                tvRefundStatus.setText(mContext.getString(R.string.order_refunding));
            } else if (item.IsRefund == 2) {    //已退款
                tvGoodProfitPrice.setVisibility(View.GONE);
                tvGoodRedPrice.setVisibility(View.GONE);
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundCheck.setVisibility(View.VISIBLE);
                tvRefundStatus.setText(mContext.getString(R.string.order_refunded));
            }
        } else {    //售后订单
            // After-sale rows never show the check link, and the status text follows mRefundStatus
            // for every row alike.
            tvRefundCheck.setVisibility(View.GONE);
            if (mRefundStatus == 5) { //售后-退款成功
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText(mContext.getString(R.string.order_refunded));
            } else if (mRefundStatus == 7) {  //售后-退款关闭
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText(mContext.getString(R.string.order_canceled));
            } else {    //售后-待退款 退款失败
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText(mContext.getString(R.string.order_refunding));
            }
        }

        AppConstant.showImageCenterCrop(mContext, item.Thumb, GoodImage);
        // The listener is attached on every row, but the link is visible only for regular orders
        // whose IsRefund is 1 or 2. It opens the after-sale screen with this item's OrderRefundID.
        tvRefundCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SaleAfterActivity.class);
                intent.putExtra("OrderRefundID", item.OrderRefundID);
                mContext.startActivity(intent);
            }
        });
    }

    public void setParam(boolean isRefundOrder, int refundStatus, int orderStatus) {
        this.isRefundOrder = isRefundOrder;
        mRefundStatus = refundStatus;
        mOrderStatus = orderStatus;
        // All rows are rebound so they pick up the new flags at once.
        notifyDataSetChanged();
    }
}
