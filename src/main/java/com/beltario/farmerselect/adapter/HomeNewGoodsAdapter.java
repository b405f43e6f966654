/*
 * Renders a list where the first two rows are banner images and every later row is a product card.
 * Each bind picks one of three sibling containers from the row's layout position and hides the
 * other two, so a recycled view moved to another slot shows the right one. Product data is bound
 * only for rows at position 2 and beyond; the banner rows ignore the item.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.zhy.android.percent.support.PercentLinearLayout;

public class HomeNewGoodsAdapter extends BaseQuickAdapter<HomeGoodsBean, BaseViewHolder> {
    private ImageView mItemBg = null;
    private PercentLinearLayout itemLayout;

    private ImageView mItemOneImg = null;
    private ImageView mItemTwoImg = null;

    private ImageView mImageView = null;
    private ImageView imageSoldOut = null;
    private TextView tvName = null;
    private TextView tvProperty = null;
    private TextView tvPrice = null;
    private TextView tvIntegral = null;
    private TextView tvCommission = null;
    private ImageView ivStatus = null;
    private LinearLayout mItemBgLayout;

    public HomeNewGoodsAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsBean item) {
        mItemBgLayout = holder.getView(R.id.item_bg_layout);
        mItemOneImg = holder.getView(R.id.item_one_bg);
        mItemTwoImg = holder.getView(R.id.item_two_img);

        mItemBg = holder.getView(R.id.item_bg);
        itemLayout = holder.getView(R.id.item_layout);

        mImageView = holder.getView(R.id.img_goods_thumb);
        imageSoldOut = holder.getView(R.id.img_goods_sold_out);
        tvName = holder.getView(R.id.tv_goods_name);
        tvPrice = holder.getView(R.id.tv_goods_price);
        tvIntegral = holder.getView(R.id.tv_integral);
        tvCommission = holder.getView(R.id.tv_commission);
        tvProperty = holder.getView(R.id.tv_goods_property);

        //item计数下标
        int position = holder.getLayoutPosition();
        // Position 0 shows only the single background image.
        if (position == 0) {
            mItemBg.setVisibility(View.VISIBLE);
            itemLayout.setVisibility(View.GONE);
            mItemBgLayout.setVisibility(View.GONE);
        } else if(position == 1){
            mItemBgLayout.setVisibility(View.VISIBLE);
            mItemBg.setVisibility(View.GONE);
            itemLayout.setVisibility(View.GONE);
        }else{
            itemLayout.setVisibility(View.VISIBLE);
            mItemBg.setVisibility(View.GONE);
            mItemBgLayout.setVisibility(View.GONE);

            tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
            // This card uses the price_new format, while the other product adapters in this
            // package use order_detail_price.
            tvPrice.setText(mContext.getString(R.string.price_new, item.BuyPrice));
            String integralStr = Utils.integralFormat(mContext, item.CanUseScore);
            if (!TextUtils.isEmpty(integralStr)) {
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText(integralStr);
            } else {
                tvIntegral.setVisibility(View.GONE);
            }

            ivStatus = holder.getView(R.id.iv_goods_status);
            Utils.setCommissText(mContext, item.MaxCommission, tvCommission, 4);

            AppConstant.showRoundImage(mContext, item.Thumb, mImageView, 6);
            tvProperty.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");

            holder.addOnClickListener(R.id.iv_goods_status);
            // Stock at zero or below shows the sold-out image.
            imageSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);
        }
        // The banner views get click routing on every row, including product rows where they are
        // hidden.
        holder.addOnClickListener(R.id.item_bg);
        holder.addOnClickListener(R.id.item_one_bg);
        holder.addOnClickListener(R.id.item_two_img);
    }
}
