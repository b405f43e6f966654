/*
 * Lists the orders of an agent's shop detail, one row per item, using ButterKnife field binding
 * instead of holder lookups. The bound fields are shared by all rows and are rebound on every
 * convert.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentShopDetailBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentDetailAdapter extends BaseQuickAdapter<AgentShopDetailBean.AgentShopDetailItem, BaseViewHolder> {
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

    public AgentDetailAdapter() {
        super(R.layout.item_agent_order_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentShopDetailBean.AgentShopDetailItem item) {
        // Rebinding to the current row view is needed on every call, since otherwise the annotated
        // fields still point at the views of the previously bound row.
        ButterKnife.bind(this, helper.getConvertView());

        numTv.setText(TextUtils.isEmpty(item.ProjectCode) ? "" : item.ProjectCode);
        typeTv.setText(TextUtils.isEmpty(item.ProjectType) ? "" : item.ProjectType);
        timeTv.setText(TextUtils.isEmpty(item.CreateTimeStr) ? "" : item.CreateTimeStr);
        payAmountTv.setText(mContext.getString(R.string.price, item.AmountMoney));
        subsidyTv.setText(mContext.getString(R.string.price, item.AgentSubsidyAmoney));

        // Only the order number is registered as a tap target.
        helper.addOnClickListener(R.id.num_tv);
    }
}
