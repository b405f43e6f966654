/*
 * Shows each subsidy withdrawal as a card with amounts, period, application date, code, an audit
 * status badge and an expandable list of its audit records. convert builds a nested list backed by
 * a fresh AgentAuditRecordAdapter on each bind, and tapping a record opens a per-day subsidy
 * screen chosen by the visible flag. The item's isUp flag drives the expanded state: the arrow
 * icon, detail label, record block visibility and message line limit all follow it. AuditStatus
 * and TakeCashStatus together pick the badge text, its background and the explanatory message.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.agent.AgentSubsidyDayActivity;
import com.beltario.farmerselect.activity.agent.AgentSubsidyShopDayActivity;
import com.beltario.farmerselect.bean.AgentSubsidyTakeItem;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AgentExtractAdapter extends BaseQuickAdapter<AgentSubsidyTakeItem, BaseViewHolder> {
    /**
     * Picks where record taps go: true opens the shop day screen, false the general day screen.
     */
    private boolean mIsVisible;

    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvApplyTime;
    private TextView tvNumber;
    private TextView tvDetail;
    private TextView tvPortion;
    private TextView tvStatus;
    private TextView tvMessage;
    private LinearLayout llMain;

    public AgentExtractAdapter(int layoutResId, boolean visible) {
        super(layoutResId);
        mIsVisible = visible;
    }

    @Override
    protected void convert(BaseViewHolder holder, AgentSubsidyTakeItem item) {
        tvPrice = holder.getView(R.id.tv_price);
        tvTime = holder.getView(R.id.tv_time);
        tvApplyTime = holder.getView(R.id.tv_apply_time);
        tvNumber = holder.getView(R.id.tv_number);
        tvDetail = holder.getView(R.id.tv_detail);
        tvPortion = holder.getView(R.id.tv_portion);
        tvStatus = holder.getView(R.id.tv_status);
        tvMessage = holder.getView(R.id.tv_message);
        llMain = holder.getView(R.id.ll_main);


        RecyclerView rv = holder.getView(R.id.rv_record);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Records get the audited-amount line only when TakeCashStatus is 2 and AuditStatus is 3.
        // That is the same pair that shows the partial refusal badge below.
        final AgentAuditRecordAdapter mAdapter = new AgentAuditRecordAdapter(R.layout.item_agent_audit_record, item.TakeCashStatus == 2 && item.AuditStatus == 3);
        rv.setAdapter(mAdapter);

        mAdapter.clear();
        if (item.TakeCashDetailList != null) {
            mAdapter.addData(item.TakeCashDetailList);
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This item is the tapped audit record; it shadows the withdrawal passed to
                // convert.
                AgentSubsidyTakeItem.AgentAuditRecordBean item = mAdapter.getItem(position);
                if (item != null) {
                    String time = "";
                    try {
                        // The parsed date is sent as the date extra. If parsing or starting the
                        // screen throws, nothing happens and no message is shown.
                        time = DateUtil.parseAgentRecordDate(item.CashDate);

                        Intent intent = new Intent();
                        intent.putExtra("date", time);
                        if (mIsVisible) {
                            intent.setClass(mContext, AgentSubsidyShopDayActivity.class);
                        } else {
                            intent.setClass(mContext, AgentSubsidyDayActivity.class);
                        }
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The headline shows the audited amount, while the portion line below pairs the requested
        // amount with the refused one.
        tvPrice.setText(mContext.getString(R.string.price, item.AuditAmount));
        tvTime.setText(mContext.getString(R.string.other_time_format, TextUtils.isEmpty(item.CashBeginTime) ? "" : item.CashBeginTime, TextUtils.isEmpty(item.CashEndTime) ? "" : item.CashEndTime));


        String time = DateUtil.parseAgentCreateDate(item.CreateTime);
        tvApplyTime.setText(mContext.getString(R.string.other_apply_time_format, time));

        tvNumber.setText(TextUtils.isEmpty(item.TakeCashCode) ? "" : item.TakeCashCode);

        // setCompoundDrawables draws a drawable only within its set bounds, so each icon is sized
        // to its minimum width and height before use.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_red_packet_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (item.isUp) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_red_packet_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvDetail.setCompoundDrawables(null, null, drawable, null);
        llMain.setVisibility(item.isUp ? View.VISIBLE : View.GONE);
        tvDetail.setText(item.isUp ? R.string.text_detail_pack_up : R.string.text_detail_unfold);
        // Detail and code are registered as tap targets; nothing in this adapter changes isUp.
        holder.addOnClickListener(R.id.tv_detail);
        holder.addOnClickListener(R.id.tv_number);

        // Row views are recycled, so status, message and portion are reset to a default before the
        // switch sets what this item needs. An AuditStatus outside 1 to 3 keeps the badge and
        // message hidden and leaves the portion line shown.
        tvStatus.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);

        tvPortion.setText(mContext.getString(R.string.agent_extract_portion_format, item.TakeCashAmount, item.RefusedAmount));
        tvPortion.setVisibility(View.VISIBLE);
        // Example cases: AuditStatus 1 with TakeCashStatus 2 gives a success badge with the
        // portion line hidden. AuditStatus 1 or 3 with any other TakeCashStatus gives a failure
        // badge that shows Message. AuditStatus 2 is a full refusal, and 3 with TakeCashStatus 2
        // is a partial refusal; both show Reamrk.
        switch (item.AuditStatus) {
            case 1:
                if (item.TakeCashStatus == 2) {
                    tvPortion.setVisibility(View.GONE);
                    tvStatus.setText(R.string.agent_extract_status_success);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_succeed);
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText(R.string.agent_extract_status_fail);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_fail);
                    tvStatus.setVisibility(View.VISIBLE);

                    tvMessage.setText(mContext.getString(R.string.agent_extract_fail_format, TextUtils.isEmpty(item.Message) ? "" : item.Message));
                    tvMessage.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                tvStatus.setText(R.string.agent_extract_status_refuse_all);
                tvStatus.setBackgroundResource(R.drawable.agent_extract_status_fail);
                tvStatus.setVisibility(View.VISIBLE);
                tvMessage.setText(mContext.getString(R.string.agent_extract_refuse_format, TextUtils.isEmpty(item.Reamrk) ? "" : item.Reamrk));
                tvMessage.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (item.TakeCashStatus == 2) {
                    tvStatus.setText(R.string.agent_extract_status_refuse_portion);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_portion);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvMessage.setText(mContext.getString(R.string.agent_extract_refuse_format, TextUtils.isEmpty(item.Reamrk) ? "" : item.Reamrk));
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText(R.string.agent_extract_status_fail);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_fail);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvMessage.setText(mContext.getString(R.string.agent_extract_fail_format, TextUtils.isEmpty(item.Message) ? "" : item.Message));
                    tvMessage.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Collapsed cards clip the message to 3 lines; expanded cards allow up to 50.
        tvMessage.setMaxLines(item.isUp ? 50 : 3);
    }
}
