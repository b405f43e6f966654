/*
 * Binds one seckill goods row: image, name, sold and remaining counts, limit labels, price,
 * points, commission, red-packet amount, struck-through market price, and a buy button whose text
 * and colour follow the item's status and stock. Visibility is set in layers. First values come
 * from LimitNum, StockNum and MarketPrice. The StatusName branch then hides or shows parts. The
 * stock check near the end has the last word over llLimit, the sales counts and the sold-out
 * marks. Reordering these steps changes which rule wins for a given view.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SeckillActivityGoods;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SeckillGoodsAdapter extends BaseQuickAdapter<SeckillActivityGoods, BaseViewHolder> {

    /**
     * These hold the views of the row being bound. They are reassigned from the holder on each
     * convert call.
     */
    private ImageView ivThumb = null;
    private ImageView ivSellOut = null;
    private TextView tvName = null;
    private ProgressBar mProgressBar = null;
    private TextView tvSellCount = null;
    private TextView tvRemain = null;
    private TextView tvSellOut = null;

    private TextView tvLimitCount = null;
    private LinearLayout llLimit = null;

    private TextView tvMaxCommission = null;
    private TextView tvRedEnvelopes = null;
    private View rlProgress = null;

    private TextView tvLimitBuy = null;
    private TextView tvLimitBuy2 = null;
    private TextView tvPrice = null;

    private TextView mIntegralTv = null;
    private TextView tvMarketPrice = null;

    private TextView btBuy = null;
    private View mLine = null;

    public SeckillGoodsAdapter() {
        super(R.layout.item_seckill_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillActivityGoods item) {
        ivThumb = helper.getView(R.id.iv_thumb);
        ivSellOut = helper.getView(R.id.iv_sell_out);
        tvName = helper.getView(R.id.tv_name);
        mProgressBar = helper.getView(R.id.progress_bar);
        tvSellCount = helper.getView(R.id.tv_sell_count);
        tvRemain = helper.getView(R.id.tv_remain);
        tvSellOut = helper.getView(R.id.tv_sell_out);

        tvLimitCount = helper.getView(R.id.tv_limit_count);
        llLimit = helper.getView(R.id.ll_limit);

        tvMaxCommission = helper.getView(R.id.tv_commission);
        tvRedEnvelopes = helper.getView(R.id.tv_red_envelopes);

        rlProgress = helper.getView(R.id.ll_progress);

        tvLimitBuy = helper.getView(R.id.tv_limit_buy);
        tvLimitBuy2 = helper.getView(R.id.tv_limit_buy2);
        tvPrice = helper.getView(R.id.tv_price_spike);
        mIntegralTv = helper.getView(R.id.tv_integral);

        tvMarketPrice = helper.getView(R.id.tv_market_price);
        btBuy = helper.getView(R.id.bt_buy);
        mLine = helper.getView(R.id.line);

        AppConstant.showImageFitXY(mContext, item.Thumb, ivThumb, 6);
        tvName.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        tvSellCount.setText(mContext.getString(R.string.home_sale_volume_format, item.VirtureSaleVolume));
        tvRemain.setText(mContext.getString(R.string.home_sale_remain_format, (int) item.StockNum - item.VirtureSaleVolume));

        // Both limit labels carry the same LimitNum text and show only for a positive limit.
        // Either non-empty status branch below hides the first one again, leaving tvLimitBuy2.
        tvLimitBuy.setText(mContext.getString(R.string.seckill_limit_buy_format, item.LimitNum));
        tvLimitBuy.setVisibility(item.LimitNum > 0 ? View.VISIBLE : View.GONE);

        tvLimitBuy2.setText(mContext.getString(R.string.seckill_limit_buy_format, item.LimitNum));
        tvLimitBuy2.setVisibility(item.LimitNum > 0 ? View.VISIBLE : View.GONE);

        // The divider shows only when both a purchase limit and stock exist. The in-progress
        // status branch hides it again.
        mLine.setVisibility(item.LimitNum > 0 && item.StockNum > 0 ? View.VISIBLE : View.GONE);

        tvPrice.setText(mContext.getString(R.string.price, item.BuyPrice));

        String mIntegral = Utils.integralFormat(mContext, item.CanUseScore);

        if (!TextUtils.isEmpty(mIntegral)) {
            mIntegralTv.setVisibility(View.VISIBLE);
            mIntegralTv.setText(mIntegral);
        } else {
            mIntegralTv.setVisibility(View.GONE);
        }

        // The stock-count label shows for positive stock, but the in-progress status branch hides
        // it regardless.
        tvLimitCount.setText(mContext.getString(R.string.seckill_limit_count_format, (int) item.StockNum));
        tvLimitCount.setVisibility(item.StockNum > 0 ? View.VISIBLE : View.GONE);

        Utils.setCommissText(mContext, item.MaxCommission, tvMaxCommission, 8);
        Utils.setRedText(mContext, item.RedPacketMoney, tvRedEnvelopes, 8);

        tvMarketPrice.setText(mContext.getString(R.string.price, item.MarketPrice));
        // setFlags replaces all paint flags with the strike-through flag alone. That is why
        // anti-aliasing is switched back on in the next line.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.getPaint().setAntiAlias(true);
        tvMarketPrice.setVisibility(item.MarketPrice > 0 ? View.VISIBLE : View.GONE);

        // Remaining stock; for example, StockNum 100 with VirtureSaleVolume 85 gives 15. Zero or
        // less counts as sold out, both for the button and for the block further down.
        int mStock = (int) (item.StockNum - item.VirtureSaleVolume);

        // An empty StatusName hides the buy button. The limit area is then left to the stock check
        // below.
        if (!TextUtils.isEmpty(item.StatusName)) {

            btBuy.setVisibility(View.VISIBLE);

            // Only this exact literal status gets the red buy state. Any other non-empty status
            // falls to the green branch.
            if (item.StatusName.equals("正在秒杀")) {

                rlProgress.setVisibility(View.GONE);
                llLimit.setVisibility(View.VISIBLE);
                tvLimitCount.setVisibility(View.GONE);

                mLine.setVisibility(View.GONE);
                tvLimitBuy.setVisibility(View.GONE);

                btBuy.setText(R.string.bt_seckill_status_1);
                btBuy.setBackgroundResource(R.drawable.bt_seckill_buy_red);

                // Even in this status, no remaining stock swaps the red button for the gray one
                // with the second status text.
                if (mStock <= 0) {
                    btBuy.setText(R.string.bt_seckill_status_2);
                    btBuy.setBackgroundResource(R.drawable.bt_seckill_buy_gray);
                }

            } else {

                // Any other status also hides the progress area and shows the green button with
                // the third status text.
                rlProgress.setVisibility(View.GONE);
                llLimit.setVisibility(View.VISIBLE);
                tvLimitBuy.setVisibility(View.GONE);

                btBuy.setText(R.string.bt_seckill_status_3);
                btBuy.setBackgroundResource(R.drawable.bt_seckill_buy_green);
            }

        } else {
            btBuy.setVisibility(View.GONE);
        }

        // This runs after the status branch, so its llLimit visibility overrides whatever either
        // branch set. Sold-out rows swap the sales counts for the sold-out text and image.
        if (mStock <= 0) {
            llLimit.setVisibility(View.GONE);
            tvSellCount.setVisibility(View.GONE);
            tvRemain.setVisibility(View.GONE);
            tvSellOut.setVisibility(View.VISIBLE);
            ivSellOut.setVisibility(View.VISIBLE);
        } else {
            llLimit.setVisibility(View.VISIBLE);
            tvSellCount.setVisibility(View.VISIBLE);
            tvRemain.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.GONE);
            ivSellOut.setVisibility(View.GONE);
        }

        // Sold share as a percentage: 85 sold of 100 stock gives 85.0. That meets the 80
        // threshold, so the sales-count text is replaced with the sold-out-soon hint, and the bar
        // then gets the truncated int 85.
        double mProgress = (double) item.VirtureSaleVolume / item.StockNum * 100;
        if (mProgress >= 80) {
            tvSellCount.setText(R.string.sold_out_soon_hint);
        }

        mProgressBar.setProgress((int) mProgress);

    }

}
