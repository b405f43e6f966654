/*
 * Fills one row per AgentShopBody with the shop name, business name, total money, a pay count with
 * its subsidy, and a voucher count with its subsidy. It uses the same shop row layout as
 * AgentMyShopAdapter. Each convert binds the adapter's shared view fields to the current row
 * before writing, so they reference only the latest bound row. Text falls back to empty for null
 * or empty values.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentShopBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentShopAdapter extends BaseQuickAdapter<AgentShopBean.AgentShopBody, BaseViewHolder> {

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

    public AgentShopAdapter() {
        super(R.layout.item_agent_shop_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, AgentShopBean.AgentShopBody item) {
        // This has to run first: the setText calls below write through fields that this call
        // points at the row being drawn.
        ButterKnife.bind(this, helper.getConvertView());
        // Unlike AgentMyShopAdapter, this adapter never sets the shop text colour, so the colour
        // comes from elsewhere.
        shopTv.setText(TextUtils.isEmpty(item.ShopName) ? "" : item.ShopName);
        brandTv.setText(TextUtils.isEmpty(item.BusinessName) ? "" : item.BusinessName);
        allAmountTv.setText(mContext.getString(R.string.price, item.TotalMoney));
        // Counts go through String.valueOf, so for example 12 is shown as "12". The subsidy
        // amounts use the price resource instead.
        payOrderTv.setText(String.valueOf(item.QueryPayCounts));
        payAmountTv.setText(mContext.getString(R.string.price, item.QueryPaySubsidy));
        writeOrderTv.setText(String.valueOf(item.VoucherCounts));
        writeAmountTv.setText(mContext.getString(R.string.price, item.VoucherSubsidy));
        // Registers shop_tv for child-click callbacks, so a tap on the shop name can be handled
        // outside the adapter.
        helper.addOnClickListener(R.id.shop_tv);
    }
}
