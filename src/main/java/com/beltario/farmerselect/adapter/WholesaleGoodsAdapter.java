/*
 * Binds one wholesale product row: sale price, points, struck-through market price, thumbnail with
 * rounded value 8, name, savings, property text and a sold-out marker. Each view is set on every
 * branch, so a reused row carries nothing over from its previous product. The add-to-cart icon is
 * registered for child clicks, and a divider appears above every row except adapter position 0.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.WholesaleGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class WholesaleGoodsAdapter extends BaseQuickAdapter<WholesaleGoodsBean, BaseViewHolder> {
    /**
     * These fields point at the views of the row bound last and are overwritten on every call.
     */
    private ImageView imgThumb, imgSoldOut;
    private TextView tvName, tvPrice, tvIntegral, tvMarketPrice, tvEconomy, tvProperty = null;

    public WholesaleGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WholesaleGoodsBean item) {
        imgThumb = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvIntegral = helper.getView(R.id.tv_integral);
        tvMarketPrice = helper.getView(R.id.tv_market_price);
        tvEconomy = helper.getView(R.id.tv_economy);
        tvProperty = helper.getView(R.id.tv_goods_property);

        // 售价
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.SalePrice));

        // 积分
        String integralStr = Utils.integralFormat(mContext, item.integral);
        // An empty formatted points string removes the points label from the layout entirely.
        if (!TextUtils.isEmpty(integralStr)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(integralStr);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }

        // 市场价
        tvMarketPrice.setText(mContext.getString(R.string.putaway_market_price, item.MarketPrice));
        // setFlags replaces all paint flags with strike-through alone, which clears anti-aliasing,
        // so the next line turns it back on.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.getPaint().setAntiAlias(true);

        // 商品静态缩略图
        AppConstant.showImageXY(mContext, item.Thumb, imgThumb, 8);
        // 商品名称
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        // 节省价格
        if (item.SaveMoney > 0 && NotLoggedUtils.isLogin(mContext)) {
            // This branch is reached only for a positive SaveMoney with a logged-in user. A whole
            // amount uses the integer format, and any other amount uses the string form of the
            // value.
            if (Utils.isInteger(item.SaveMoney)) {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_integer, item.SaveMoney));
            } else {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_string, String.valueOf(item.SaveMoney)));
            }
            tvEconomy.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows without savings keep the
            // same layout.
            tvEconomy.setVisibility(View.INVISIBLE);
        }
        // 商品属性
        tvProperty.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        // 是否售罄
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);

        helper.addOnClickListener(R.id.iv_add_card);

        int clickPosition = helper.getAdapterPosition();
        View line = helper.getView(R.id.v_line);
        // Only position 0 hides the divider, so the first row has no line above it.
        line.setVisibility(clickPosition != 0 ? View.VISIBLE : View.GONE);
    }
}
