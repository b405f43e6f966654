/*
 * Binds one member record per row, filling the name, phone and WxNickName text views from the
 * bean's ShopKeeperName, ShopKeeperPhone and WxNickName fields.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RoyaltyListBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class UnMemberListAdapter extends BaseQuickAdapter<RoyaltyListBean.MemberInfo, BaseViewHolder> {
    /**
     * These fields only hold the views of the most recently bound row and are looked up again on
     * every convert call.
     */
    private TextView nameTv;
    private TextView phoneNumTv;
    private TextView nickNameTv;

    public UnMemberListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoyaltyListBean.MemberInfo bean) {
        nameTv = holder.getView(R.id.tv_name);
        phoneNumTv = holder.getView(R.id.tv_phone_num);
        nickNameTv = holder.getView(R.id.tv_nickname);

        // Null or empty values are written as "" so that a recycled row never keeps the previous
        // member's text.
        nameTv.setText(TextUtils.isEmpty(bean.ShopKeeperName) ? "" : bean.ShopKeeperName);
        phoneNumTv.setText(TextUtils.isEmpty(bean.ShopKeeperPhone) ? "" : bean.ShopKeeperPhone);
        nickNameTv.setText(TextUtils.isEmpty(bean.WxNickName) ? "" : bean.WxNickName);
    }
}
