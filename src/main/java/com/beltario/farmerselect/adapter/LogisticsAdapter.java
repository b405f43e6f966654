/*
 * Draws one node of a vertical logistics timeline for each track entry. The entry's status chooses
 * which connector lines are visible, the node's size and icon, and the text colour. mSize,
 * supplied through setSize, tells a status-0 node whether it is the only entry.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.LogisticsBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.LogisticsTrackBean, BaseViewHolder> {

    /**
     * These are reassigned in every convert and point at the views of the row currently being
     * bound.
     */
    private TextView tvInfo;
    private TextView tvTime;
    private View top_line;
    private View bottom_line;
    private ImageView imgPoint;

    /**
     * The list size defaults to 0 until setSize is called, and only the status-0 branch reads it.
     */
    private  int mSize;

    public LogisticsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.LogisticsTrackBean item) {
        tvInfo = helper.getView(R.id.tv_logistics_info);
        tvTime = helper.getView(R.id.tv_logistics_time);
        top_line = helper.getView(R.id.top_line);
        bottom_line = helper.getView(R.id.bottom_line);
        imgPoint = helper.getView(R.id.time_node_iv);
        tvInfo.setText(TextUtils.isEmpty(item.LogisticsMemo)?"":item.LogisticsMemo);
        tvTime.setText(TextUtils.isEmpty(item.TrackTime)?"":item.TrackTime);

        // The two params size the node icon: 12dp for the highlighted status-0 node and 9dp for
        // all other nodes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(mContext,12),
                DisplayUtil.dip2px(mContext,12));

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(mContext,9),
                DisplayUtil.dip2px(mContext,9)); //改变图标大小

        // Status 0 hides the top line and uses the large selected icon with black text. Status 2
        // hides the bottom line. Status 1, and any value other than 0 or 2, shows both lines, and
        // those nodes use the small icon with gray text.
        switch (item.status) {
            case 0:
                top_line.setVisibility(View.INVISIBLE);
                // With setSize(1), a single status-0 entry hides both lines. With setSize(3), its
                // bottom line shows so that it connects to the next node.
                if (mSize == 1){
                    bottom_line.setVisibility(View.INVISIBLE);
                }else {
                    bottom_line.setVisibility(View.VISIBLE);
                }
                imgPoint.setLayoutParams(layoutParams);
                imgPoint.setImageResource(R.drawable.time_node_select);
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.logistics_black));
                tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.logistics_black));
                break;
            // The default label sits beside case 1, so every status except 0 and 2 lands here.
            // Java still sends 2 to its own case even though that case is written after default.
            case 1:
            default:
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.VISIBLE);
                imgPoint.setLayoutParams(layoutParams1);
                imgPoint.setImageResource(R.drawable.time_node_normal);
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.logistics_gray));
                tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.logistics_gray));
                break;
            case 2:
                top_line.setVisibility(View.VISIBLE);
                bottom_line.setVisibility(View.INVISIBLE);
                imgPoint.setLayoutParams(layoutParams1);
                imgPoint.setImageResource(R.drawable.time_node_normal);
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.logistics_gray));
                tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.logistics_gray));
                break;
        }
    }

    /**
     * This only stores the value, so rows that are already bound are not redrawn. Call it before
     * those rows are bound or refreshed.
     */
    public void setSize(int size){
        this.mSize = size;
    }
}
