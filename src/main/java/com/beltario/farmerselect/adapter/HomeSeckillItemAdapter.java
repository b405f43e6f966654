/*
 * Binds flash-sale goods as cells three to a row, each with an image, a sale price and a
 * struck-through market price.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SeckillActivityGoods;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.smartrefresh.util.DensityUtil;

/**
 *  首页-秒杀新增
 *
 */

public class HomeSeckillItemAdapter extends BaseQuickAdapter<SeckillActivityGoods, BaseViewHolder> {

    private RelativeLayout mItemRl;
    private ImageView mThumbIv;
    private TextView mPriceTv, mMarketPriceTv;

    private int mScreenWidth;
    private int mInterstice;

    public HomeSeckillItemAdapter(int layoutId, int screenWidth, int interstice) {
        super(layoutId);
        this.mScreenWidth = screenWidth;
        this.mInterstice = interstice;
    }


    @Override
    protected void convert(BaseViewHolder helper, SeckillActivityGoods item) {
        mItemRl       = helper.getView(R.id.rl_item);
        mThumbIv =helper.getView(R.id.iv_thumb);
        mPriceTv = helper.getView(R.id.tv_price);
        mMarketPriceTv = helper.getView(R.id.tv_market_price);

        // Only the cell width is set. Example: a 1080-pixel width with a gap that dp2px turns into
        // 30 pixels gives (1080 - 30) / 3 = 350 pixels per cell.
        if (mScreenWidth > 0) {//设置图宽度
            int widthPixels = (mScreenWidth - DensityUtil.dp2px(mInterstice)) / 3;
            ViewGroup.LayoutParams layoutParams = mItemRl.getLayoutParams();
            layoutParams.width = widthPixels;
            mItemRl.setLayoutParams(layoutParams);
        }
        AppConstant.showImage(mContext, item.ActiveImg, mThumbIv);
        // Both prices use the same price format string, so they read alike apart from the
        // strike-through.
        mPriceTv.setText(mContext.getString(R.string.price, item.BuyPrice));
        mMarketPriceTv.setText(mContext.getString(R.string.price, item.MarketPrice));
        //设置划线
        mMarketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mMarketPriceTv.getPaint().setAntiAlias(true);//抗锯齿
    }
}
