/*
 * Binds one searched goods row per SignRecommendGoodsBean: thumbnail, name, commission, price and
 * an optional points label. The base adapter calls convert for each visible position, and convert
 * looks up every view again from the holder, so nothing carries over between rows.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SearchIntegralGoodsAdapter extends BaseQuickAdapter<SignRecommendGoodsBean, BaseViewHolder> {

    /**
     * These hold the views of the row being bound. They are overwritten on every convert call and
     * only mean something during that call.
     */
    private ImageView mImageView = null;
    private TextView tvName = null;
    private TextView tvPrice = null;
    private TextView mProfitTv = null;
    private TextView tvIntegral = null;

    public SearchIntegralGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecommendGoodsBean item) {
        mImageView = helper.getView(R.id.iv_thumb);
        tvName = helper.getView(R.id.tv_name);
        tvPrice = helper.getView(R.id.tv_price);
        mProfitTv = helper.getView(R.id.tv_profit);
        tvIntegral = helper.getView(R.id.tv_integral);

        AppConstant.showImageXY(mContext, item.Thumb, mImageView);
        // A null or empty name becomes an empty string, so a recycled row never keeps an earlier
        // item's name.
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");

        Utils.setCommissText(mContext, item.MaxCommission, mProfitTv, 8);

        tvPrice.setText(mContext.getString(R.string.price, item.BuyPrice));

        String mIntegral = Utils.integralFormat(mContext, item.CanUseScore);

        // An empty result from integralFormat hides the label with GONE, so its space collapses.
        // Otherwise the formatted points text is shown.
        if (!TextUtils.isEmpty(mIntegral)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(mIntegral);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }

    }
}
