/*
 * Fills one order row per AgentShopByOrder with the agent code, order category text, creation
 * time, sale price and income. convert binds the adapter's shared view fields to the current row
 * before using them. Null or empty strings are shown as empty text, and both money values go
 * through the price string resource. The same row layout is used by AgentPeopleOrderAdapter.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentMyShopBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentOrderAdapter extends BaseQuickAdapter<AgentMyShopBean.AgentShopByOrder, BaseViewHolder> {

    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.pay_amount_tv)
    TextView payAmountTv;
    @BindView(R.id.subsidy_tv)
    TextView subsidyTv;

    public AgentOrderAdapter() {
        super(R.layout.item_agent_order_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentMyShopBean.AgentShopByOrder item) {
        // Must run before the setText calls, since those write through fields that this line
        // points at the current row's views.
        ButterKnife.bind(this, helper.getConvertView());
        numTv.setText(TextUtils.isEmpty(item.AgentCode) ? "" : item.AgentCode);
        typeTv.setText(TextUtils.isEmpty(item.OrderCategoryStr) ? "" : item.OrderCategoryStr);
        timeTv.setText(TextUtils.isEmpty(item.CreateTime) ? "" : item.CreateTime);
        // The sale price and the income share one formatting resource, so both amounts look the
        // same in the row.
        payAmountTv.setText(mContext.getString(R.string.price, item.SalePrice));
        subsidyTv.setText(mContext.getString(R.string.price, item.IncomeMoney));
        // Registers num_tv for child-click callbacks, so a tap on the code can be handled outside
        // the adapter.
        helper.addOnClickListener(R.id.num_tv);
    }
}
