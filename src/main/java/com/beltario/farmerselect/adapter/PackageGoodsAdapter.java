/*
 * Fills each row of a string-backed list with a product name and a circular product image loaded
 * by AppConstant.showHomeCircleImage. Both are fixed values, so every row looks the same.
 */
package com.beltario.farmerselect.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class PackageGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it holds the last bound row's views.
     */
    private ImageView GoodImage;
    private TextView tvGoodName;

    public PackageGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        GoodImage = holder.getView(R.id.good_image);
        tvGoodName = holder.getView(R.id.good_name);
        tvGoodName.setText("黄心猕猴桃 新鲜水果阳光金果22个一级板盒装单果95-110g");
        AppConstant.showHomeCircleImage(mContext, "https://img.shop.example/202004091358087093537c366f0434b31bde0ab60e4afbca3.jpg", GoodImage);
    }
}
