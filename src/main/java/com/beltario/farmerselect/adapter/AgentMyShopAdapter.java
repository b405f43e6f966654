/*
 * Fills one row per AgentShopByShop with the shop name, business name, total income, and two pairs
 * of order count and amount. Each convert binds the adapter's shared view fields to the current
 * row before writing to them, so they hold only the latest row's views. Text fields fall back to
 * an empty string when null or empty. Money values go through the price string resource.
 */
package com.beltario.farmerselect.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentMyShopBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentMyShopAdapter extends BaseQuickAdapter<AgentMyShopBean.AgentShopByShop, BaseViewHolder> {

    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.pay_order_tv)
    TextView payOrderTv;
    @BindView(R.id.pay_amount_tv)
    TextView payAmountTv;
    @BindView(R.id.write_order_tv)
    TextView writeOrderTv;
    @BindView(R.id.write_amount_tv)
    TextView writeAmountTv;

    public AgentMyShopAdapter() {
        super(R.layout.item_agent_shop_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, AgentMyShopBean.AgentShopByShop item) {
        // Must come first: every setText below writes through fields that this call points at the
        // current row.
        ButterKnife.bind(this, helper.getConvertView());
        // The colour is set on every bind rather than once, so each drawn row ends up with the
        // same shop text colour.
        shopTv.setTextColor(Color.parseColor("#666666"));
        shopTv.setText(TextUtils.isEmpty(item.ShopName) ? "" : item.ShopName);
        brandTv.setText(TextUtils.isEmpty(item.BusinessName) ? "" : item.BusinessName);
        allAmountTv.setText(mContext.getString(R.string.price, item.TotalIncome));
        // Counts are shown as plain numbers through String.valueOf, not through the price format.
        payOrderTv.setText(String.valueOf(item.QuickCount));
        payAmountTv.setText(mContext.getString(R.string.price, item.QuickSalePrice));
        writeOrderTv.setText(String.valueOf(item.ExperienceCount));
        writeAmountTv.setText(mContext.getString(R.string.price, item.ExperienceSalePrice));
        // Registers shop_tv for the library's child-click callbacks, so a tap on the shop name can
        // be handled outside the adapter.
        helper.addOnClickListener(R.id.shop_tv);
    }
}
