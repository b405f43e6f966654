/*
 * Shows one thumbnail per purchase thumb item by loading the item's Thumb through
 * AppConstant.showImageFitXY into the row's NiceImageView.
 */
package com.beltario.farmerselect.adapter;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.PurchaseLogisticsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.widgit.NiceImageView;

public class LogisticsPhotoAdapter extends BaseQuickAdapter<PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseThumbItemBean, BaseViewHolder> {

    /**
     * Reassigned on each bind, so the field only refers to the view of the row bound last.
     */
    private NiceImageView intentOrderImg;

    public LogisticsPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseThumbItemBean item) {
        intentOrderImg = helper.getView(R.id.intent_order_img);
        AppConstant.showImageFitXY(mContext, item.Thumb, intentOrderImg,4);
    }
}
