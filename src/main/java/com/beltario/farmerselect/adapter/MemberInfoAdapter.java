/*
 * Fills a royalty member row with the shop keeper's name, pay time, fee, phone and WxNickName,
 * showing empty text for any null or empty field. The fee goes through price_str only when it
 * parses as a number; otherwise the raw text is shown.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RoyaltyListBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MemberInfoAdapter extends BaseQuickAdapter<RoyaltyListBean.MemberInfo, BaseViewHolder> {

    private TextView nameTv;
    private TextView buyTimeTv;
    private TextView moneyTv;
    private TextView phoneNumTv;
    private TextView nickNameTv;

    public MemberInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoyaltyListBean.MemberInfo item) {
        nameTv = holder.getView(R.id.tv_name);
        buyTimeTv = holder.getView(R.id.tv_buy_time);
        moneyTv = holder.getView(R.id.tv_money);
        phoneNumTv = holder.getView(R.id.tv_phone_num);
        nickNameTv = holder.getView(R.id.tv_nickname);

        nameTv.setText(TextUtils.isEmpty(item.ShopKeeperName) ? "" : item.ShopKeeperName);
        buyTimeTv.setText(TextUtils.isEmpty(item.PayTime) ? "" : item.PayTime);
        // parseDouble is only a test and its result is discarded, so the original string is what
        // price_str receives. "12.5" is formatted, and "abc" throws NumberFormatException, which
        // is caught and leads to the raw text being set.
        if (!TextUtils.isEmpty(item.MyFee)){
            try {
                // only numeric fees get the price format
                Double.parseDouble(item.MyFee);
                moneyTv.setText(mContext.getString(R.string.price_str,item.MyFee));
            }catch (Exception e){
                e.printStackTrace();
                moneyTv.setText(item.MyFee);
            }
        } else {
            moneyTv.setText("");
        }
        phoneNumTv.setText(TextUtils.isEmpty(item.ShopKeeperPhone) ? "" : item.ShopKeeperPhone);
        nickNameTv.setText(!TextUtils.isEmpty(item.WxNickName) ? item.WxNickName : "");
    }
}
