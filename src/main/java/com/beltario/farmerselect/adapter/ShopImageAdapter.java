/*
 * Shows a list of image URLs loaded fit-XY with rounding 6, with a total-count label that is
 * visible on a single row only.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ShopImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private ImageView imageView;
    private TextView totalNumTv;

    public ShopImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        imageView = helper.getView(R.id.image);
        totalNumTv = helper.getView(R.id.total_num_tv);
        AppConstant.showImageFitXY(mContext,item,imageView,6);
        // The count is the adapter's full item count, so with 5 images every row's label text
        // reads 5.
        totalNumTv.setText(mContext.getString(R.string.voucher_all_num,getItemCount()));
        // Visibility depends on the holder's getClickPosition() being 0, not on the adapter
        // position; any other value hides the label.
        totalNumTv.setVisibility(helper.getClickPosition() == 0? View.VISIBLE: View.GONE);
    }
}
