/*
 * Fills one row per AgentPeopleBody with the shopkeeper name, total money, a pay count with its
 * subsidy, and a voucher count with its subsidy. Each convert binds the adapter's shared view
 * fields to the row being drawn before writing, so they always reference the latest bound row. A
 * null or empty name becomes empty text. Amounts use the price string resource, and counts are
 * plain numbers.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentPeopleBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentPeopleAdapter extends BaseQuickAdapter<AgentPeopleBean.AgentPeopleBody, BaseViewHolder> {

    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.people_tv)
    TextView peopleTv;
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

    public AgentPeopleAdapter() {
        super(R.layout.item_agent_people_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentPeopleBean.AgentPeopleBody item) {
        // Rebinding per call is required; without it the setText calls below would update
        // whichever row was bound previously.
        ButterKnife.bind(this, helper.getConvertView());
        peopleTv.setText(TextUtils.isEmpty(item.ShopKeeperName) ? "" : item.ShopKeeperName);
        allAmountTv.setText(mContext.getString(R.string.price, item.TotalMoney));
        // The counts are converted with String.valueOf, so for example a count of 5 is shown as
        // "5" without price formatting.
        payOrderTv.setText(String.valueOf(item.QueryPayCounts));
        payAmountTv.setText(mContext.getString(R.string.price, item.QueryPaySubsidy));
        writeOrderTv.setText(String.valueOf(item.VoucherCounts));
        writeAmountTv.setText(mContext.getString(R.string.price, item.VoucherSubsidy));
        // Registers people_tv for the library's child-click callbacks, so a tap on the name can be
        // handled outside the adapter.
        helper.addOnClickListener(R.id.people_tv);
    }
}
