/*
 * Binds one cash-withdrawal record row: the apply date, the amount formatted with the
 * order_detail_price string, and the status name with a matching text color and icon.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.CommissionDateBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class CommissionDataAdapter extends BaseQuickAdapter<CommissionDateBean.CommissionDateRecordBean, BaseViewHolder> {

    private ImageView ivStatus;
    private TextView tvStatus;
    private TextView tvAmount;
    private TextView tvDate;

    public CommissionDataAdapter() {
        super(R.layout.item_commission_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommissionDateBean.CommissionDateRecordBean item) {
    	ivStatus = holder.getView(R.id.iv_status);
    	tvStatus = holder.getView(R.id.tv_status);
    	tvAmount = holder.getView(R.id.tv_amount);
    	tvDate = holder.getView(R.id.tv_date);

        // A null or empty date is shown as an empty string instead of being passed to setText.
        tvDate.setText(!TextUtils.isEmpty(item.TakeCashApplyDate) ? item.TakeCashApplyDate : "");
        tvAmount.setText(mContext.getString(R.string.order_detail_price, item.TakeCashAmount));
        // Every status starts with the in-process color and icon. Only the exact status name 已提现
        // switches both to the succeeded pair, so any other or empty name appears as in process.
        int statusColor = R.color.commission_apply_process;
        int statusDrawble = R.mipmap.ic_commission_apply_process;
        if (!TextUtils.isEmpty(item.TakeCashStatusName) &&
                item.TakeCashStatusName.equals("已提现")) {
            statusColor = R.color.commission_apply_succeed;
            statusDrawble = R.mipmap.ic_commission_apply_succeed;
        }
        tvStatus.setText(!TextUtils.isEmpty(item.TakeCashStatusName) ? item.TakeCashStatusName : "");
        tvStatus.setTextColor(ContextCompat.getColor(mContext, statusColor));
        ivStatus.setImageResource(statusDrawble);
    }
}
