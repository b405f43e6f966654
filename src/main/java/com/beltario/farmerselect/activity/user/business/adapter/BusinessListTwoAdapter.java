/*
 * Fills one sales-performance row from a SalesAchievementBean. The salesperson name is shown as
 * is, and the four counts and amounts are written as text into their views.
 */
package com.beltario.farmerselect.activity.user.business.adapter;

import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SalesAchievementBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class BusinessListTwoAdapter extends BaseQuickAdapter<SalesAchievementBean, BaseViewHolder> {

    public BusinessListTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SalesAchievementBean item) {
        // The context is refreshed from the row view on every bind, as in the company list
        // adapter, although nothing below reads it.
        this.mContext = holder.getConvertView().getContext();
        // 销售人员
        TextView textName = holder.getView(R.id.item_name);
        // 新增企业
        TextView textEnterNumber = holder.getView(R.id.item_enter_number);
        // 新增充值
        TextView textRecharge = holder.getView(R.id.item_recharge);
        // 充值金额
        TextView textRechargeMoney = holder.getView(R.id.item_recharge_money);
        // 用户消费
        TextView textExpense = holder.getView(R.id.item_expense);

        textName.setText(item.getSalesPerson());
        // Each number is concatenated with an empty string so setText receives text.
        textEnterNumber.setText(item.getEnterpriseCount() + "");
        textRecharge.setText(item.getMainCodeRechargeCount() + "");
        textRechargeMoney.setText(item.getMainCodeTotalAmount() + "");
        textExpense.setText(item.getUserConsumeAmount() + "");
    }
}
