/*
 * Binds one subsidy order per row: order code, order category, creation time, sale price, and a
 * subsidy amount. A flag set at construction chooses whether that amount is BusinessSubsidy or
 * IncomeMoney. Clicks on the order code are registered as a child click for the owning screen to
 * handle.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RedPacketDetailItem;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class RedPacketSubsidyAdapter extends BaseQuickAdapter<RedPacketDetailItem, BaseViewHolder> {

    private TextView tvNumber;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvAmount;
    private TextView tvSubsidy;
    /**
     * This is false when the one-argument constructor is used, so that form shows IncomeMoney.
     */
    private boolean mIsCheck;

    public RedPacketSubsidyAdapter(int layoutResId, boolean isCheck) {
        super(layoutResId);
        mIsCheck = isCheck;
    }

    public RedPacketSubsidyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketDetailItem item) {
        tvNumber = helper.getView(R.id.tv_number);
        tvType = helper.getView(R.id.tv_type);
        tvTime = helper.getView(R.id.tv_time);
        tvAmount = helper.getView(R.id.tv_amount);
        tvSubsidy = helper.getView(R.id.tv_subsidy);

        tvNumber.setText(TextUtils.isEmpty(item.RedOrderCode) ? "" : item.RedOrderCode);
        // OrderCategory 1 is shown as the first order type, and any other value as the quick type.
        tvType.setText(item.OrderCategory == 1 ? R.string.agent_order_type_v : R.string.agent_order_type_quick);
        tvTime.setText(TextUtils.isEmpty(item.CreateTime) ? "" : item.CreateTime);
        tvAmount.setText(mContext.getString(R.string.price, item.SalePrice));
        // With mIsCheck true the subsidy column shows BusinessSubsidy, and otherwise IncomeMoney.
        tvSubsidy.setText(mContext.getString(R.string.price, mIsCheck ? item.BusinessSubsidy : item.IncomeMoney));
        helper.addOnClickListener(R.id.tv_number);
    }
}
