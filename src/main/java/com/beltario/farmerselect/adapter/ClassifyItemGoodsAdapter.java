/*
 * Fills a goods row for one ClassifyGoodsBean.ClassifyCommodity: name, buy price, a points line,
 * the thumbnail, a sold-out mark, an optional property line and commission text. It follows the
 * same steps as ClassifyGoodsAdapter, but reads BuyPrice instead of SalePrice, adds the points
 * line and loads the image with showImageXY.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ClassifyGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ClassifyItemGoodsAdapter extends BaseQuickAdapter<ClassifyGoodsBean.ClassifyCommodity, BaseViewHolder> {

    public ClassifyItemGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    private ImageView mImageView = null;
    private ImageView imgSoldOut;

    private TextView tvName = null;
    private TextView tvProperty = null;
    private TextView tvPrice = null;
    private TextView tvIntegral = null;
    private TextView tvStatus = null;
    private TextView tvCommission;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyGoodsBean.ClassifyCommodity item) {
        mImageView = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvProperty = helper.getView(R.id.tv_goods_property);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvIntegral = helper.getView(R.id.tv_integral);
        tvCommission = helper.getView(R.id.tv_commission);
        tvName.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        // BuyPrice, not a sale price, fills the price line here.
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.BuyPrice));
        tvStatus = helper.getView(R.id.tv_goods_status);
        // CanUseScore becomes display text; empty text means the item has no points line, and GONE
        // removes its space so the rows below close up.
        String str = Utils.integralFormat(mContext, item.CanUseScore);
        if (!TextUtils.isEmpty(str)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(str);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }
        AppConstant.showImageXY(mContext, item.Thumb, mImageView);
        // Zero or negative stock shows the sold-out overlay; for example StockNum 0 shows it and
        // StockNum 2 hides it.
        imgSoldOut.setVisibility(item.StockNum <= 0 ? View.VISIBLE : View.GONE);
        // Skipped when the property view is not found; an empty property sets empty text so a
        // recycled row does not keep the previous item's property.
        if (tvProperty != null) {
            if (!TextUtils.isEmpty(item.Property)) {
                tvProperty.setText(mContext.getString(R.string.property_type_hint, item.Property));
            } else {
                tvProperty.setText("");
            }
        }
        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);
        // Registers this row's tv_goods_status view so that clicks on it are reported through the
        // adapter.
        helper.addOnClickListener(R.id.tv_goods_status);
    }
}
