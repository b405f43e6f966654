/*
 * Binds one returned goods line per row inside a refund order: name, spec, price with points text,
 * quantity, thumbnail and a refund status label. The label comes from mRefundStatus, one value
 * shared by all rows, which the parent adapter sets through setParam after adding the data.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.OrderCommodity;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.widgit.NiceImageView;

public class RefundGoodsAdapter extends BaseQuickAdapter<OrderCommodity, BaseViewHolder> {
    private NiceImageView GoodImage;
    private TextView tvGoodName;
    private TextView tvGoodSpec;
    private TextView tvGoodNum;
    private TextView tvGoodPrice;
    private TextView tvRefundStatus;
    /**
     * Starts at 0, which falls into the default branch and shows order_refunding until setParam
     * supplies the order's status.
     */
    private int mRefundStatus = 0;

    public RefundGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderCommodity bean) {
        tvGoodName = helper.getView(R.id.good_name);
        tvGoodSpec = helper.getView(R.id.good_spec);
        tvGoodPrice = helper.getView(R.id.good_price);
        tvGoodNum = helper.getView(R.id.good_num);
        GoodImage = helper.getView(R.id.good_image);
        tvRefundStatus=helper.getView(R.id.tv_refund_status);

        tvGoodName.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        tvGoodSpec.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        // Price and points form one string: the formatted BuyPrice followed by
        // Utils.integralFormat of CanUseScore.
        tvGoodPrice.setText(mContext.getString(R.string.price, bean.BuyPrice) +
                Utils.integralFormat(mContext, bean.CanUseScore));
        tvGoodNum.setText(mContext.getString(R.string.goods_num, bean.Amount));
        // Status 5 selects order_refunded, 7 selects order_canceled and any other value
        // order_refunding; the label is made visible in all three branches.
        if(mRefundStatus==5){
            tvRefundStatus.setVisibility(View.VISIBLE);
            tvRefundStatus.setText(mContext.getString(R.string.order_refunded));
        }else if(mRefundStatus==7){
            tvRefundStatus.setVisibility(View.VISIBLE);
            tvRefundStatus.setText(mContext.getString(R.string.order_canceled));
        }else{
            tvRefundStatus.setVisibility(View.VISIBLE);
            tvRefundStatus.setText(mContext.getString(R.string.order_refunding));
        }
        AppConstant.showImageCenterCrop(mContext, bean.Thumb, GoodImage);
    }
    public void  setParam(int status){
        // Stores the status and rebinds every row, because convert reads this field rather than
        // anything on the item.
        mRefundStatus=status;
        notifyDataSetChanged();
    }
}
