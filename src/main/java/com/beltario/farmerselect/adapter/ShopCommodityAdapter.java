/*
 * Binds one shop commodity cell: a square thumbnail sized from the screen width, name, price,
 * points label and an optional business-area label. The constructor fixes the screen width, gap
 * and shop id for the adapter's lifetime. Each convert call reads them to size the image and to
 * decide whether the area label may appear. Everything else comes from the
 * ShopItemBean.ShopCommoditiesBean being bound.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ShopItemBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;

/**
 * 店铺 适配器
 */
public class ShopCommodityAdapter extends BaseQuickAdapter<ShopItemBean.ShopCommoditiesBean, BaseViewHolder> {

    /**
     * These hold the views of the cell being bound. They are reassigned on each convert call.
     */
    private ImageView mThumbIv = null;
    private TextView mNameTv = null;
    private TextView mAreaTv = null;
    private TextView mPriceTv = null;
    private TextView mIntegralTv = null;
    /**
     * mScreenWidth is the screen width in pixels and mInterstice is a total gap in dp, both used
     * to size thumbnails. Zero or negative in either skips resizing, leaving the layout's own
     * size.
     */
    private int mScreenWidth;
    private int mInterstice;
    /**
     * A zero shop id is the only case in which the area label can appear.
     */
    private int mShopId;

    public ShopCommodityAdapter(int layoutResId,int screenWidth,int interstice,int shopId) {
        super(layoutResId);
        this.mScreenWidth = screenWidth;
        this.mInterstice = interstice;
        this.mShopId = shopId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItemBean.ShopCommoditiesBean item) {
        mThumbIv = helper.getView(R.id.iv_thumb);
        mNameTv = helper.getView(R.id.tv_name);
        mAreaTv = helper.getView(R.id.tv_area);
        mPriceTv = helper.getView(R.id.tv_price);
        mIntegralTv = helper.getView(R.id.tv_integral);

        if (mScreenWidth > 0 && mInterstice > 0) {
            // Three thumbnails share the width minus the gap. For example, 1080 px with a 30 dp
            // gap at density 3 gives (1080 − 90) / 3 = 330 px, truncated by integer division and
            // used as both width and height.
            int mSize = (mScreenWidth - DensityUtil.dp2px(mInterstice)) / 3;
            ViewGroup.LayoutParams mParams = mThumbIv.getLayoutParams();
            mParams.width = mSize;
            mParams.height = mSize;
            mThumbIv.setLayoutParams(mParams);
        }
        AppConstant.showImageFitXY(mContext, item.Thumb, mThumbIv, 4);
        mNameTv.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        mPriceTv.setText(mContext.getString(R.string.price, item.BuyPrice));
        // Visibility follows CanUseScore > 0 directly, while the text still comes from
        // integralFormat.
        mIntegralTv.setVisibility(item.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        mIntegralTv.setText(Utils.integralFormat(mContext, item.CanUseScore));

        mAreaTv.setText(!TextUtils.isEmpty(item.BusinessAreaTitle) ? item.BusinessAreaTitle : "");
        // The area label shows only when the adapter's shop id is 0, the item's ShopID is
        // positive, and it has an area title. Every other case hides it.
        if (mShopId==0 && item.ShopID>0 && !TextUtils.isEmpty(item.BusinessAreaTitle)) {
            mAreaTv.setVisibility(View.VISIBLE);
        }else {
            mAreaTv.setVisibility(View.GONE);
        }

    }

}
