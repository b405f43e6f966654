/*
 * Shows brand-activity goods as cards with an image, name, price, points and shop title, using the
 * layout passed to the constructor. Views are fetched fresh from each holder in convert.
 * setIsChiefShop only stores a flag.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BusinessAreaCom;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 品牌活动商品
 */
public class BrandGoodsAdapter extends BaseQuickAdapter<BusinessAreaCom, BaseViewHolder> {

    /**
     * Reassigned from the holder on every convert, so these hold the most recently bound row's
     * views.
     */
    private ImageView goodsIv;
    private TextView shopNameTv;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView goodsIntegralTv;
    private boolean isChiefShop = false;

    public BrandGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessAreaCom item) {
        goodsIv = helper.getView(R.id.goods_iv);
        shopNameTv = helper.getView(R.id.shop_name_tv);
        goodsNameTv = helper.getView(R.id.goods_name_tv);
        goodsPriceTv = helper.getView(R.id.goods_price_tv);
        goodsIntegralTv = helper.getView(R.id.goods_integral_tv);
        AppConstant.showImageFitXY(mContext, item.Thumb, goodsIv, 6);
        goodsNameTv.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        goodsPriceTv.setText(mContext.getString(R.string.price, item.BuyPrice));
        shopNameTv.setText(TextUtils.isEmpty(item.BusinessAreaTitle) ? "" : item.BusinessAreaTitle);
        // Unlike the brand detail list, empty points make the view INVISIBLE, so the row keeps its
        // height.
        String inter = Utils.integralFormat(mContext, item.CanUseScore);
        if (!TextUtils.isEmpty(inter)) {
            goodsIntegralTv.setVisibility(View.VISIBLE);
            goodsIntegralTv.setText(inter);
        } else {
            goodsIntegralTv.setVisibility(View.INVISIBLE);
        }
        // The shop title shows only for a ShopID above 0; a ShopID of 0 or below removes it from
        // the layout.
        if (item.ShopID > 0) {
            shopNameTv.setVisibility(View.VISIBLE);
        } else {
            shopNameTv.setVisibility(View.GONE);
        }
    }

    public void setIsChiefShop(boolean isChiefShop) {
        this.isChiefShop = isChiefShop;
    }

}
