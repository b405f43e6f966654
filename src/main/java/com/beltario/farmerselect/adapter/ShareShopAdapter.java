/*
 * Binds one goods row in a shared-shop list from a BusinessShareInfo.BusinessGoods: thumbnail,
 * name, SalePrice formatted with the price string, and shop name. A flag can be stored through
 * setIsChiefShop alongside the per-row binding.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BusinessShareInfo;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ShareShopAdapter extends BaseQuickAdapter<BusinessShareInfo.BusinessGoods, BaseViewHolder> {

    /**
     * These hold the views of the row being bound. They are reassigned from the holder on each
     * convert call.
     */
    private ImageView goodsIv;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView shopNameTv;

    private boolean isChiefShop = false;


    public ShareShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessShareInfo.BusinessGoods item) {
        goodsIv = helper.getView(R.id.goods_iv);
        shopNameTv = helper.getView(R.id.shop_name_tv);
        goodsNameTv = helper.getView(R.id.goods_name_tv);
        goodsPriceTv = helper.getView(R.id.goods_price_tv);

        AppConstant.showImageFitXY(mContext, item.Thumb, goodsIv,4);
        // A null or empty commodity name becomes an empty string, so a recycled row does not show
        // stale text.
        goodsNameTv.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        goodsPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
        shopNameTv.setText(!TextUtils.isEmpty(item.ShopName) ? item.ShopName : "");
        // Text and visibility both follow ShopName, so an item without a shop name collapses the
        // view instead of leaving a blank line.
        shopNameTv.setVisibility(TextUtils.isEmpty(item.ShopName) ? View.GONE : View.VISIBLE);

    }

    public void setIsChiefShop(boolean isChiefShop) {
        this.isChiefShop = isChiefShop;
    }
}
