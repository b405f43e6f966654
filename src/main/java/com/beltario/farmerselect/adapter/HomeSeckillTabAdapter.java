/*
 * Renders one flash-sale tab per item: date, time and status labels, with colours picked by the
 * item's isChick flag so the selected tab stands out from the others. The three TextView fields
 * are scratch references that convert refills on every call, so they point at whichever row was
 * bound last and hold no per-item state.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SeckillActivityTab;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class HomeSeckillTabAdapter extends BaseQuickAdapter<SeckillActivityTab, BaseViewHolder> {

    private TextView tvDay = null;
    private TextView tvTime = null;
    private TextView tvStatus = null;

    public HomeSeckillTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillActivityTab item) {
        tvDay = helper.getView(R.id.tv_day);
        tvTime = helper.getView(R.id.tv_time);
        tvStatus = helper.getView(R.id.tv_status);

        // Null or empty strings become blank text, so a recycled row never keeps a previous item's
        // label.
        tvDay.setText(!TextUtils.isEmpty(item.DateDis) ? item.DateDis : "");
        tvTime.setText(!TextUtils.isEmpty(item.TimeDis) ? item.TimeDis : "");
        tvStatus.setText(!TextUtils.isEmpty(item.StatusName) ? item.StatusName : "");
        // Both branches set all three text colours and the status background, so a recycled view
        // never carries over another tab's look; selected tabs get red day/time and white status
        // on the tab drawable, others black/gray on transparent.
        if (item.isChick) {
            tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_red));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_red));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvStatus.setBackgroundResource(R.drawable.tab_seckill_status_bg);
        } else {
            tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_black));
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_black));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.seckill_status_gray));
            tvStatus.setBackgroundResource(R.color.transparent);
        }
    }
}
