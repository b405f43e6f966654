/*
 * Fills one row of an order's vertical goods list, used for orders with zero or one commodity.
 * Each convert rebinds the six view fields to the current row, loads the thumbnail, and formats
 * the name, property, amount, unit price and minimum purchase quantity.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IntentOrderSingleAdapter extends BaseQuickAdapter<IntentOrderCommodityBean, BaseViewHolder> {
    @BindView(R.id.goods_image_iv)
    ImageView goodsImageIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_property_tv)
    TextView goodsPropertyTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.start_num_tv)
    TextView startNumTv;

    public IntentOrderSingleAdapter() {
        super(R.layout.item_intent_order_single);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentOrderCommodityBean bean) {
        // Rebinding per row is required because the fields are shared by every row this adapter
        // draws.
        ButterKnife.bind(this,helper.getConvertView());

        AppConstant.showImageFitXY(mContext,bean.Thumb,goodsImageIv,4);
        // A null or empty name or property is shown as blank text, never as "null".
        goodsNameTv.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        goodsPropertyTv.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        // The amount, the sale price and the purchase start quantity go into their own format
        // strings, so their layout depends on those resources.
        goodsNumTv.setText(mContext.getString(R.string.goods_num,bean.Amount));
        goodsPriceTv.setText(mContext.getString(R.string.price,bean.SalePrice));
        startNumTv.setText(mContext.getString(R.string.min_count_format,bean.ScalePurchaseStart));
    }
}
