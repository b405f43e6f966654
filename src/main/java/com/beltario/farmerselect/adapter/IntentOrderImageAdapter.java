/*
 * Shows one commodity thumbnail per cell in the horizontal strip that IntentOrderAdapter builds
 * for orders with several commodities. Each convert rebinds intentOrderImg to the current cell and
 * loads bean.Thumb into it through AppConstant.showImageFitXY.
 */
package com.beltario.farmerselect.adapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.widgit.NiceImageView;

public class IntentOrderImageAdapter extends BaseQuickAdapter<IntentOrderCommodityBean, BaseViewHolder> {
    @BindView(R.id.intent_order_img)
    NiceImageView intentOrderImg;

    public IntentOrderImageAdapter() {
        super(R.layout.item_intent_order_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentOrderCommodityBean bean) {
        // The rebind has to come first so that the image loads into this cell's view and not one
        // from an earlier cell.
        ButterKnife.bind(this,helper.getConvertView());
        AppConstant.showImageFitXY(mContext,bean.Thumb,intentOrderImg,4);
    }
}
