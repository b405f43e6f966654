/*
 * Fills one row of the invite record list with the shopkeeper's name and phone number, the linked
 * WeChat nickname and the join time. The row layout id comes from the caller, and it must contain
 * the four view ids looked up in convert.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.InviteRecordBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean.InviteRecord, BaseViewHolder> {
    /**
     * These are reassigned at the start of every convert, so they only ever point at the views of
     * the row being bound.
     */
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvNickName;
    private TextView tvTime;

    public InviteRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean.InviteRecord item) {
        tvName = helper.getView(R.id.tv_name);
        tvPhone = helper.getView(R.id.tv_phone);
        tvNickName = helper.getView(R.id.tv_nickname);
        tvTime = helper.getView(R.id.tv_time);
        // A null or empty name or phone number is shown as blank text.
        tvName.setText(TextUtils.isEmpty(item.ShopKeeperName)?"":item.ShopKeeperName);
        tvPhone.setText(TextUtils.isEmpty(item.ShopKeeperPhone)?"":item.ShopKeeperPhone);

        // When a nickname exists it is shown in the normal colour. Otherwise the "unbound" hint
        // string is shown in the sold-out colour.
        if (!TextUtils.isEmpty(item.WxNickName)){
            tvNickName.setText(item.WxNickName);
            tvNickName.setTextColor(ContextCompat.getColor(mContext,R.color.goods_detail_normal));
        }else {
            tvNickName.setText(R.string.hint_un_bind);
            tvNickName.setTextColor(ContextCompat.getColor(mContext,R.color.goods_detail_buy_sell_out));
        }

        // A null or empty join time is shown as blank.
        tvTime.setText(TextUtils.isEmpty(item.JoinTime)?"":item.JoinTime);
    }
}
