/*
 * Renders one row per shop in an agent's daily subsidy breakdown: shop and brand names, total
 * income, and count plus amount for the quick and verification categories. convert fetches the
 * seven TextViews from the holder and fills them from one AgentSubsidyShopItem.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentSubsidyDayDetailBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentSubsidyShopDayAdapter extends BaseQuickAdapter<AgentSubsidyDayDetailBean.AgentSubsidyShopItem, BaseViewHolder> {
    /**
     * Reassigned on each convert call, so they only point at the row currently being bound.
     */
    private TextView tvName, tvBrand, tvTotal, tvQuickNumber, tvQuickAmount, tvVerificationNumber, tvVerificationAmount;

    public AgentSubsidyShopDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentSubsidyDayDetailBean.AgentSubsidyShopItem item) {
        tvName = helper.getView(R.id.tv_name);
        tvBrand = helper.getView(R.id.tv_brand);
        tvTotal = helper.getView(R.id.tv_total);
        tvQuickNumber = helper.getView(R.id.tv_quick_number);
        tvQuickAmount = helper.getView(R.id.tv_quick_amount);
        tvVerificationNumber = helper.getView(R.id.tv_verification_number);
        tvVerificationAmount = helper.getView(R.id.tv_verification_amount);
        // Null or empty ShopName and BusinessName are shown as an empty string.
        tvName.setText(!TextUtils.isEmpty(item.ShopName) ? item.ShopName : "");
        tvBrand.setText(!TextUtils.isEmpty(item.BusinessName) ? item.BusinessName : "");
        // All three money values pass through the same price format string.
        tvTotal.setText(mContext.getString(R.string.price, item.TotalIncome));
        tvQuickNumber.setText(String.valueOf(item.QuickCount));
        tvQuickAmount.setText(mContext.getString(R.string.price, item.QuickSalePrice));

        tvVerificationNumber.setText(String.valueOf(item.ExperienceCount));
        // The verification amount reads ExperienceSalePrice, while the day summary row in
        // AgentSubsidyDetailAdapter shows ExperienceIncome.
        tvVerificationAmount.setText(mContext.getString(R.string.price, item.ExperienceSalePrice));
        // The shop name is the only view that reports taps to the child-view click listener.
        helper.addOnClickListener(R.id.tv_name);
    }
}
