/*
 * Binds one nested entry of a withdrawal record: amount, date, and an optional extract line. Two
 * flags fixed at construction choose what is shown. In audit mode the amount is IncomeMoney and
 * the date is DateTimeItem as given. Otherwise the amount is TakeCashAmount and the date is
 * CashDate parsed by DateUtil.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RedPacketSubsidyTakeItem;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class RedPacketExtractItemAdapter extends BaseQuickAdapter<RedPacketSubsidyTakeItem.RedPacketSubsidyItem, BaseViewHolder> {

    private TextView tvAmount;
    private TextView tvTime;
    private TextView tvExtract;
    /**
     * When true, the extract line with the audited and refused amounts is shown. It is otherwise
     * hidden.
     */
    private boolean mIsPart;
    /**
     * This flag selects which amount and date fields of the entry are displayed.
     */
    private boolean mIsAudit;

    public RedPacketExtractItemAdapter(int layoutResId, boolean isPart, boolean isAudit) {
        super(layoutResId);
        mIsPart = isPart;
        mIsAudit = isAudit;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketSubsidyTakeItem.RedPacketSubsidyItem item) {
        tvAmount = helper.getView(R.id.tv_price);
        tvTime = helper.getView(R.id.tv_time);
        tvExtract = helper.getView(R.id.tv_extract);

        tvAmount.setText(mContext.getString(R.string.price, mIsAudit ? item.IncomeMoney : item.TakeCashAmount));
        if (mIsAudit) {
            tvTime.setText(TextUtils.isEmpty(item.DateTimeItem) ? "" : item.DateTimeItem);
        } else {
            // If CashDate fails to parse, the date cell is left blank rather than letting the
            // exception end the bind.
            try {
                String date = DateUtil.parseAgentRecordDate(item.CashDate);
                tvTime.setText(TextUtils.isEmpty(date) ? "" : date);
            } catch (Exception e) {
                tvTime.setText("");
            }
        }
        if (mIsPart) {
            tvExtract.setVisibility(View.VISIBLE);
            // For example, a RefusedAmount of 20 shows both the audited and refused amounts. A
            // RefusedAmount of 0, or anything not above zero, shows only AuditAmount.
            if (item.RefusedAmount > 0) {
                tvExtract.setText(mContext.getString(R.string.agent_extract_portion_item_format,
                        item.AuditAmount, item.RefusedAmount));
            } else {
                tvExtract.setText(mContext.getString(R.string.agent_extract_price_format,item.AuditAmount));
            }
        } else {
            tvExtract.setVisibility(View.GONE);
        }
    }
}
