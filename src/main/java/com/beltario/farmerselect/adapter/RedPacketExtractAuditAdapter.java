/*
 * Binds one withdrawal record per row for the audit list, with the same header fields and
 * expandable nested list as the plain extract list. It reads TakeCashAmount and RedTakeList
 * instead. The failure badge and message appear only for TakeCashStatus 3. Nested entries are
 * built with RedPacketExtractItemAdapter in audit mode. Tapping one passes its DateTimeItem
 * unchanged to RedPacketSubsidyDetailActivity as the "date" extra.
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

public class RedPacketExtractAuditAdapter extends BaseQuickAdapter<RedPacketSubsidyTakeItem, BaseViewHolder> {

    /**
     * These view fields are rebound on every convert call and refer only to the row currently
     * being bound.
     */
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvApplyTime;
    private TextView tvNumber;
    private TextView tvDetail;
    private TextView tvStatus;
    private TextView tvFailMessage;
    private LinearLayout llMain;
    private RecyclerView mRecyclerView;

    public RedPacketExtractAuditAdapter(int layoutResId) {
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
        tvFailMessage = helper.getView(R.id.tv_message);
        llMain = helper.getView(R.id.ll_main);
        mRecyclerView = helper.getView(R.id.rv_record);

        // The headline amount here is TakeCashAmount, not AuditAmount.
        tvPrice.setText(mContext.getString(R.string.price, item.TakeCashAmount));
        tvTime.setText(mContext.getString(R.string.other_time_format,
                TextUtils.isEmpty(item.CashBeginTime) ? "" : item.CashBeginTime,
                TextUtils.isEmpty(item.CashEndTime) ? "" : item.CashEndTime));
        String applyTime = DateUtil.parseAgentCreateDate(item.CreateTime);
        tvApplyTime.setText(mContext.getString(R.string.other_apply_time_format, applyTime));
        tvNumber.setText(TextUtils.isEmpty(item.TakeCashCode) ? "" : item.TakeCashCode);
        // Only TakeCashStatus 3 shows the badge and failure message, and the badge keeps the text
        // its layout gives it. Any other status hides both, which also clears what a recycled row
        // showed before.
        if (item.TakeCashStatus == 3) {
            tvStatus.setVisibility(View.VISIBLE);
            tvFailMessage.setVisibility(View.VISIBLE);
            tvFailMessage.setText(mContext.getString(R.string.red_packet_fail_message_format,
                    TextUtils.isEmpty(item.Message) ? "" : item.Message));
        } else {
            tvStatus.setVisibility(View.GONE);
            tvFailMessage.setVisibility(View.GONE);
        }

        // The down arrow is the default and the up arrow replaces it when isUp is set. Bounds come
        // from the drawable's minimum size, because setCompoundDrawables uses the bounds as given.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_red_packet_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (item.isUp) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_red_packet_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tvDetail.setCompoundDrawables(null, null, drawable, null);
        // Unlike the non-audit list, the tv_detail label text is not changed here; only the arrow
        // and the panel follow isUp.
        llMain.setVisibility(item.isUp ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.tv_number);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // isPart false hides each entry's extract line. isAudit true makes entries show
        // IncomeMoney and the raw DateTimeItem.
        RedPacketExtractItemAdapter mAdapter = new RedPacketExtractItemAdapter(R.layout.item_red_packet_extract_item,
                false, true);
        mRecyclerView.setAdapter(mAdapter);
        // The fresh nested adapter is cleared and then filled from RedTakeList. A null list leaves
        // it empty.
        mAdapter.clear();
        if (item.RedTakeList != null) {
            mAdapter.addData(item.RedTakeList);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketSubsidyTakeItem.RedPacketSubsidyItem data = mAdapter.getItem(position);
                // DateTimeItem is passed on without parsing, so no exception path is needed. An
                // empty value gives the parameter-error toast.
                if (data != null && !TextUtils.isEmpty(data.DateTimeItem)) {
                    Intent intent = new Intent(mContext, RedPacketSubsidyDetailActivity.class);
                    intent.putExtra("date", data.DateTimeItem);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
