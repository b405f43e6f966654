/*
 * Fills one row of an agent subsidy record list on each call to convert, showing the agent code,
 * order type, creation time, sale price and income.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentSubsidyDayDetailBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentSubsidyDayAdapter extends BaseQuickAdapter<AgentSubsidyDayDetailBean.AgentSubsidyItem, BaseViewHolder> {
    /**
     * Shared by all rows and reassigned on every convert call, so they only refer to the row
     * currently being bound.
     */
    private TextView tvNumber, tvType, tvTime, tvAmount, tvSubsidy;

    public AgentSubsidyDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentSubsidyDayDetailBean.AgentSubsidyItem item) {
        tvNumber = helper.getView(R.id.tv_number);
        tvType = helper.getView(R.id.tv_type);
        tvTime = helper.getView(R.id.tv_time);
        tvAmount = helper.getView(R.id.tv_amount);
        tvSubsidy = helper.getView(R.id.tv_subsidy);
        // A null or empty code or time is shown as an empty string.
        tvNumber.setText(!TextUtils.isEmpty(item.AgentCode) ? item.AgentCode : "");
        // OrderCategory 1 selects the v label; any other value, such as 0 or 2, selects the quick
        // label.
        tvType.setText(item.OrderCategory == 1 ? R.string.agent_order_type_v : R.string.agent_order_type_quick);
        tvTime.setText(!TextUtils.isEmpty(item.CreateTime) ? item.CreateTime : "");
        tvAmount.setText(mContext.getString(R.string.price, item.SalePrice));
        tvSubsidy.setText(mContext.getString(R.string.price, item.IncomeMoney));
        // Taps on the number go to the adapter's child-view click listener, not to the row click
        // listener.
        helper.addOnClickListener(R.id.tv_number);
    }
}
