/*
 * Builds a goods card for the brand detail list showing the thumbnail, name, property, price,
 * points and commission. A sold-out badge appears when no stock is left. ButterKnife re-binds the
 * shared view fields for each row, and the status view is registered as a clickable child view.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class BrandDetailGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean, BaseViewHolder> {

    @BindView(R.id.img_goods_thumb)
    ImageView imgThumb;
    @BindView(R.id.img_goods_sold_out)
    ImageView imgSoldOut;
    @BindView(R.id.tv_goods_name)
    TextView tvName;
    @BindView(R.id.tv_goods_property)
    TextView tvProperty;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_goods_price)
    TextView tvPrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_goods_status)
    TextView tvStatus;
    @BindView(R.id.iv_top)
    View mTopLine;

    public BrandDetailGoodsAdapter() {
        super(R.layout.item_brand_detail_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsBean item) {
        // The shared fields are bound to this row's itemView before any of them is used.
        ButterKnife.bind(BrandDetailGoodsAdapter.this, helper.itemView);
        // Shows the top line only on the first data row; with one header, that row sits at adapter
        // position 1, which equals getHeaderLayoutCount().
        mTopLine.setVisibility(helper.getAdapterPosition() == getHeaderLayoutCount() ? View.VISIBLE : View.GONE);
        AppConstant.showRoundImage(mContext, item.Thumb, imgThumb, 6);
        tvName.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        tvProperty.setText(TextUtils.isEmpty(item.Property) ? "" : item.Property);
        tvPrice.setText(mContext.getString(R.string.price, item.BuyPrice));
        // An empty formatted points string hides the view and removes its space, so no empty label
        // is left.
        String inter = Utils.integralFormat(mContext, item.CanUseScore);
        if (!TextUtils.isEmpty(inter)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(inter);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }
        // Passes View.GONE as the visibility for Utils.setCommissText to use when it hides the
        // commission view.
        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, View.GONE);
        // The badge shows for any StockNum of 0 or below.
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);
        // Lets item-child click listeners receive taps on the status view.
        helper.addOnClickListener(R.id.tv_goods_status);
    }

}
