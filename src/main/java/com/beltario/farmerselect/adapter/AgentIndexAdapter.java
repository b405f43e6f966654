/*
 * Renders one row per AgentItemBean. Each convert call binds this adapter's view fields to the row
 * being drawn and writes the type name and the formatted income. It then hides every optional
 * element, and a switch on the holder's click position shows only the ones that case asks for. The
 * fields belong to the adapter, not to a holder, so they always point at the most recently bound
 * row. They only mean something inside convert.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AgentItemBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentIndexAdapter extends BaseQuickAdapter<AgentItemBean, BaseViewHolder> {

    @BindView(R.id.agent_index_tip_tv)
    TextView agentIndexTipTv;
    @BindView(R.id.agent_index_withdrawal_tv)
    TextView agentIndexWithdrawalTv;
    @BindView(R.id.agent_index_tv)
    TextView agentIndexTv;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.line_up)
    View lineUp;
    @BindView(R.id.line_down)
    View lineDown;
    @BindView(R.id.line_center)
    View lineCenter;

    public AgentIndexAdapter() {
        super(R.layout.item_agent_index_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentItemBean bean) {
        // Binding again on every call makes the shared fields refer to this row's views. Without
        // it they would keep pointing at whatever row was drawn before.
        ButterKnife.bind(this, helper.getConvertView());
        // A null or empty TypeName becomes an empty label, so no stale text is left behind.
        agentIndexTipTv.setText(TextUtils.isEmpty(bean.TypeName) ? "" : bean.TypeName);
        agentIndexTv.setText(mContext.getString(R.string.price, bean.IncomeMoney));
        // Everything optional is hidden first, so nothing shown for an earlier item carries over
        // when these views are drawn again.
        agentIndexWithdrawalTv.setVisibility(View.GONE);
        lineBottom.setVisibility(View.INVISIBLE);
        lineUp.setVisibility(View.INVISIBLE);
        lineDown.setVisibility(View.INVISIBLE);
        lineCenter.setVisibility(View.INVISIBLE);
        // Only values 0, 1 and 2 show anything; any other value leaves every line hidden. With
        // three items, case 0 shows the bottom and up lines, while cases 1 and 2 show nothing
        // because their "> 3" checks fail. With four items, case 1 shows lineBottom and case 2
        // shows lineDown.
        switch (helper.getClickPosition()) {
            case 0:
                // The withdrawal label appears only for a strictly positive income; zero or a
                // negative value keeps it GONE.
                agentIndexWithdrawalTv.setVisibility(bean.IncomeMoney > 0 ? View.VISIBLE : View.GONE);
                // Exactly two items give the single centre line. A single item leaves all lines
                // hidden.
                if (getItemCount() == 2) {
                    lineCenter.setVisibility(View.VISIBLE);
                } else if (getItemCount() > 2) {
                    lineBottom.setVisibility(View.VISIBLE);
                    lineUp.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (getItemCount() > 3)
                    lineBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (getItemCount() > 3)
                    lineDown.setVisibility(View.VISIBLE);
                break;
        }
    }
}
