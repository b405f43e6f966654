/*
 * Displays one commodity row of a completed bill: thumbnail, name, property, quantity, minimum
 * purchase count and sale price. convert binds the annotated fields to the current row view with
 * ButterKnife, then fills them from an OrderCommodity. BillCompleteHouseAdapter creates one of
 * these adapters for each warehouse row.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.OrderWareBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class BillCompleteGoodsAdapter extends BaseQuickAdapter<OrderWareBean.OrderCommodity, BaseViewHolder> {
    /**
     * Filled by ButterKnife.bind in convert; they point at the views of whichever row was bound
     * most recently.
     */
    @BindView(R.id.goods_image_iv)
    ImageView goodsImageIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.goods_property_tv)
    TextView goodsPropertyTv;
    @BindView(R.id.start_num_tv)
    TextView startNumTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;

    public BillCompleteGoodsAdapter() {
        super(R.layout.item_bill_complete_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderWareBean.OrderCommodity item) {
        // Must happen before the fields are used below, since until then they are null or still
        // reference the previously bound row.
        ButterKnife.bind(this, helper.getConvertView());
        AppConstant.showImageFitXY(mContext, item.Thumb, goodsImageIv, 4);
        goodsNameTv.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        goodsPropertyTv.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        goodsNumTv.setText(mContext.getString(R.string.goods_num, item.Amount));
        // The minimum count text is always set, but the view stays visible only when
        // ScalePurchaseStart is positive. For example, 0 hides it and 10 shows the
        // min_count_format text for 10.
        startNumTv.setText(mContext.getString(R.string.min_count_format, item.ScalePurchaseStart));
        startNumTv.setVisibility(item.ScalePurchaseStart > 0 ? View.VISIBLE : View.GONE);
        goodsPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
    }
}
