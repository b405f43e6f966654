/*
 * Fills a goods row from a HomeGoodsBean: thumbnail, name, sale price, an optional property line,
 * a sold-out mark and commission text. Views are fetched from the holder on every bind and kept in
 * adapter fields, which therefore refer only to the row bound last.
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

public class ClassifyGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean, BaseViewHolder> {

    public ClassifyGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }


    private ImageView mImageView = null;

    private TextView tvName = null;
    private TextView tvProperty = null;
    private TextView tvPrice = null;
    private TextView tvStatus = null;
    private TextView tvCommission;
    private ImageView imgSoldOut;

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsBean item) {
        mImageView = holder.getView(R.id.img_goods_thumb);
        imgSoldOut = holder.getView(R.id.img_goods_sold_out);
        tvName = holder.getView(R.id.tv_goods_name);
        tvPrice = holder.getView(R.id.tv_goods_price);
        tvCommission = holder.getView(R.id.tv_commission);
        tvProperty = holder.getView(R.id.tv_goods_property);
        tvName.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        // Shows SalePrice through the order_detail_price format string.
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.SalePrice));
        tvStatus = holder.getView(R.id.tv_goods_status);
        AppConstant.showImage(mContext, item.Thumb, mImageView);
        // For example StockNum 0 or -1 shows the sold-out image, and StockNum 1 hides it.
        imgSoldOut.setVisibility(item.StockNum <= 0 ? View.VISIBLE : View.GONE);
        // Skipped when tv_goods_property is not found; an empty property clears the text so a
        // reused row shows no value from an earlier item.
        if (tvProperty != null) {
            if (!TextUtils.isEmpty(item.Property)) {
                tvProperty.setText(mContext.getString(R.string.property_type_hint, item.Property));
            } else {
                tvProperty.setText("");
            }
        }
        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);
        // tv_goods_status is registered for click reporting, although this method sets no text on
        // it.
        holder.addOnClickListener(R.id.tv_goods_status);
    }
}
