/*
 * Binds one bulk-purchase search result per row: the name, the procurement price, the thumbnail,
 * the minimum batch, the property text and a buy button. Two flags fixed at construction apply to
 * every row: one picks the button text (intention or add goods), the other allows the accumulated
 * buy count to appear. Taps on the buy button go to the outer adapter's child-click listener.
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

public class BulkPurchaseItemGoodsAdapter extends BaseQuickAdapter<SearchBulkPurchaseGoodsBean, BaseViewHolder> {

    private ImageView mImageView = null;//商品缩略图
    private ImageView imageSoldOut = null;//已抢光的图标
    private TextView tvName = null; //商品名称
    private TextView tvPrice = null;//当前价格
    private TextView tvMinCount = null;//起批量
    private TextView tvProperty = null;//属性
    private TextView tvBuy = null;//进货
    private TextView tvCount = null;
    private boolean mIsRecord;
    private boolean mIsIntention;

    /**
     * The argument order is isIntention first, then isRecord, the reverse of the field declaration
     * order.
     */
    public BulkPurchaseItemGoodsAdapter(int layoutResId, boolean isIntention, boolean isRecord) {
        super(layoutResId);

        mIsRecord = isRecord;
        mIsIntention = isIntention;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBulkPurchaseGoodsBean item) {
        mImageView = holder.getView(R.id.img_goods_thumb);
        imageSoldOut = holder.getView(R.id.img_goods_sold_out);
        tvName = holder.getView(R.id.tv_goods_name);
        tvPrice = holder.getView(R.id.tv_goods_price);
        tvMinCount = holder.getView(R.id.tv_min);
        tvProperty = holder.getView(R.id.tv_goods_property);
        tvBuy = holder.getView(R.id.tv_buy);
        tvCount = holder.getView(R.id.tv_count);

        String strName = "";
        if (!TextUtils.isEmpty(item.CommodityName)) {
            strName = item.CommodityName;
        }
        tvName.setText(strName);
        tvPrice.setText(mContext.getString(R.string.detail_procurement_price, item.SalePrice));
        AppConstant.showImageXY(mContext, item.Thumb, mImageView, 8);
        // A ScalePurchaseStart of zero or less hides the minimum-batch label with INVISIBLE, so
        // the row keeps its space.
        if (item.ScalePurchaseStart > 0) {
            tvMinCount.setText(mContext.getString(R.string.min_count_format, item.ScalePurchaseStart));
            tvMinCount.setVisibility(View.VISIBLE);
        } else {
            tvMinCount.setVisibility(View.INVISIBLE);
        }
        // strName is reset before reuse so a missing Property shows empty text instead of the
        // commodity name.
        strName = "";
        if (!TextUtils.isEmpty(item.Property)) {
            strName = item.Property;
        }
        tvProperty.setText(strName);
        tvBuy.setText(mIsIntention ? R.string.bt_item_add_intention : R.string.bt_item_add_goods);
        // The count needs both conditions; for example, BuyNum 3 shows only when the adapter was
        // built with isRecord true, and otherwise the view is removed with GONE.
        if (item.BuyNum > 0 && mIsRecord) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(mContext.getString(R.string.summation_count_format, item.BuyNum));
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // Registered on every bind so clicks on recycled rows still reach the outer listener with
        // the current position.
        holder.addOnClickListener(R.id.tv_buy);
    }
}
