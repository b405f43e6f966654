/*
 * Renders each audit record of a withdrawal as a row showing the cash amount, the date and, in
 * part mode, an audited-amount line. The mode is fixed by the isPart flag passed at construction.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentSubsidyTakeItem;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentAuditRecordAdapter extends BaseQuickAdapter<AgentSubsidyTakeItem.AgentAuditRecordBean, BaseViewHolder> {
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvExtract;
    private boolean mIsPart;

    public AgentAuditRecordAdapter(int layoutResId, boolean isPart) {
        super(layoutResId);
        mIsPart = isPart;
    }

    @Override
    protected void convert(BaseViewHolder holder, AgentSubsidyTakeItem.AgentAuditRecordBean item) {
        tvPrice = holder.getView(R.id.tv_price);
        tvTime = holder.getView(R.id.tv_time);
        tvExtract = holder.getView(R.id.tv_extract);

        tvPrice.setText(mContext.getString(R.string.goods_detail_mini_price, item.TakeCashAmount));

        String time = "";
        try {
            // If the date cannot be parsed, the exception is swallowed and the time text stays
            // empty.
            time = DateUtil.parseAgentRecordDate(item.CashDate);
        } catch (Exception e) {

        }
        tvTime.setText(time);

        if (mIsPart) {
            tvExtract.setVisibility(View.VISIBLE);

            // When the refused amount is above 0, both the audited and refused amounts are shown;
            // at 0 only the audited amount appears.
            if (item.RefusedAmount > 0) {
                tvExtract.setText(mContext.getString(R.string.agent_extract_portion_item_format, item.AuditAmount, item.RefusedAmount));
            } else {
                tvExtract.setText(mContext.getString(R.string.agent_extract_price_format, item.AuditAmount));
            }
        } else {
            tvExtract.setVisibility(View.GONE);
        }
    }
}
