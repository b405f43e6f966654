/*
 * Shows goods cards with thumbnail, name and sale price, replacing all three on each bind so
 * recycled cards only show the current item.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IndexEnterShareBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IndexBrandGoodsAdapter extends BaseQuickAdapter<IndexEnterShareBean.IndexEnterShareCommodity, BaseViewHolder> {
    private ImageView goodsIv;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;

    public IndexBrandGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexEnterShareBean.IndexEnterShareCommodity item) {
        // Scratch references refilled each bind; they hold the last bound row's views only.
        goodsIv = helper.getView(R.id.goods_iv);
        goodsNameTv = helper.getView(R.id.goods_name_tv);
        goodsPriceTv = helper.getView(R.id.goods_price_tv);

        //加载商品主图
        AppConstant.showImageFitXY(mContext, item.Thumb, goodsIv, 6);
        goodsNameTv.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        // SalePrice is formatted through the price string resource rather than shown raw.
        goodsPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
    }
}
