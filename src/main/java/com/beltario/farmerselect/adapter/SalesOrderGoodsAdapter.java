/*
 * Binds a goods line inside a sales order, with content that depends on the order type given to
 * the constructor. Type 4 rows show a fixed icon and empty quantity and spec. Other rows show the
 * quantity, the spec and the goods thumbnail.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SalesOrderListBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SalesOrderGoodsAdapter extends BaseQuickAdapter<SalesOrderListBean.Commodities, BaseViewHolder> {
    private TextView tvGoodName;
    private TextView tvGoodSpec;
    private TextView tvGoodNum;
    private ImageView GoodImage;
    /**
     * Fixed for the adapter's lifetime, so every row of one nested list takes the same branch.
     */
    private int orderType;

    public SalesOrderGoodsAdapter(int layoutResId, int orderType) {
        super(layoutResId);
        this.orderType = orderType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SalesOrderListBean.Commodities bean) {
        tvGoodName = helper.getView(R.id.good_name);
        tvGoodSpec = helper.getView(R.id.good_spec);
        tvGoodNum = helper.getView(R.id.good_num);

        GoodImage = helper.getView(R.id.img_goods_thumb);

        tvGoodName.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        if (orderType == 4) {
            GoodImage.setImageResource(R.mipmap.ic_fast_pay);
            // Both texts are set to empty strings instead of being left unset, so these rows show
            // no quantity or spec from the item.
            tvGoodNum.setText("");
            tvGoodSpec.setText("");
        } else {
            tvGoodNum.setText(mContext.getString(R.string.goods_num, bean.Amount));
            tvGoodSpec.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
            AppConstant.showImageFitXY(mContext, bean.Thumb, GoodImage,4);
        }
    }
}
