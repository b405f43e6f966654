/*
 * Shows a member's TakecashStr in a single status text view, or empty text when it is null or
 * empty. It binds the same RoyaltyListBean.MemberInfo type as MemberInfoAdapter but reads only
 * this field.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RoyaltyListBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MemberStatusAdapter extends BaseQuickAdapter<RoyaltyListBean.MemberInfo, BaseViewHolder> {

    /**
     * Reassigned on each bind, so it only holds the status view of the row bound last.
     */
    private TextView statusTv;

    public MemberStatusAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoyaltyListBean.MemberInfo item) {

        statusTv = holder.getView(R.id.tv_status);
        statusTv.setText(TextUtils.isEmpty(item.TakecashStr) ? "" : item.TakecashStr);
    }
}
