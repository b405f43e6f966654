/*
 * Shows each brand promotion as a logo image with its title, using the layout passed to the
 * constructor, which must contain img_brand_thumb and tv_brand_name.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BrandActiveBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 品牌活动
 */
public class BrandActiveAdapter extends BaseQuickAdapter<BrandActiveBean, BaseViewHolder> {

    /**
     * Reassigned on every convert to the current row's views, so these fields only hold the last
     * row that was bound.
     */
    private ImageView imgThumb;
    private TextView tvName;

    public BrandActiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandActiveBean item) {
        imgThumb = helper.getView(R.id.img_brand_thumb);
        tvName = helper.getView(R.id.tv_brand_name);
        AppConstant.showImageXY(mContext, item.LogoUrl, imgThumb);
        // A null or empty BrandPromotionTitle shows as blank text.
        tvName.setText(TextUtils.isEmpty(item.BrandPromotionTitle) ? "" : item.BrandPromotionTitle);
    }


}
