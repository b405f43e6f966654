/*
 * Renders one commodity cell in the brand grid: the thumbnail, the name, the price, the points
 * text and the commission text. Views are hidden with INVISIBLE rather than GONE, so each cell
 * keeps the same layout footprint whether or not a value is shown. Like its parent adapter, it
 * rebinds its own view fields to each row on every convert call.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.BrandSpecialBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class BrandSpecialGoodsAdapter extends BaseQuickAdapter<BrandSpecialBean.CommodityInfoBean, BaseViewHolder> {

    @BindView(R.id.goods_iv)
    ImageView goodsIv;

    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;

    @BindView(R.id.commission_tv)
    TextView commissionTv;

    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;

    @BindView(R.id.tv_integral)
    TextView integralTv;

    public BrandSpecialGoodsAdapter() {
        super(R.layout.item_brand_special_goods_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSpecialBean.CommodityInfoBean item) {
        // Rebinding here points the shared fields at this row; they describe only the cell
        // currently being converted.
        ButterKnife.bind(this, helper.itemView);
        if (item != null) {
            String gurl = "";
            if (!TextUtils.isEmpty(item.Thumb)) {
                gurl = item.Thumb;
            }
            // An empty string is passed when Thumb is missing so the image view is always given a
            // value instead of keeping a recycled cell's picture.
            AppConstant.showImageFitXY(mContext, gurl, goodsIv, 6);
            String title = "";
            if (!TextUtils.isEmpty(item.CommodityName)) {
                title = item.CommodityName;
            }
            goodsNameTv.setText(title);
            goodsPriceTv.setText(mContext.getString(R.string.price, item.BuyPrice));
            // The price text is set even when BuyPrice is not positive; the cell then hides it
            // while keeping its space.
            goodsPriceTv.setVisibility(item.BuyPrice > 0 ? View.VISIBLE : View.INVISIBLE);
            // The points text is shown only when formatting CanUseScore returns a non-empty
            // string, so an empty result leaves a blank slot of unchanged size.
            String integral = Utils.integralFormat(mContext, item.CanUseScore);
            if (!TextUtils.isEmpty(integral)) {
                integralTv.setVisibility(View.VISIBLE);
                integralTv.setText(integral);
            } else {
                integralTv.setVisibility(View.INVISIBLE);
            }
            // Commission visibility is delegated to the helper, with INVISIBLE passed as the
            // hidden state to match the other fields.
            Utils.setCommissText(mContext, item.MaxCommission, commissionTv, View.INVISIBLE);

        } else {
            // With a null item, the image, name and price are blanked and the commission is
            // hidden; the points view keeps whatever a recycled cell last set.
            AppConstant.showImageFitXY(mContext, "", goodsIv, 6);
            goodsNameTv.setText("");
            goodsPriceTv.setText("");
            commissionTv.setVisibility(View.INVISIBLE);
        }

    }
}
