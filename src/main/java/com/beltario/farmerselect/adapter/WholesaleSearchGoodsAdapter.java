/*
 * Fills each search-result row with one wholesale product: name, price, points, crossed-out market
 * price, thumbnail, savings, spec and a sold-out mark. The market price paint gets only the
 * strike-through flag from setFlags, which replaces the earlier flags, so anti-aliasing is
 * switched back on right after. Savings show only for logged-in users.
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

/**
 * 批发市场搜索商品
 */
public class WholesaleSearchGoodsAdapter extends BaseQuickAdapter<WholesaleGoodsBean, BaseViewHolder> {

    /**
     * Shared across rows; convert overwrites these with the current row's views each time before
     * use.
     */
    private ImageView mImageView = null;
    private ImageView imageSoldOut = null;
    private TextView tvName = null;
    private TextView tvProperty = null;
    private TextView tvPrice = null;
    private TextView tvIntegral = null;

    private TextView tvMarketPrice;
    private TextView tvEconomy;

    public WholesaleSearchGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WholesaleGoodsBean bean) {
        mImageView = helper.getView(R.id.img_goods_thumb);
        imageSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvIntegral = helper.getView(R.id.tv_integral);
        tvMarketPrice = helper.getView(R.id.tv_market_price);
        tvEconomy = helper.getView(R.id.tv_economy);
        tvProperty = helper.getView(R.id.tv_goods_property);
        tvName.setText(!TextUtils.isEmpty(bean.CommodityName) ? bean.CommodityName : "");
        tvPrice.setText(mContext.getString(R.string.order_detail_price, bean.SalePrice));

        // 积分
        String integral = Utils.integralFormat(mContext, bean.integral);
        // Utils.integralFormat returning an empty string hides the points label.
        if(!TextUtils.isEmpty(integral)){
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(integral);
        }else{
            tvIntegral.setVisibility(View.GONE);
        }
        // 市场价
        tvMarketPrice.setText(mContext.getString(R.string.putaway_market_price, bean.MarketPrice));
        // 中划线
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 抗锯齿
        tvMarketPrice.getPaint().setAntiAlias(true);
        // Loads the thumbnail through AppConstant.showImageXY into the row's image view.
        AppConstant.showImageXY(mContext, bean.Thumb, mImageView);
        tvName.setText( !TextUtils.isEmpty(bean.CommodityName) ? bean.CommodityName : "");
        //是否节省金额
        if (bean.SaveMoney > 0 && NotLoggedUtils.isLogin(mContext)) {
            // Utils.isInteger selects the integer string resource; any other amount is passed as
            // its String.valueOf text.
            if (Utils.isInteger(bean.SaveMoney)){
                tvEconomy.setText(mContext.getString(R.string.goods_economy_integer,bean.SaveMoney));
            } else {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_string, String.valueOf(bean.SaveMoney)));
            }
            tvEconomy.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the label's space so the row layout does not shift.
            tvEconomy.setVisibility(View.INVISIBLE);
        }
        //规格
        if (!TextUtils.isEmpty(bean.Property)) {
            tvProperty.setText(mContext.getString(R.string.property_type_hint, bean.Property));
        } else {
            // Cleared so a reused row does not keep an earlier product's spec.
            tvProperty.setText("");
        }
        // Registers the iv_add_card view for child-click callbacks handled outside this adapter.
        helper.addOnClickListener(R.id.iv_add_card);
        // The sold-out image shows when StockNum is zero or below.
        imageSoldOut.setVisibility(bean.StockNum > 0 ? View.GONE : View.VISIBLE);
    }
}
