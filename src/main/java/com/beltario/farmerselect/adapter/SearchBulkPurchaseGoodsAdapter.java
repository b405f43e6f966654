/*
 * Binds bulk-purchase search results: name, procurement price, thumbnail, property, an optional
 * minimum batch quantity and a buy button. The button's label depends on the isIntention flag
 * given at construction. Its taps are routed to the adapter's child-click listener rather than
 * handled here.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SearchBulkPurchaseGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SearchBulkPurchaseGoodsAdapter extends BaseQuickAdapter<SearchBulkPurchaseGoodsBean, BaseViewHolder> {
    /**
     * Set once in the constructor; true labels every buy button bt_item_add_intention, false
     * labels it bt_item_add_goods.
     */
    private boolean mIsIntention;
    private ImageView mImageView = null;
    private ImageView imageSoldOut = null;
    private TextView tvName = null;
    private TextView tvProperty = null;
    private TextView tvPrice = null;
    private TextView tvMinCount;
    private TextView tvBuy;

    public SearchBulkPurchaseGoodsAdapter(int layoutResId, boolean isIntention) {
        super(layoutResId);
        this.mIsIntention = isIntention;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchBulkPurchaseGoodsBean bean) {
        mImageView = helper.getView(R.id.img_goods_thumb);
        imageSoldOut = helper.getView(R.id.img_goods_sold_out);
        tvName = helper.getView(R.id.tv_goods_name);
        tvPrice = helper.getView(R.id.tv_goods_price);
        tvMinCount = helper.getView(R.id.tv_min);//最小起批量
        tvProperty = helper.getView(R.id.tv_goods_property);
        tvBuy = helper.getView(R.id.tv_buy);//购买

        tvName.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        tvPrice.setText(mContext.getString(R.string.detail_procurement_price, bean.SalePrice));
        AppConstant.showImageXY( mContext, bean.Thumb, mImageView, 6);


        // Only a positive ScalePurchaseStart is shown; 0 or less hides the text with INVISIBLE,
        // which keeps its space in the row.
        if (bean.ScalePurchaseStart > 0) {
            tvMinCount.setText(mContext.getString(R.string.min_count_format, bean.ScalePurchaseStart));
            tvMinCount.setVisibility(View.VISIBLE);
        } else {
            tvMinCount.setVisibility(View.INVISIBLE);
        }

        tvProperty.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        tvBuy.setText(mIsIntention ? R.string.bt_item_add_intention :  R.string.bt_item_add_goods);

        // Registers tv_buy so the host's item-child click listener receives the tap and decides
        // what to add.
        helper.addOnClickListener(R.id.tv_buy);
    }
}
