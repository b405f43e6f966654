/*
 * Shows each image URL in the list as a thumbnail, passing a corner value of 4 to
 * AppConstant.showRoundImage.
 */
package com.beltario.farmerselect.adapter;

import android.widget.ImageView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class PutawayPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only holds the last bound row's image view.
     */
    private ImageView mImageView = null;

    public PutawayPicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        mImageView = holder.getView(R.id.img_goods_thumb);
        AppConstant.showRoundImage(mContext, data, mImageView, 4);
    }
}
