/*
 * Binds a home-page product card: name, price, points, commission, rounded thumbnail, optional
 * property, red packet amount and a sold-out marker. Text values that may be empty are replaced
 * with empty strings, so recycled rows do not keep old content. The status icon is exposed through
 * the adapter's child-click callback.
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

/**
 * 首页-单品
 *
 */

public class HomeGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean, BaseViewHolder> {
    private ImageView mImageView = null;
    private ImageView imageSoldOut = null;
    private TextView tvName = null;
    private TextView tvProperty = null;
    private TextView tvPrice = null;
    private TextView tvCommission = null;
    private ImageView ivStatus = null;
    private TextView tvIntegral = null;
    private TextView tvRedEnvelopes;

    public HomeGoodsAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsBean item) {
        mImageView = holder.getView(R.id.img_goods_thumb);
        imageSoldOut = holder.getView(R.id.img_goods_sold_out);
        tvName = holder.getView(R.id.tv_goods_name);
        tvPrice = holder.getView(R.id.tv_goods_price);
        tvIntegral = holder.getView(R.id.tv_integral);
        tvCommission = holder.getView(R.id.tv_commission);
        tvRedEnvelopes = holder.getView(R.id.tv_red_envelopes);
        tvProperty = holder.getView(R.id.tv_goods_property);
        ivStatus = holder.getView(R.id.iv_goods_status);

        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        // The price goes through a string resource format, so that resource's pattern decides how
        // BuyPrice is printed.
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.BuyPrice));
        String integralStr = Utils.integralFormat(mContext, item.CanUseScore);
        if (!TextUtils.isEmpty(integralStr)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(integralStr);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }

        Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);

        AppConstant.showRoundImage(mContext, item.Thumb, mImageView, 6);
        // Covers layouts that lack the property view; the other views are used without a check and
        // must exist in the layout.
        if (tvProperty != null) {
            tvProperty.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        }

        Utils.setRedText(mContext, item.RedPacketMoney, tvRedEnvelopes, 8);

        holder.addOnClickListener(R.id.iv_goods_status);
        // Zero or negative stock shows the sold-out image, and any positive stock hides it.
        imageSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);
    }
}
