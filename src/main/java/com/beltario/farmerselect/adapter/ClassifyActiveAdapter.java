/*
 * Fills each goods row from a ClassifyActiveBean.IndexEnterCommodity: ButterKnife binds the row's
 * views into the adapter's own fields, then the name, property, thumbnail, price, points text and
 * a sold-out mark are set from the item. Because these fields belong to the adapter and not to the
 * holder, they point at whichever row was bound most recently, so each convert call must bind
 * before it reads them.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ClassifyActiveBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class ClassifyActiveAdapter extends BaseQuickAdapter<ClassifyActiveBean.IndexEnterCommodity, BaseViewHolder> {

    public ClassifyActiveAdapter() {
        super(R.layout.item_classify_active_goods);
    }

    @BindView(R.id.img_goods_thumb)
    ImageView imgThumb;
    @BindView(R.id.img_goods_sold_out)
    ImageView imgSoldOut;
    @BindView(R.id.tv_goods_name)
    TextView tvName;
    @BindView(R.id.tv_goods_property)
    TextView tvProperty;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_goods_price)
    TextView tvPrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyActiveBean.IndexEnterCommodity item) {
        // Points the fields at this row's views through ClassifyActiveAdapter_ViewBinding, which
        // throws if any required view id is missing from the row layout.
        ButterKnife.bind(this, helper.getConvertView());
        tvName.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        tvProperty.setText(TextUtils.isEmpty(item.Property) ? "" : item.Property);
        AppConstant.showImageFitXY(mContext, item.Thumb, imgThumb, 6);
        tvPrice.setText(mContext.getString(R.string.price, item.buyPrice));
        // Empty points text hides the line with GONE, so it takes no space in the row.
        String str = Utils.integralFormat(mContext, item.canUseScore);
        if (!TextUtils.isEmpty(str)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(str);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }
        // Stock of zero or less shows the sold-out image; for example StockNum 3 hides it and
        // StockNum 0 shows it.
        imgSoldOut.setVisibility(item.StockNum > 0 ? View.GONE : View.VISIBLE);
        // Registers this row's iv_goods_status view so that clicks on it are reported through the
        // adapter.
        helper.addOnClickListener(R.id.iv_goods_status);
    }
}
