/*
 * Binds one ordered commodity to each row of an order-detail list: thumbnail, name, spec, price,
 * quantity, point figures, delivery label and a bottom after-sale button. The button's state
 * combines two sources: order-level values stored by setParam, and the per-item fields of
 * OrderCommodity. convert reads those order-level fields every time a row binds, so setParam must
 * run before rows bind or be followed by a refresh. Clicks on the button are registered on the
 * holder as a child click.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.OrderCommodity;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<OrderCommodity, BaseViewHolder> {
    /**
     * Order-level refund mode. When true, the button follows RefundStatus only and the
     * earned-points line is hidden.
     */
    private boolean isRefund;
    /**
     * View fields are reassigned on every convert call, so they only ever refer to the most
     * recently bound row's views.
     */
    private TextView tvGoodsName;
    private TextView tvGoodsProperty;
    private TextView tvMultiple;
    private TextView tvGiveIntegral;
    private TextView tvGoodsPrice;
    private TextView tvGoodsIntegral;
    private TextView tvGoodsNumber;
    private ImageView imgGoodsThumb;
    private TextView bottomBtn;
    private TextView mDeliverWayTv;
    /**
     * These three order-level values are written by setParam and read for every row. OrderStatus
     * here differs from each item's data.OrderStatus, which only controls the earned-points line.
     */
    public int RefundStatus;
    public int OrderStatus;
    public int CanRefund;

    public OrderDetailGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCommodity data) {
        tvGoodsName = holder.getView(R.id.tv_goods_name);
        tvGoodsProperty = holder.getView(R.id.tv_goods_property);
        tvMultiple = holder.getView(R.id.multiple_tv);
        tvGiveIntegral = holder.getView(R.id.give_integral_tv);
        tvGoodsPrice = holder.getView(R.id.tv_goods_price);
        tvGoodsIntegral = holder.getView(R.id.tv_goods_integral);
        tvGoodsNumber = holder.getView(R.id.tv_goods_number);
        imgGoodsThumb = holder.getView(R.id.img_goods_thumb);
        bottomBtn = holder.getView(R.id.bottom_btn);
        mDeliverWayTv = holder.getView(R.id.tv_deliver_way);
        AppConstant.showImageFitXY(mContext, data.Thumb, imgGoodsThumb, 4);
        tvGoodsName.setText(!TextUtils.isEmpty(data.CommodityName) ? data.CommodityName : "");
        tvGoodsProperty.setText(mContext.getString(R.string.goods_spec_format, !TextUtils.isEmpty(data.Property) ? data.Property : ""));
        tvGoodsPrice.setText(mContext.getString(R.string.order_detail_price, data.BuyPrice));
        tvGoodsNumber.setText(mContext.getString(R.string.goods_num, data.Amount));
        tvGoodsIntegral.setText(Utils.integralFormat(mContext, data.CanUseScore));
        tvGoodsIntegral.setVisibility(data.CanUseScore > 0 ? View.VISIBLE : View.GONE);//可使用积分
        tvMultiple.setVisibility(data.BaseBuyNum > 0 ? View.VISIBLE : View.GONE);//商品整单购数量
        tvMultiple.setText(mContext.getString(R.string.order_multiple, data.BaseBuyNum));
        //积分可获得该商品确认收货可获得积分
        if (data.OrderStatus == 104 && !isRefund) {//只有交易成功才显示
            tvGiveIntegral.setText(mContext.getString(R.string.order_confirm_give_integral, data.Score));
            tvGiveIntegral.setVisibility(data.Score > 0 ? View.VISIBLE : View.GONE);//可获得积分
        } else {
            tvGiveIntegral.setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.bottom_btn); //订单状态（已发货，交易成功）且是否可退款，显示退款按钮
        // The label text is picked for any value, but only DeliverWay 1 makes it visible.
        mDeliverWayTv.setText(mContext.getString(data.DeliverWay == 1 ? R.string.deliver_way_type_1 : R.string.deliver_way_type_2));
        mDeliverWayTv.setVisibility(data.DeliverWay == 1 ? View.VISIBLE : View.GONE);
        Log.d("dbg", "isRefund:" + isRefund);
        Log.d("dbg", "CanRefund:" + CanRefund);
        Log.d("dbg", "RefundStatus:" + RefundStatus);
        if (isRefund) {
            //退款
            switch (RefundStatus) {
                case 5:
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setText("已退款");
                    break;
                case 7:
                    bottomBtn.setVisibility(View.GONE);
                    break;
                default:
                    bottomBtn.setVisibility(View.VISIBLE);
                    bottomBtn.setText("售后处理中");
                    break;
            }
        } else {
            // The button shows only if the order allows refunds or this item already has refunded
            // units, and the order status is 103 or 104. Example: CanRefund 0, RefundAmount 2,
            // OrderStatus 103 and IsRefund 2 give the text "2件已退款".
            if (CanRefund == 1 || data.RefundAmount > 0) {
                if (OrderStatus == 103 || OrderStatus == 104) {
                    bottomBtn.setVisibility(View.VISIBLE);
                    if (data.IsRefund == 0) {
                        bottomBtn.setText("申请售后");
                    } else if (data.IsRefund == 1) {
                        bottomBtn.setText("售后处理中");
                    } else if (data.IsRefund == 2) {
                        bottomBtn.setText(data.RefundAmount + "件已退款");
                    }
                } else {
                    bottomBtn.setVisibility(View.GONE);
                }
            } else {
                bottomBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores state for later convert calls and does not rebind existing rows.
     */
    public void setParam(boolean isRefund, int refundStatus, int orderStatus, int canRefund) {
        this.isRefund = isRefund;
        this.RefundStatus = refundStatus;
        this.OrderStatus = orderStatus;
        this.CanRefund = canRefund;
    }
}
