/*
 * Binds each help-card record to a list row that shows its type label, creation time and signed
 * amount.
 */
package com.beltario.farmerselect.activity.user;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.HelpCardInfoBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 助农卡收支记录
 */
public class HelpCardRecordAdapter extends BaseQuickAdapter<HelpCardInfoBean.HelpCardItemBean, BaseViewHolder> {

    public HelpCardRecordAdapter() {
        super(R.layout.item_help_card_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpCardInfoBean.HelpCardItemBean item) {
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        // 记录类型：1-充值 2-消费 3-退款
        boolean expense = item.RecordType == 2;
        tvType.setText(item.RecordType == 1 ? "充值" : expense ? "消费" : "退款");
        // A null or empty CreateTime shows as blank text.
        tvTime.setText(TextUtils.isEmpty(item.CreateTime) ? "" : item.CreateTime);
        // The sign follows the same flag: type 2 gets "-" and every other type gets "+", placed in
        // front of the Utils.doubleTrans text of Amount.
        tvAmount.setText((expense ? "-" : "+") + Utils.doubleTrans(item.Amount));
    }
}
