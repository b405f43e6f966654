/*
 * Binds a brand entry as a square logo of a fixed pixel size, with a title capped to that same
 * width, and hides the divider on the first row.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HomeBrandItemBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class HomeBrandGoodsAdapter extends BaseQuickAdapter<HomeBrandItemBean, BaseViewHolder> {
    private ImageView imgThumb;
    private TextView tvName;
    private int width;

    public HomeBrandGoodsAdapter(int layoutResId, int width) {
        super(layoutResId);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBrandItemBean item) {
        imgThumb = holder.getView(R.id.iv_logo);
        tvName = holder.getView(R.id.tv_name);

        ViewGroup.LayoutParams layoutParams = imgThumb.getLayoutParams();
        // The layout params are changed in place before the image loads, so the logo is sized
        // width by width.
        layoutParams.height = width;
        layoutParams.width = width;
        tvName.setMaxWidth(width);

        AppConstant.showRoundImage(mContext, item.LogoUrl, imgThumb, 4);
        tvName.setText(!TextUtils.isEmpty(item.BrandPromotionTitle) ? item.BrandPromotionTitle : "");
        // INVISIBLE rather than GONE keeps the title's space, so rows line up whether or not a
        // title exists.
        tvName.setVisibility(!TextUtils.isEmpty(item.BrandPromotionTitle) ? View.VISIBLE : View.INVISIBLE);

        // Only the row at adapter position 0 has no leading divider.
        holder.getView(R.id.v_line).setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
    }
}
