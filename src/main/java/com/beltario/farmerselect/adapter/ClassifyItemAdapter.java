/*
 * Shows each subcategory as a grid cell, with its image taken from Img and its CategoryName, using
 * an empty string when the name is null or empty.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ClassifySubBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ClassifyItemAdapter extends BaseQuickAdapter<ClassifySubBean, BaseViewHolder> {

    public ClassifyItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    private ImageView ivThumb;
    private TextView tvGoodsName;

    @Override
    protected void convert(BaseViewHolder helper, ClassifySubBean item) {
        // Views are fetched again for each row; the fields only hold the views of the row bound
        // last.
        ivThumb = helper.getView(R.id.iv_thumb);
        tvGoodsName = helper.getView(R.id.tv_goods_name);
        AppConstant.showImage(mContext, item.Img, ivThumb);
        tvGoodsName.setText(TextUtils.isEmpty(item.CategoryName) ? "" : item.CategoryName);
    }
}
