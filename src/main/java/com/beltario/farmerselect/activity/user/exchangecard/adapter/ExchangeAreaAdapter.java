/*
 * Binds each exchange-zone product row: product name, a thumbnail with rounded corners, and a
 * confirm button whose background depends on the item's exchange flag; taps on that button reach
 * the adapter's child-click listener.
 */
package com.beltario.farmerselect.activity.user.exchangecard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ExchangeAreaBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ExchangeAreaAdapter extends BaseQuickAdapter<ExchangeAreaBean, BaseViewHolder> {
    public ExchangeAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeAreaBean item) {
        TextView textView = helper.getView(R.id.item_confirm);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        ImageView imageView = helper.getView(R.id.img_goods_thumb);
        tv_goods_name.setText(item.CommodityName);
        AppConstant.showRoundImage(mContext, item.Thumbnail, imageView, 6);
        // Only an ExchangeFlag of exactly 0 gets the first background; any other value, such as 1
        // or -1, gets the second.
        if (item.ExchangeFlag == 0) {
            textView.setBackgroundResource(R.drawable.login_bt_nor_radius);
        } else {
            textView.setBackgroundResource(R.drawable.login_bt_bg_new_radius);
        }
        // Registers the confirm button so the owning screen's OnItemChildClickListener receives
        // its taps along with this row's position.
        helper.addOnClickListener(R.id.item_confirm);
    }
}
