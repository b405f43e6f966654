/*
 * Renders one row per date of withdrawable income. Each row shows the date, the total, and a count
 * with an amount for each of two income kinds: QuickCount with QuickSalePrice, and ExperienceCount
 * with ExperienceIncome.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentSubsidyCanTakeBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * Description: 可提现adapter
 */
public class AgentExtractMayAdapter extends BaseQuickAdapter<AgentSubsidyCanTakeBean.AgentCanTakeItem, BaseViewHolder> {
    private TextView tvDate;
    private TextView tvTotalAmount;
    private TextView tvQuickNumber;
    private TextView tvQuickAmount;
    private TextView tvVerificationNumber;
    private TextView tvVerificationAmount;

    public AgentExtractMayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AgentSubsidyCanTakeBean.AgentCanTakeItem item) {
        // The view lookups are repeated on every bind because the fields are shared by all rows
        // and must point at the row being filled.
        tvDate = holder.getView(R.id.tv_date);
        tvTotalAmount = holder.getView(R.id.tv_total_amount);
        tvQuickNumber = holder.getView(R.id.tv_quick_number);
        tvQuickAmount = holder.getView(R.id.tv_quick_amount);
        tvVerificationNumber = holder.getView(R.id.tv_verification_number);
        tvVerificationAmount = holder.getView(R.id.tv_verification_amount);

        // A null or empty date shows as blank text instead of failing.
        tvDate.setText(TextUtils.isEmpty(item.DateTimeItem) ? "" : item.DateTimeItem);
        tvTotalAmount.setText(mContext.getString(R.string.price, item.TotalIncome));
        // Counts are printed as plain integers, while money values go through the price format
        // string.
        tvQuickNumber.setText(String.valueOf(item.QuickCount));
        tvQuickAmount.setText(mContext.getString(R.string.price, item.QuickSalePrice));
        tvVerificationNumber.setText(String.valueOf(item.ExperienceCount));
        tvVerificationAmount.setText(mContext.getString(R.string.price, item.ExperienceIncome));

        // Only the date is registered as a child tap target.
        holder.addOnClickListener(R.id.tv_date);
    }
}
