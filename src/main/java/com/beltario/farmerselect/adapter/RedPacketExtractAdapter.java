/*
 * Binds one withdrawal record per row: amount, cash period, apply time, record code, and an
 * expandable panel holding a nested list of that record's entries drawn by
 * RedPacketExtractItemAdapter. Whether the panel is open is read from item.isUp on each bind; the
 * row never changes it, and clicks on tv_detail and tv_number go to whoever listens for child
 * clicks. The status badge, message and portion lines are reset on every bind and then set from
 * the AuditStatus and TakeCashStatus pair. Tapping a nested entry parses its CashDate and opens
 * RedPacketSubsidyDetailActivity with the result as the "date" extra.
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
import com.beltario.farmerselect.activity.user.RedPacketSubsidyDetailActivity;
import com.beltario.farmerselect.bean.RedPacketSubsidyTakeItem;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class RedPacketExtractAdapter extends BaseQuickAdapter<RedPacketSubsidyTakeItem, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they only refer to the row bound
     * most recently and are meaningful only inside convert.
     */
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvApplyTime;
    private TextView tvNumber;
    private TextView tvDetail;
    private TextView tvStatus;
    private TextView tvPortion;
    private TextView tvMessage;
    private LinearLayout llMain;
    private RecyclerView mRecyclerView;

    public RedPacketExtractAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketSubsidyTakeItem item) {
        tvPrice = helper.getView(R.id.tv_price);
        tvTime = helper.getView(R.id.tv_time);
        tvApplyTime = helper.getView(R.id.tv_apply_time);
        tvNumber = helper.getView(R.id.tv_number);
        tvDetail = helper.getView(R.id.tv_detail);
        tvStatus = helper.getView(R.id.tv_status);
        tvPortion = helper.getView(R.id.tv_portion);
        tvStatus = helper.getView(R.id.tv_status);
        tvMessage = helper.getView(R.id.tv_message);
        llMain = helper.getView(R.id.ll_main);
        mRecyclerView = helper.getView(R.id.rv_record);

        // The headline amount here is AuditAmount, while the portion line further down uses
        // TakeCashAmount and RefusedAmount.
        tvPrice.setText(mContext.getString(R.string.price,item.AuditAmount));
        tvTime.setText(mContext.getString(R.string.other_time_format,
                TextUtils.isEmpty(item.CashBeginTime) ? "" : item.CashBeginTime,
                TextUtils.isEmpty(item.CashEndTime) ? "" : item.CashEndTime));
        // CreateTime goes through DateUtil.parseAgentCreateDate before being put into the
        // apply-time format string.
        String applyTime = DateUtil.parseAgentCreateDate(item.CreateTime);
        tvApplyTime.setText(mContext.getString(R.string.other_apply_time_format, applyTime));
        tvNumber.setText(TextUtils.isEmpty(item.TakeCashCode) ? "" : item.TakeCashCode);

        // The down arrow is loaded first and swapped for the up arrow when the row is expanded.
        // setBounds is needed because setCompoundDrawables draws with the drawable's own bounds,
        // so it gets its intrinsic minimum size.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_red_packet_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (item.isUp) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_red_packet_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvDetail.setCompoundDrawables(null, null, drawable, null);
        // The panel with the nested list and the label text both follow isUp, so flipping that
        // flag and rebinding the row switches between "unfold" and "pack up".
        llMain.setVisibility(item.isUp ? View.VISIBLE : View.GONE);
        tvDetail.setText(item.isUp ? R.string.text_detail_pack_up : R.string.text_detail_unfold);
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.tv_number);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is built on each bind. isPart is true only for TakeCashStatus 2
        // with AuditStatus 3, the same pair that shows the partial-refusal badge below. isAudit is
        // false, so nested rows show TakeCashAmount and a parsed CashDate.
        RedPacketExtractItemAdapter mAdapter = new RedPacketExtractItemAdapter(R.layout.item_red_packet_extract_item,
                item.TakeCashStatus == 2 && item.AuditStatus == 3, false);
        mRecyclerView.setAdapter(mAdapter);
        // The nested list is cleared first so it holds only this record's entries. A null
        // RedTakeDetailList leaves it empty.
        mAdapter.clear();
        if (item.RedTakeDetailList != null) {
            mAdapter.addData(item.RedTakeDetailList);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketSubsidyTakeItem.RedPacketSubsidyItem data = mAdapter.getItem(position);
                // An entry with an empty CashDate, or one whose date makes parseAgentRecordDate
                // throw, gets the parameter-error toast instead of opening the detail screen.
                if (data != null && !TextUtils.isEmpty(data.CashDate)) {
                    try {
                        String dateTime = DateUtil.parseAgentRecordDate(data.CashDate);
                        Intent intent = new Intent(mContext, RedPacketSubsidyDetailActivity.class);
                        intent.putExtra("date", dateTime);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // These are the defaults: badge and message hidden, portion line shown. Recycled rows keep
        // their old visibility, so each bind resets it before the switch overrides it. Any
        // AuditStatus other than 1, 2 or 3 keeps the defaults.
        tvStatus.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        tvPortion.setText(mContext.getString(R.string.agent_extract_portion_format,
                item.TakeCashAmount, item.RefusedAmount));
        tvPortion.setVisibility(View.VISIBLE);

        switch (item.AuditStatus) {
            // AuditStatus 1 with TakeCashStatus 2 shows success and hides the portion line. Any
            // other TakeCashStatus shows the fail badge with Message.
            case 1: {
                if (item.TakeCashStatus == 2) {
                    tvPortion.setVisibility(View.GONE);
                    tvStatus.setText(R.string.agent_extract_status_success);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_succeed);
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText(R.string.agent_extract_status_fail);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_fail);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvMessage.setText(mContext.getString(R.string.agent_extract_fail_format,
                            TextUtils.isEmpty(item.Message) ? "" : item.Message));
                    tvMessage.setVisibility(View.VISIBLE);
                }
                break;
            }
            // AuditStatus 2 shows refuse-all with the Reamrk text whatever TakeCashStatus is, and
            // leaves the portion line visible.
            case 2: {
                tvStatus.setText(R.string.agent_extract_status_refuse_all);
                tvStatus.setBackgroundResource(R.drawable.agent_extract_status_fail);
                tvStatus.setVisibility(View.VISIBLE);
                tvMessage.setText(mContext.getString(R.string.agent_extract_refuse_format,
                        TextUtils.isEmpty(item.Reamrk) ? "" : item.Reamrk));
                tvMessage.setVisibility(View.VISIBLE);
                break;
            }
            // AuditStatus 3 with TakeCashStatus 2 shows the partial-refusal badge with Reamrk.
            // Otherwise it shows the fail badge with Message, just as in case 1.
            case 3: {
                if (item.TakeCashStatus == 2) {
                    tvStatus.setText(R.string.agent_extract_status_refuse_portion);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_portion);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvMessage.setText(mContext.getString(R.string.agent_extract_refuse_format,
                            TextUtils.isEmpty(item.Reamrk) ? "" : item.Reamrk));
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText(R.string.agent_extract_status_fail);
                    tvStatus.setBackgroundResource(R.drawable.agent_extract_status_fail);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvMessage.setText(mContext.getString(R.string.agent_extract_fail_format,
                            TextUtils.isEmpty(item.Message) ? "" : item.Message));
                    tvMessage.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        // A collapsed row clips the message to 3 lines and an expanded one allows up to 50, so a
        // long reason shows in full only after expanding.
        tvMessage.setMaxLines(item.isUp ? 50 : 3);
    }
}
