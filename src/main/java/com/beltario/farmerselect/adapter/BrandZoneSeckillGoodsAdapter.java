/*
 * Renders a flash-sale goods row: the thumbnail, the name, sold and remaining counts, the limit
 * badges, commission and red-packet labels, the prices, a buy button and a sales progress bar.
 * Remaining stock is StockNum minus VirtureSaleVolume, and it drives the sold-out state.
 * Visibility is set in several passes, and later passes override earlier ones: first by field,
 * then by StatusName, then by remaining stock. StatusName selects among the red, gray and green
 * buy-button styles.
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

public class BrandZoneSeckillGoodsAdapter extends BaseQuickAdapter<SeckillActivityGoods, BaseViewHolder> {

    /**
     * All view fields are reassigned from the holder at the start of each convert, so they refer
     * only to the row currently being bound.
     */
    private ImageView ivThumb = null;
    private ImageView ivSellOut = null;
    private TextView tvName = null;
    private ProgressBar mProgressBar = null; //进度条
    private TextView tvSellCount = null; //已售
    private TextView tvRemain = null;//剩余
    private TextView tvSellOut = null;//已抢光
    private TextView tvLimitCount = null; //限量
    private LinearLayout llLimit = null; //限量商品
    private TextView tvMaxCommission = null;//返佣
    private TextView tvRedEnvelopes = null;//红包
    private View rlProgress = null;
    private TextView tvLimitBuy = null;//限购
    private TextView tvPrice = null;//价格
    private TextView tvIntegral = null;//积分
    private TextView tvMarketPrice = null;//市场价
    private TextView btBuy = null;
    private View mLine = null;//虚线

    public BrandZoneSeckillGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeckillActivityGoods item) {
        ivThumb = holder.getView(R.id.iv_thumb);
        ivSellOut = holder.getView(R.id.iv_sell_out);
        tvName = holder.getView(R.id.tv_name);
        mProgressBar = holder.getView(R.id.progress_bar);
        tvSellCount = holder.getView(R.id.tv_sell_count);
        tvRemain = holder.getView(R.id.tv_remain);
        tvSellOut = holder.getView(R.id.tv_sell_out);
        tvLimitCount = holder.getView(R.id.tv_limit_count);
        llLimit = holder.getView(R.id.ll_limit);
        tvMaxCommission = holder.getView(R.id.tv_commission);
        tvRedEnvelopes = holder.getView(R.id.tv_red_envelopes);
        rlProgress = holder.getView(R.id.rl_progress);
        tvLimitBuy = holder.getView(R.id.tv_limit_buy);
        tvPrice = holder.getView(R.id.tv_price_spike);
        tvIntegral = holder.getView(R.id.tv_goods_integral);
        tvMarketPrice = holder.getView(R.id.tv_market_price);
        btBuy = holder.getView(R.id.bt_buy);
        mLine = holder.getView(R.id.line);

        AppConstant.showImageFitXY(mContext, item.ActiveImg, ivThumb, 6);
        String strName = "";
        if (!TextUtils.isEmpty(item.CommodityName)) {
            strName = item.CommodityName;
        }
        tvName.setText(strName);
        tvSellCount.setText(mContext.getString(R.string.home_sale_volume_format, item.VirtureSaleVolume));
        // For example, StockNum 100 with VirtureSaleVolume 30 shows 70 remaining; an oversold item
        // shows a negative number.
        int outCount = (int) item.StockNum - item.VirtureSaleVolume;
        tvRemain.setText(mContext.getString(R.string.home_sale_remain_format, outCount));

        tvLimitBuy.setText(mContext.getString(R.string.seckill_limit_buy_format, item.LimitNum));
        tvLimitBuy.setVisibility(item.LimitNum > 0 ? View.VISIBLE : View.GONE);
        //虚线
        mLine.setVisibility(item.LimitNum > 0 && item.StockNum > 0 ? View.VISIBLE : View.GONE);
        tvPrice.setText(mContext.getString(R.string.order_detail_price, item.BuyPrice));
        tvIntegral.setVisibility(item.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        tvIntegral.setText(Utils.integralFormat(mContext, item.CanUseScore));

        // This visibility is provisional: the "正在秒杀" branch below hides the label again.
        tvLimitCount.setText(mContext.getString(R.string.seckill_limit_count_format, (int) item.StockNum));
        tvLimitCount.setVisibility(item.StockNum > 0 ? View.VISIBLE : View.GONE);
        // 设置返佣
        Utils.setCommissText(mContext, item.MaxCommission, tvMaxCommission, View.GONE);
        // 设置红包
        Utils.setRedText(mContext, item.RedPacketMoney, tvRedEnvelopes, View.GONE);

        tvMarketPrice.setText(mContext.getString(R.string.price, item.MarketPrice));
        // setFlags replaces every paint flag, including anti-aliasing, which is why anti-aliasing
        // is switched back on in the next statement.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
        tvMarketPrice.getPaint().setAntiAlias(true);// 抗锯齿
        tvMarketPrice.setVisibility(item.MarketPrice > 0 ? View.VISIBLE : View.GONE);

        // value equals outCount; a value of zero or less marks the item as sold out in both the
        // button styling and the final visibility pass.
        double remain = item.StockNum - item.VirtureSaleVolume;
        int value = (int) remain;
        if (!TextUtils.isEmpty(item.StatusName)) {
            btBuy.setVisibility(View.VISIBLE);
            // Exact string match on the server-supplied status; any other non-empty status falls
            // to the green-button branch.
            if (item.StatusName.equals("正在秒杀")) {
                rlProgress.setVisibility(View.GONE);
                llLimit.setVisibility(View.VISIBLE);
                tvLimitCount.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
                btBuy.setText(R.string.bt_seckill_status_1);
                btBuy.setBackgroundResource(R.drawable.bt_seckill_buy_red);
                // A sold-out item under the active status keeps the button visible but switches it
                // to the gray style and its text.
                if (value <= 0) {
                    btBuy.setText(R.string.bt_seckill_status_2);
                    btBuy.setBackgroundResource(R.drawable.bt_seckill_buy_gray);
                }
            } else {
                // In this branch tvLimitCount and the separator keep the visibility set earlier
                // from LimitNum and StockNum.
                rlProgress.setVisibility(View.GONE);
                llLimit.setVisibility(View.VISIBLE);
                btBuy.setText(R.string.bt_seckill_status_3);
                btBuy.setBackgroundResource(R.drawable.bt_seckill_buy_green);
            }
        } else {
            btBuy.setVisibility(View.GONE);
        }

        // This pass runs after the status block, so llLimit ends up depending only on stock,
        // hidden when sold out and shown otherwise, whatever the status set.
        if (value <= 0) {
            llLimit.setVisibility(View.GONE);
            tvSellCount.setVisibility(View.GONE);
            tvRemain.setVisibility(View.GONE);//剩余
            tvSellOut.setVisibility(View.VISIBLE);
            ivSellOut.setVisibility(View.VISIBLE);

        } else {
            llLimit.setVisibility(View.VISIBLE);
            tvSellCount.setVisibility(View.VISIBLE);
            tvRemain.setVisibility(View.VISIBLE);
            tvSellOut.setVisibility(View.GONE);
            ivSellOut.setVisibility(View.GONE);

        }

        // The sold share is scaled to a percentage; a quotient of 0.85 gives 85, which replaces
        // the sold-count text with the "sold out soon" hint.
        double d1 = item.VirtureSaleVolume / item.StockNum;
        double result = d1 * 100;
        if (result >= 80) {
            tvSellCount.setText(R.string.sold_out_soon_hint);
        }
        // The percentage is truncated to int for the bar, so 85.9 shows as 85.
        mProgressBar.setProgress((int) result);
    }
}
