/*
 * Binds rows of a goods list from the confirm-intent-order screen, showing each item's name,
 * property and a thumbnail dimmed to 70% opacity.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ConfirmIntentOrderInvalidAdapter extends BaseQuickAdapter<IntentOrderCommodityBean, BaseViewHolder> {

    private TextView tvGoodName;
    private TextView tvGoodSpec;
    private ImageView GoodImage;

    public ConfirmIntentOrderInvalidAdapter() {
        super(R.layout.item_confirm_order_invalid_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentOrderCommodityBean item) {
        tvGoodName = helper.getView(R.id.good_name);
        tvGoodSpec = helper.getView(R.id.good_spec);
        GoodImage = helper.getView(R.id.good_image);
        tvGoodSpec.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        // Alpha is set on every bind, so a recycled image view always ends at 0.7.
        GoodImage.setAlpha(0.7f);
        AppConstant.showImageFitXY(mContext, item.Thumb, GoodImage, 4);
        // Unlike the property, the name is passed through unchecked; a null name leaves the
        // TextView empty.
        tvGoodName.setText(item.CommodityName);
    }
}
