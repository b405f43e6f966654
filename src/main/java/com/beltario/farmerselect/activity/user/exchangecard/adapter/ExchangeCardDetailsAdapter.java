/*
 * Fills each exchange-card order row with creation time, product name, thumbnail, quantity, paid
 * price, and a status label chosen from the numeric order status.
 */
package com.beltario.farmerselect.activity.user.exchangecard.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ExchangeCardDetailsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ExchangeCardDetailsAdapter extends BaseQuickAdapter<ExchangeCardDetailsBean, BaseViewHolder> {
    private Context mContext;

    public ExchangeCardDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ExchangeCardDetailsBean item) {

        // Read from the row's own view on every bind; this field shadows the base adapter's
        // context, so the lines below use this one.
        mContext = helper.getConvertView().getContext();

        TextView order_create_time = helper.getView(R.id.order_create_time);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        ImageView imageView = helper.getView(R.id.good_image);
        TextView good_name = helper.getView(R.id.good_name);
        TextView order_total_num = helper.getView(R.id.order_total_num);
        TextView order_total_price = helper.getView(R.id.order_total_price);
        // PayPrice is formatted through the price string resource, so that resource decides how
        // the amount appears.
        order_total_price.setText(mContext.getString(R.string.price, item.PayPrice));
        AppConstant.showImageFitXY(mContext, item.Thumbnail, imageView, 4);
        order_create_time.setText(item.CreateTime);
        good_name.setText(item.CommodityName);
        order_total_num.setText(mContext.getString(R.string.order_goods_num, item.Amount));
        // Status codes map to labels: 100 awaiting payment, 101 awaiting shipment, 102 and 103
        // both awaiting receipt, 104 completed, 105 abnormal order, 199 cancelled. Any other code
        // sets no text, so a recycled row keeps the label of the item it showed before.
        if (item.OrderStatus == 100) {
            tv_order_status.setText("待支付");
        } else if (item.OrderStatus == 101) {
            tv_order_status.setText("待发货");
        } else if (item.OrderStatus == 102) {
            tv_order_status.setText("待收货");
        } else if (item.OrderStatus == 103) {
            tv_order_status.setText("待收货");
        } else if (item.OrderStatus == 104) {
            tv_order_status.setText("已完成");
        } else if (item.OrderStatus == 105) {
            tv_order_status.setText("异常订单");
        } else if (item.OrderStatus == 199) {
            tv_order_status.setText("已取消");
        }

    }

}
