/*
 * Renders one row per day-level agent subsidy summary: the parsed date, total income, and the
 * count and amount for the quick and verification categories. Each convert call looks up the row's
 * views and converts the date through DateUtil.parseAgentDate. It then formats the three money
 * values with the price string.
 */
package com.beltario.farmerselect.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentSubsidyDetailBean;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentSubsidyDetailAdapter extends BaseQuickAdapter<AgentSubsidyDetailBean.AgentSubsidyInfoItem, BaseViewHolder> {
    /**
     * Reassigned for every row in convert, so they hold only the views of the row being bound.
     */
    private TextView tvDate, tvSubsidy, tvQuickNumber, tvQuickAmount, tvVNumber, tvVAmount;

    public AgentSubsidyDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentSubsidyDetailBean.AgentSubsidyInfoItem item) {
        tvDate = helper.getView(R.id.tv_date);
        tvSubsidy = helper.getView(R.id.tv_subsidy);
        tvQuickNumber = helper.getView(R.id.tv_quick_number);
        tvQuickAmount = helper.getView(R.id.tv_quick_amount);
        tvVNumber = helper.getView(R.id.tv_verification_number);
        tvVAmount = helper.getView(R.id.tv_verification_amount);
        // Starts empty so that an exception from parsing still reaches the setText call below with
        // a value.
        String time = "";
        try {
            time = DateUtil.parseAgentDate(item.DateTimeItem);
        } catch (Exception e) {
            // an unparsable date leaves the field empty
        }
        tvDate.setText(time);
        tvSubsidy.setText(mContext.getString(R.string.price, item.TotalIncome));
        tvQuickNumber.setText(String.valueOf(item.QuickCount));
        tvQuickAmount.setText(mContext.getString(R.string.price, item.QuickSalePrice));
        // The verification columns read the item's Experience fields.
        tvVNumber.setText(String.valueOf(item.ExperienceCount));
        tvVAmount.setText(mContext.getString(R.string.price, item.ExperienceIncome));
        // Only the date view is registered for child-view clicks.
        helper.addOnClickListener(R.id.tv_date);
    }
}
