/*
 * Binds each ordered commodity to an order-list row: thumbnail, name, spec, unit price, quantity,
 * point figures and delivery label. setOrderType stores an order type and a total amount that
 * apply to every row. When the type is 4, the row switches to a quick-pay layout with a fixed icon
 * and the order total instead of the item image and price. convert reads those fields on each
 * bind, so setOrderType should run before the data is shown or be followed by a refresh.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.OrderCommodity;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class OrderListGoodsAdapter extends BaseQuickAdapter<OrderCommodity, BaseViewHolder> {
    /**
     * Set by setOrderType. The value 4 selects the quick-pay layout in convert.
     */
    private int mOrderType;
    /**
     * Order total shown in every quick-pay row. It is not a per-item price.
     */
    private double totalPrice;

    /**
     * These view fields are reassigned on each convert and only refer to the last bound row.
     */
    private TextView tvGoodName;
    private TextView tvGoodSpec;
    private TextView tvMultiple;
    private TextView tvGiveIntegral;
    private TextView tvGoodPrice;
    private TextView tvGoodIntegral;
    private TextView tvGoodNum;
    private ImageView GoodImage;
    private TextView mDeliverWayTv;
    private LinearLayout goodPriceLl;
    private LinearLayout fastPayLl;
    private TextView fastPayPriceTv;

    public OrderListGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderCommodity data) {
        tvGoodName = holder.getView(R.id.good_name);
        tvGoodSpec = holder.getView(R.id.good_spec);
        tvMultiple = holder.getView(R.id.multiple_tv);
        tvGiveIntegral = holder.getView(R.id.give_integral_tv);
        tvGoodPrice = holder.getView(R.id.good_price);
        tvGoodIntegral = holder.getView(R.id.good_integral);
        tvGoodNum = holder.getView(R.id.good_num);
        GoodImage = holder.getView(R.id.good_image);
        mDeliverWayTv = holder.getView(R.id.tv_deliver_way);
        goodPriceLl = holder.getView(R.id.good_price_ll);
        fastPayLl = holder.getView(R.id.fast_pay_ll);
        fastPayPriceTv = holder.getView(R.id.fast_pay_price_tv);
        tvGoodName.setText(!TextUtils.isEmpty(data.CommodityName) ? data.CommodityName : "");
        tvGoodPrice.setText(mContext.getString(R.string.price, data.BuyPrice));
        tvGoodNum.setText(mContext.getString(R.string.goods_num, data.Amount));
        tvGoodIntegral.setText(Utils.integralFormat(mContext, data.CanUseScore));
        tvGoodIntegral.setVisibility(data.CanUseScore > 0 ? View.VISIBLE : View.GONE);//可使用积分
        tvGoodSpec.setText(mContext.getString(R.string.goods_spec_format, !TextUtils.isEmpty(data.Property) ? data.Property : ""));
        tvMultiple.setVisibility(data.BaseBuyNum > 0 ? View.VISIBLE : View.GONE);//商品整单购数量
        tvMultiple.setText(mContext.getString(R.string.order_multiple, data.BaseBuyNum));

        //积分可获得该商品确认收货可获得积分
        if (data.OrderStatus == 104) {
            tvGiveIntegral.setText(mContext.getString(R.string.order_confirm_give_integral, data.Score));
            tvGiveIntegral.setVisibility(data.Score > 0 ? View.VISIBLE : View.GONE);//可获得积分
        } else {
            tvGiveIntegral.setVisibility(View.GONE);
        }
        //物流类型
        mDeliverWayTv.setText(mContext.getString(data.DeliverWay == 1 ? R.string.deliver_way_type_1 : R.string.deliver_way_type_2));
        mDeliverWayTv.setVisibility(data.DeliverWay == 1 ? View.VISIBLE : View.GONE);
        // 类型4时使用快捷支付样式
        if (mOrderType == 4) {
            GoodImage.setImageResource(R.mipmap.ic_fast_pay);
            goodPriceLl.setVisibility(View.GONE);
            tvGoodSpec.setVisibility(View.GONE);
            tvMultiple.setVisibility(View.GONE);
            fastPayLl.setVisibility(View.VISIBLE);
            fastPayPriceTv.setText(mContext.getString(R.string.price, totalPrice));
        } else {
            // The thumbnail is loaded only in this branch. Quick-pay rows use the bundled icon
            // instead.
            AppConstant.showImageFitXY(mContext, data.Thumb, GoodImage, 4);
            goodPriceLl.setVisibility(View.VISIBLE);
            tvGoodSpec.setVisibility(View.VISIBLE);
            fastPayLl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单类型需要的参数
     *
     * @param orderType  订单类型
     * @param totalPrice 支付总金额快捷支付用
     */
    public void setOrderType(int orderType, double totalPrice) {
        // Neither value triggers a refresh. Rows pick them up on their next bind.
        mOrderType = orderType;
        this.totalPrice = totalPrice;
    }
}
