/*
 * Binds one seckill tab per SeckillActivityTab, showing its day, time and status text and
 * switching colours on the item's isChick flag. The adapter only reads that flag; whoever fills
 * the list decides which tab has it set. Colours are applied only in convert, so a changed flag
 * shows only after the row is rebound.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SeckillActivityTab;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 秒杀专区Tab适配器
 */
public class SeckillTabAdapter extends BaseQuickAdapter<SeckillActivityTab, BaseViewHolder> {

    /**
     * These hold the three text views of the tab being bound. They are reassigned on each convert
     * call.
     */
    private TextView tvDay = null;
    private TextView tvTime = null;
    private TextView tvStatus = null;

    public SeckillTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillActivityTab item) {
        tvDay = helper.getView(R.id.tv_day);
        tvTime = helper.getView(R.id.tv_time);
        tvStatus = helper.getView(R.id.tv_status);

        // A null or empty text becomes an empty string, so a recycled tab never keeps an earlier
        // item's text.
        tvDay.setText(!TextUtils.isEmpty(item.DateDis) ? item.DateDis : "");
        tvTime.setText(!TextUtils.isEmpty(item.TimeDis) ? item.TimeDis : "");
        tvStatus.setText(!TextUtils.isEmpty(item.StatusName) ? item.StatusName : "");

        // Both branches set every colour and the status background, because a recycled view may
        // still carry the other state's styling.
        if (item.isChick) {
            tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_selected_color));
            tvStatus.setBackgroundResource(R.drawable.white_bg_10radius);
        } else {
            tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_text_normal));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_text_normal));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_text_normal));
            tvStatus.setBackgroundResource(R.color.transparent);
        }

    }

}
