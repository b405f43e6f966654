/*
 * Binds an enterprise feature card with a title, its text and three images taken from the item's
 * image list.
 */
package com.beltario.farmerselect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HomeFragmentDataBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 *  首页家企市场的item的adapter
 */

public class HomeBusinessAdapter extends BaseQuickAdapter<HomeFragmentDataBean.EnterpriseFeaturesDtoDTO, BaseViewHolder> {


    public HomeBusinessAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFragmentDataBean.EnterpriseFeaturesDtoDTO item) {
        // The context is taken from the row's own view before any image is loaded with it.
        mContext = helper.getConvertView().getContext();
        ImageView oneImg = helper.getView(R.id.item_business_one_img);
        ImageView twoImg = helper.getView(R.id.item_business_two_img);
        ImageView threeImg = helper.getView(R.id.item_business_three_img);
        TextView content = helper.getView(R.id.item_business_content);
        TextView title = helper.getView(R.id.item_business_title);

        title.setText(item.getEntStyleTitle());
        content.setText(item.getEntStyleContents());

        // Indexes 0 to 2 are read with no size check, so each item needs at least three images,
        // and each entry is cast to String.
        AppConstant.showImageFitXY(mContext, (String) item.getEntStyleImgs().get(0), oneImg, 4);
        AppConstant.showImageFitXY(mContext, (String) item.getEntStyleImgs().get(1), twoImg, 4);
        AppConstant.showImageFitXY(mContext, (String) item.getEntStyleImgs().get(2), threeImg, 4);

    }
}
