/*
 * Lists recommended goods on the sign-in screen as one card. Every row except the first gets a
 * divider above it. When a footer is present, the last data row gets a background rounded at the
 * bottom. Each row also shows a thumbnail, name, commission, price, and score text only when
 * formatting yields some.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 签到推荐商品
 */
public class SignGoodsAdapter extends BaseQuickAdapter<SignRecommendGoodsBean, BaseViewHolder> {

    private ImageView mThumbIv;
    private TextView mNameTv;
    private TextView mPriceTv;
    private TextView mProfitTv;
    private TextView mIntegralTv;
    private LinearLayout mMainTv;

    public SignGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecommendGoodsBean item) {
        mThumbIv = helper.getView(R.id.iv_thumb);
        mNameTv = helper.getView(R.id.tv_name);
        mPriceTv = helper.getView(R.id.tv_price);
        mProfitTv = helper.getView(R.id.tv_profit);
        mIntegralTv = helper.getView(R.id.tv_integral);
        mMainTv = helper.getView(R.id.ll_main);
        // Converted to a 1-based index so the first row is 1.
        int position = helper.getAdapterPosition()+1;
        helper.getView(R.id.v_line).setVisibility(position == 1 ? View.GONE:View.VISIBLE);
        // With 5 data rows and 1 footer, getItemCount is 6 and the footer count is 1, so position
        // 5 gets the rounded bottom. With no footer, every row keeps the plain white background.
        if(position == (getItemCount() - getFooterLayoutCount()) && getFooterLayoutCount()>0) {
            mMainTv.setBackgroundResource(R.drawable.white_bg_bottom_8radius);
        } else {
            mMainTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

        AppConstant.showImageFitXY(mContext,item.Thumb,mThumbIv,3);
        mNameTv.setText(!TextUtils.isEmpty(item.CommodityName)?item.CommodityName:"");
        Utils.setCommissText(mContext,item.MaxCommission,mProfitTv,8);
        mPriceTv.setText(mContext.getString(R.string.price,item.BuyPrice));

        // The score line appears only when integralFormat returns non-empty text for CanUseScore.
        String integral = Utils.integralFormat(mContext, item.CanUseScore);
        if(!TextUtils.isEmpty(integral)) {
            mIntegralTv.setVisibility(View.VISIBLE);
            mIntegralTv.setText(integral);
        } else {
            mIntegralTv.setVisibility(View.GONE);
        }
    }
}
