/*
 * Binds one wholesale product cell in a grid. It sets the thumbnail's height from the grid's
 * column width, then shows a price whose last two characters are drawn smaller, a struck-through
 * market price, the name, savings, a formatted property hint and a sold-out marker. The grid
 * manager and the spacing value come from the constructor and are read on every bind, so cell
 * heights follow the grid's current width and span count.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.WholesaleGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class WholesaleGoodsAdapter1 extends BaseQuickAdapter<WholesaleGoodsBean, BaseViewHolder> {
    private ImageView imgThumb, imgSoldOut;
    private TextView tvName, tvPrice, tvMarketPrice, tvEconomy, tvProperty = null;
    /**
     * This is the grid whose width and span count set each thumbnail's height.
     */
    private GridLayoutManager layoutManager;
    /**
     * Spacing taken from the constructor's top argument and subtracted once from each thumbnail's
     * height.
     */
    private int decoration;

    public WholesaleGoodsAdapter1(int layoutResId, GridLayoutManager layoutManager, int top) {
        super(layoutResId);
        this.layoutManager = layoutManager;
        this.decoration = top;
    }

    @Override
    protected void convert(BaseViewHolder helper, WholesaleGoodsBean item) {
        imgThumb = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvMarketPrice = helper.getView(R.id.tv_market_price);
        tvEconomy = helper.getView(R.id.tv_economy);
        tvProperty = helper.getView(R.id.tv_goods_property);


        ViewGroup.LayoutParams params = imgThumb.getLayoutParams();


        // Height is column width minus twice the left padding, twice the left margin, and the
        // decoration, so left and right are treated as equal. For example, a 1080px grid with 2
        // spans gives 540; with 10px padding, 15px margin and 16 decoration, 540 - 20 - 30 - 16 =
        // 474px. The cast needs the thumbnail's params to be MarginLayoutParams.
        params.height =layoutManager.getWidth()/layoutManager.getSpanCount()
                -imgThumb.getPaddingLeft()*2-((ViewGroup.MarginLayoutParams) params).leftMargin*2-decoration;
        // 售价
        String priceStr = mContext.getString(R.string.order_detail_price, item.SalePrice);
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
        // The last two characters of the formatted price are drawn at 12dp (the span's dip flag is
        // true). For a 6-character price string, characters 4 and 5 are resized.
        if (!TextUtils.isEmpty(priceStr)) {
            int end = priceStr.length();
            ssb.setSpan(new AbsoluteSizeSpan(12, true), end - 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(ssb);
        // 市场价
        tvMarketPrice.setText(mContext.getString(R.string.putaway_market_price, item.MarketPrice));
        // setFlags leaves strike-through as the only paint flag, so anti-aliasing has to be set
        // again.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.getPaint().setAntiAlias(true);

        // 商品静态缩略图
        AppConstant.showImageXY(mContext, item.Thumb, imgThumb);
        // 商品名称
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        // 节省价格
        if (item.SaveMoney > 0 && NotLoggedUtils.isLogin(mContext)) {
            // This branch is reached only for a positive SaveMoney with a logged-in user; a whole
            // amount uses the integer format string, and any other amount uses its String.valueOf
            // form.
            if (Utils.isInteger(item.SaveMoney)) {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_integer, item.SaveMoney));
            } else {
                tvEconomy.setText(mContext.getString(R.string.goods_economy_string, String.valueOf(item.SaveMoney)));
            }
            tvEconomy.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the savings label's space, so cells stay aligned across the grid.
            tvEconomy.setVisibility(View.INVISIBLE);
        }
        // 商品属性
        if (!TextUtils.isEmpty(item.Property)) {
            // A non-empty property is wrapped in the property_type_hint format, and an empty one
            // clears the text so a reused cell shows none.
            tvProperty.setText(mContext.getString(R.string.property_type_hint, item.Property));
        } else {
            tvProperty.setText("");
        }

        // 是否售罄
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);

        // Taps on the add-to-cart icon are reported through the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.iv_add_card);
    }
}
