/*
 * Fills one company row from a CompanyListBean: the title, salesperson, recharge amount, card
 * count, contact name and phone go into text views, and the logo goes through a shared helper that
 * loads it as a circular image. The row's edit icon is registered as a clickable child, so taps on
 * it go to the adapter's child-click listener instead of the row click.
 */
package com.beltario.farmerselect.activity.user.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.CompanyListBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class BusinessListOneAdapter extends BaseQuickAdapter<CompanyListBean, BaseViewHolder> {

    public BusinessListOneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyListBean item) {
        // The context is taken from the bound row's view on each bind because the image helper at
        // the end needs one.
        this.mContext = holder.getConvertView().getContext();
        holder.addOnClickListener(R.id.item_update_img);
        // 企业Logo
        ImageView imgLogo = holder.getView(R.id.item_logo);
        // 企业名称
        TextView textTitle = holder.getView(R.id.item_title);
        // 销售人员
        TextView textSalesman = holder.getView(R.id.item_salesman);
        // 充值金额
        TextView textRechargeMoney = holder.getView(R.id.item_recharge_money);
        // 农卡数量
        TextView textNumber = holder.getView(R.id.item_number);
        // 联系电话
        TextView textPhone = holder.getView(R.id.item_phone);
        // 联系人姓名
        TextView textName = holder.getView(R.id.item_name);

        textTitle.setText(item.getEnterpriseName());
        textSalesman.setText(item.getSalesPerson());
        // Concatenating with an empty string turns the numeric values into text before they reach
        // setText.
        textRechargeMoney.setText(item.getTotalAmount() + "");
        textNumber.setText(item.getFarmerCardCount() + "");
        textName.setText(item.getContacts());
        textPhone.setText(item.getContactPhone());

        AppConstant.showCircleImage(mContext, item.getEnterpriseLogo(), imgLogo);
    }
}
