/*
 * Binds one product row for a goods list: thumbnail, name, price, points text, commission,
 * property line and a sold-out marker, all taken from a HomeGoodsBean. The view fields are
 * reassigned on each bind and only refer to the row being bound.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class GoodsListAdapter extends BaseQuickAdapter<HomeGoodsBean, BaseViewHolder> {
    private ImageView imgThumb, imgSoldOut;
    private TextView tvName, tvPrice, tvIntegral, tvCommission;
    private TextView tvStatus = null;
    private TextView tvProperty = null;

    public GoodsListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsBean item) {
        // These fields are overwritten for each row, so reading them outside convert gives
        // whichever row was bound last.
        imgThumb = holder.getView(R.id.img_goods_thumb);
        imgSoldOut = holder.getView(R.id.img_goods_sold_out);
        tvName = holder.getView(R.id.tv_goods_name);
        tvPrice = holder.getView(R.id.tv_goods_price);
        tvIntegral = holder.getView(R.id.tv_integral);
        tvCommission = holder.getView(R.id.tv_commission);
        tvProperty = holder.getView(R.id.tv_goods_property);
        tvStatus = holder.getView(R.id.tv_goods_status);

        AppConstant.showImageFitXY(mContext, item.Thumb, imgThumb, 4);
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.BuyPrice));
        String integralStr = Utils.integralFormat(mContext, item.CanUseScore);
        // When Utils.integralFormat returns an empty string, the points label is removed from the
        // layout rather than left blank.
        if (!TextUtils.isEmpty(integralStr)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(integralStr);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }

        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);

        if (!TextUtils.isEmpty(item.Property)) {
            tvProperty.setText(mContext.getString(R.string.property_type_hint, item.Property));
        } else {
            // Clearing the text stops a recycled row from keeping the previous product's property.
            tvProperty.setText("");
        }

        // Stock of zero or below shows the sold-out image.
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);
        // Clicks on the status view are reported through the adapter's child-click callback rather
        // than the row click.
        holder.addOnClickListener(R.id.tv_goods_status);
    }
}
