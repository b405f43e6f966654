/*
 * Binds one shop background choice per ShopBackgroudBean: the image from BackGroundImg, plus a
 * label whose drawable, colour and fixed text mark whether IsDefault is set.
 */
package com.beltario.farmerselect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ShopBackgroudBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 店铺背景适配器
 */

public class SetShopBackgroudAdapter extends BaseQuickAdapter<ShopBackgroudBean, BaseViewHolder> {
    /**
     * These hold the views of the row being bound. They are reassigned on each convert call.
     */
    private TextView tvChecked;
    private ImageView imgThumb;

    public SetShopBackgroudAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBackgroudBean item) {
        imgThumb = helper.getView(R.id.img_thumb);
        tvChecked = helper.getView(R.id.tv_checked);

        AppConstant.showImageXY(mContext, item.BackGroundImg, imgThumb);

        // Each branch sets background, text colour and text together, so a recycled row that
        // switches between default and non-default is fully restyled.
        if (item.IsDefault) {
            tvChecked.setBackgroundResource(R.drawable.shop_backgroud_btn_checked);
            tvChecked.setTextColor(mContext.getResources().getColor(R.color.white));
            tvChecked.setText("当前使用");
        } else {
            tvChecked.setBackgroundResource(R.drawable.shop_backgroud_btn_normal);
            tvChecked.setTextColor(mContext.getResources().getColor(R.color.text_moderate_color));
            tvChecked.setText("使用");
        }
    }
}
