/*
 * Draws one row of a vertical tracking timeline for purchase logistics entries. Each entry's
 * status, set by the outer adapter before the data is added, picks the row style. Status 0 is the
 * first node, with a 12 dp selected dot, black text and no line above it. Status 2 is the last
 * node, with no line below it. Any other value gets both lines, a 9 dp dot and gray text. mSize,
 * given through setSize, lets the first row also hide its lower line when it is the only entry, so
 * setSize must run before the rows bind.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.PurchaseLogisticsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

public class LogisticsPurchaseAdapter extends BaseQuickAdapter<PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean.LogisticsTrackBean, BaseViewHolder> {

    private TextView tvInfo;
    private TextView tvTime;
    private View top_line, bottom_line;
    private ImageView imgPoint;
    /**
     * Total entry count from setSize; it stays 0 until that call, which only the status-0 branch
     * reads.
     */
    private int mSize;

    public LogisticsPurchaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean.LogisticsTrackBean data) {
        tvInfo = holder.getView(R.id.tv_logistics_info);
        tvTime = holder.getView(R.id.tv_logistics_time);
        top_line = holder.getView(R.id.top_line);
        bottom_line = holder.getView(R.id.bottom_line);
        imgPoint = holder.getView(R.id.time_node_iv);
        tvInfo.setText(!TextUtils.isEmpty(data.LogisticsMemo) ? data.LogisticsMemo : "");
        tvTime.setText(!TextUtils.isEmpty(data.TrackTimeStr) ? data.TrackTimeStr : "");
        // Both dot sizes are converted from dp with the row's context on every bind, and each
        // branch applies one of them.
        LinearLayout.LayoutParams big_size = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 12));
        LinearLayout.LayoutParams normal_size = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 9), DisplayUtil.dip2px(mContext, 9));
        switch (data.status) {
            case 0:
                top_line.setVisibility(View.INVISIBLE);
                // A lone entry has no node after it, so its lower line is hidden as well. The
                // outer adapter gives a lone entry status 0, so case 2 never handles it.
                if (mSize == 1) {
                    bottom_line.setVisibility(View.INVISIBLE);
                } else {
                    bottom_line.setVisibility(View.VISIBLE);
                }
                imgPoint.setLayoutParams(big_size);
                imgPoint.setImageResource(R.drawable.time_node_select);
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.logistics_black));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.logistics_black));
                break;
            case 2:
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.INVISIBLE);
                imgPoint.setLayoutParams(normal_size);
                imgPoint.setImageResource(R.drawable.time_node_normal);
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.logistics_gray));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.logistics_gray));
                break;
            // Covers status 1 and any value other than 0 and 2.
            default:
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                imgPoint.setLayoutParams(normal_size);
                imgPoint.setImageResource(R.drawable.time_node_normal);
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.logistics_gray));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.logistics_gray));
                break;
        }
    }

    public void setSize(int size) {
        this.mSize = size;
    }
}
