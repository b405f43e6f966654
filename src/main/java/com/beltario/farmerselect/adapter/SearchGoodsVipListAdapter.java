/*
 * Binds wholesale goods in a grid whose rows alternate margins by position parity. It sizes the
 * thumbnail from the grid width, shows the sale price with its last two characters shrunk and a
 * struck-through market price. It also shows a savings badge for logged-in users and a sold-out
 * marker. The GridLayoutManager and decoration passed in are read on every bind, so the manager
 * must be laid out before rows are bound for the computed height to be meaningful.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.WholesaleGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

public class SearchGoodsVipListAdapter extends BaseQuickAdapter<WholesaleGoodsBean, BaseViewHolder> {
    private LinearLayout mMainLayout;
    private ImageView imgThumb;
    private ImageView imgSoldOut;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvMarketPrice;

    private TextView tvEconomy;
    private TextView tvProperty = null;
    private GridLayoutManager layoutManager;
    private int decoration;

    public SearchGoodsVipListAdapter(int layoutResId, GridLayoutManager layoutManager, int decoration) {
        super(layoutResId);
        this.layoutManager = layoutManager;
        this.decoration = decoration;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WholesaleGoodsBean bean) {
        mMainLayout = helper.getView(R.id.ll_main);
        imgThumb = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);

        tvMarketPrice = helper.getView(R.id.tv_market_price);
        tvEconomy = helper.getView(R.id.tv_economy);
        tvProperty = helper.getView(R.id.tv_goods_property);

        //setHeight
        ViewGroup.LayoutParams layoutParams = imgThumb.getLayoutParams();
        // Height is one column's width minus the image's left padding and left margin, each
        // counted twice for both sides, minus decoration. With width 1080, 2 spans, padding 0,
        // margin 10 and decoration 20 this gives 1080 / 2 - 0 - 20 - 20 = 500. The cast requires
        // the image's layout params to be MarginLayoutParams.
        layoutParams.height = layoutManager.getWidth() / layoutManager.getSpanCount() - imgThumb.getPaddingLeft() * 2
                - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin * 2
                - decoration;
        // Even positions get 10dp left and bottom margins; odd positions also get a 10dp right
        // margin.
        if (helper.getClickPosition() % 2 == 0) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DisplayUtil.dip2px(mContext, 10f), 0, 0, DisplayUtil.dip2px(mContext, 10f));
            mMainLayout.setLayoutParams(layoutParams1);
        } else {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(DisplayUtil.dip2px(mContext, 10f), 0, DisplayUtil.dip2px(mContext, 10f), DisplayUtil.dip2px(mContext, 10f));
            mMainLayout.setLayoutParams(layoutParams1);
        }
        AppConstant.showImageXY(mContext, bean.Thumb, imgThumb);
        tvName.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        String price = mContext.getString(R.string.order_detail_price, bean.SalePrice);
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        //缩小末尾两位的字体
        if (!TextUtils.isEmpty(price)) {
            // AbsoluteSizeSpan with dip set to true renders the last two characters at 12dp; for
            // example, a 6-character price string gets the span over indices 4 to 6.
            int len = price.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            builder.setSpan(sizeSpan, len - 2, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrice.setText(builder);
        tvMarketPrice.setText(mContext.getString(R.string.putaway_market_price, bean.MarketPrice));
        // setFlags replaces all paint flags with strike-through only, which is why anti-aliasing
        // is switched back on in the next line.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加划线
        tvMarketPrice.getPaint().setAntiAlias(true);// 抗锯齿

        AppConstant.showImageXY(mContext, bean.Thumb, imgThumb);
        tvName.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        // The savings badge needs both a positive SaveMoney and a logged-in user. isInteger picks
        // the integer format string; otherwise the value is passed as its String form. INVISIBLE
        // keeps the badge's space when it is hidden.
        if (bean.SaveMoney > 0 && NotLoggedUtils.isLogin(mContext)) {//设置商品标记
            if (Utils.isInteger(bean.SaveMoney))
                tvEconomy.setText(mContext.getString(R.string.goods_economy_integer, bean.SaveMoney));
            else
                tvEconomy.setText(mContext.getString(R.string.goods_economy_string, String.valueOf(bean.SaveMoney)));
            tvEconomy.setVisibility(View.VISIBLE);
        } else tvEconomy.setVisibility(View.INVISIBLE);


        if (!TextUtils.isEmpty(bean.Property)) {
            tvProperty.setText(mContext.getString(R.string.property_type_hint, bean.Property));
        } else {
            tvProperty.setText("");
        }

        // iv_add_card taps go to the host's child-click listener; the sold-out image shows when
        // StockNum is 0 or less.
        helper.addOnClickListener(R.id.iv_add_card);
        imgSoldOut.setVisibility(bean.StockNum > 0 ? View.GONE : View.VISIBLE);
    }
}
