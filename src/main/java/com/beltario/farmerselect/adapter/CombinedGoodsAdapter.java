/*
 * Fills a row for one CombinedGoodsBean with its thumbnail, name, property, sale price, saving,
 * struck-through market price and a present marker. When both a screen width and a gap in dp are
 * given, the thumbnail is resized to a square one third of the remaining width; otherwise the
 * layout's size stays. The visibility of each price line depends on its own amount.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;

public class CombinedGoodsAdapter extends BaseQuickAdapter<CombinedGoodsBean, BaseViewHolder> {
    private int mScreenWidth;
    private int mInterstice;


    private ImageView mThumbIv = null;
    private TextView mNameTv = null;
    private TextView mPropertyTv = null;
    private TextView mPriceTv = null;
    private TextView mSavePriceTv = null;
    private TextView mMarketPriceTv = null;
    public CombinedGoodsAdapter(int layoutResId,int screenWidth, int interstice) {
        super(layoutResId);
        this.mScreenWidth = screenWidth;
        this.mInterstice = interstice;
    }

    @Override
    protected void convert(BaseViewHolder helper, CombinedGoodsBean item) {
        mThumbIv = helper.getView(R.id.iv_thumb);
        mNameTv = helper.getView(R.id.tv_name);
        mPropertyTv = helper.getView(R.id.tv_property);
        mPriceTv = helper.getView(R.id.tv_price);
        mSavePriceTv = helper.getView(R.id.tv_save_price);
        mMarketPriceTv = helper.getView(R.id.tv_market_price);
        // For example, screenWidth 1080 px and interstice 30 dp at density 3 give (1080 - 90) / 3
        // = 330, so the thumbnail becomes 330 x 330 px; a value of 0 for either one keeps the
        // layout size.
        if (mScreenWidth > 0 && mInterstice > 0) {
            int width = (mScreenWidth - DensityUtil.dp2px(mInterstice))/3;
            ViewGroup.LayoutParams params = mThumbIv.getLayoutParams();
            params.width = width;
            params.height = width;
            mThumbIv.setLayoutParams(params);
        }
        AppConstant.showImageFitXY(mContext,item.Thumb,mThumbIv,4);
        mNameTv.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
        mPropertyTv.setText(TextUtils.isEmpty(item.Property) ? "" : item.Property);
        mPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
        mSavePriceTv.setText(mContext.getString(R.string.save_price_str, item.SaveMonry));
        // INVISIBLE keeps each line's space; the price shows for 0 and above, and the saving shows
        // only when it is above 0.
        mPriceTv.setVisibility(item.SalePrice >= 0 ? View.VISIBLE : View.INVISIBLE);
        mSavePriceTv.setVisibility(item.SaveMonry > 0 ? View.VISIBLE : View.INVISIBLE);
        mMarketPriceTv.setText(mContext.getString(R.string.price, item.MarketPrice));
        // setFlags replaces every paint flag with the strike-through flag alone, which is why
        // anti-aliasing has to be turned on again on the next line.
        mMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加划线
        mMarketPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // GONE drops the market price and its space when it is not positive.
        mMarketPriceTv.setVisibility(item.MarketPrice > 0 ? View.VISIBLE : View.GONE);
        // The present icon shows when SalePrice is 0 or less; for example, 0 shows both the price
        // line and the icon, while -1 hides the price line and shows the icon.
        helper.getView(R.id.iv_present).setVisibility(item.SalePrice <= 0 ? View.VISIBLE : View.GONE);

    }
}
