/*
 * Binds one shop row per item: shop name, business name, sale price and the business subsidy
 * amount. Empty text fields are shown as blank. A click on the shop name is reported as a child
 * click for the owning screen to handle.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RedPacketDetailShopItem;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class RedPacketSubsidyBrandAdapter extends BaseQuickAdapter<RedPacketDetailShopItem, BaseViewHolder> {

    private TextView tvName;
    private TextView tvBrand;
    private TextView tvPrice;
    private TextView tvRedPacket;

    public RedPacketSubsidyBrandAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketDetailShopItem item) {
        tvName = helper.getView(R.id.tv_name);
        tvBrand = helper.getView(R.id.tv_brand);
        tvPrice = helper.getView(R.id.tv_price);
        tvRedPacket = helper.getView(R.id.tv_red_packet);

        // Both name fields fall back to an empty string when null or empty, so a recycled row
        // never keeps the previous shop's text.
        tvName.setText(TextUtils.isEmpty(item.ShopName) ? "" : item.ShopName);
        tvBrand.setText(TextUtils.isEmpty(item.BusinessName) ? "" : item.BusinessName);
        tvPrice.setText(mContext.getString(R.string.price, item.SalePrice));
        tvRedPacket.setText(mContext.getString(R.string.price, item.BusinessSubsidy));
        // Only tv_name is registered as clickable. Taps elsewhere on the row are not reported as
        // child clicks.
        helper.addOnClickListener(R.id.tv_name);
    }
}
