/*
 * Binds a goods search result row: thumbnail, name, price, optional points, commission text,
 * property and a sold-out marker driven by stock. The status view is not filled here; it is only
 * registered as a clickable child, so the host list handles its taps.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HomeGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SearchGoodsListAdapter extends BaseQuickAdapter<HomeGoodsBean, BaseViewHolder> {

    private ImageView imgThumb;
    private ImageView imgSoldOut;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvStatus = null;
    private TextView mIntegralTv;/**积分*/
    private TextView tvCommission;
    private TextView tvProperty = null;

    public SearchGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeGoodsBean bean) {
        imgThumb = helper.getView(R.id.img_goods_thumb);
        imgSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);
        mIntegralTv = helper.getView(R.id.tv_integral);
        tvCommission = helper.getView(R.id.tv_commission);
        tvProperty = helper.getView(R.id.tv_goods_property);
        tvStatus = helper.getView(R.id.tv_goods_status);

        AppConstant.showImageXY(mContext, bean.Thumb, imgThumb);
        tvName.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        tvPrice.setText(mContext.getString(R.string.order_detail_price, bean.BuyPrice));
        // Points show only when CanUseScore is above 0; otherwise the view is GONE and takes no
        // space.
        mIntegralTv.setVisibility(bean.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        mIntegralTv.setText(Utils.integralFormat(mContext, bean.CanUseScore));
        Utils.setCommissText(mContext, bean.MaxCommission, tvCommission, 4);
        tvProperty.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        // The sold-out image appears when StockNum is 0 or negative; for example, StockNum 3 hides
        // it.
        imgSoldOut.setVisibility(bean.StockNum > 0 ? View.GONE : View.VISIBLE);

        // Taps on tv_goods_status reach the adapter's child-click listener set by the host.
        helper.addOnClickListener(R.id.tv_goods_status);
    }
}
